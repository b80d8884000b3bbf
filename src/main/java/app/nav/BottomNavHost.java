package app.nav;

import j2.i;

/**
 * Declares nothing itself and only gives j2.i a name in this package.
 */
public interface BottomNavHost extends i {
}
