package app.nav;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Declares nothing itself and only gives NavigationBarView.OnItemReselectedListener a name in this package.
 */
public interface BottomNavStyleSource extends NavigationBarView.OnItemReselectedListener {
}
