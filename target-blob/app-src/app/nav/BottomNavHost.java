package app.nav;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Declares nothing itself and only gives NavigationBarView.OnItemSelectedListener a name in this package.
 */
public interface BottomNavHost extends NavigationBarView.OnItemSelectedListener {
}
