package app.nav;

import android.content.Context;

import com.evdador.android.R;

/**
 * Supplies the bottom-navigation item layout and default item margin resources to j2.d_2.
 */
public final class BottomNavItemStyle extends j2.d_2 {
    @Override // j2.d_2
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override // j2.d_2
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    public BottomNavItemStyle(Context context) {
        super(context);
    }
}
