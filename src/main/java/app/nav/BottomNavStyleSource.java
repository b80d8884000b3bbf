package app.nav;

import j2.j;

/**
 * Declares nothing itself and only gives j2.j a name in this package.
 */
public interface BottomNavStyleSource extends j {
}
