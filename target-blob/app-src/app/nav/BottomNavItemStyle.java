package app.nav;

import android.content.Context;

import com.evdador.android.R;

/**
 * Supplies the bottom-navigation item layout and default item margin resources to NavigationBarItemView.
 */
public final class BottomNavItemStyle extends com.google.android.material.navigation.NavigationBarItemView {
    @Override // NavigationBarItemView
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override // NavigationBarItemView
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    public BottomNavItemStyle(Context context) {
        super(context);
    }
}
