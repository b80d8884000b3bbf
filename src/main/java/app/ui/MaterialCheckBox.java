package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.evdador.android.R;

import l5.d_2;

import n.c0_2;

/**
 * Tint-aware checkbox that can apply a theme-derived tint list. That list is built once and then
 * reused.
 */
public final class MaterialCheckBox extends c0_2 {
    /**
     * Rows pair by index with the colors array. ColorStateList uses the first row that matches,
     * and a negative attribute means the state must be absent.
     */
    public static final int[][] CHECKED_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint on attach only when no tint is set, so an explicitly set tint
        // list is kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the tint to null instead of restoring an earlier tint list.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Cached after the first call, so theme attributes are read only once per view.
        if (materialTintList == null) {
            int[] colors = new int[4];
            int colorActivated = d_2.y(this, R.attr.colorControlActivated);
            int colorOnSurface = d_2.y(this, R.attr.colorOnSurface);
            int colorSurface = d_2.y(this, R.attr.colorSurface);
            colors[0] = d_2.Q(colorSurface, colorActivated, 1.0f);
            colors[1] = d_2.Q(colorSurface, colorOnSurface, 0.54f);
            colors[2] = d_2.Q(colorSurface, colorOnSurface, 0.38f);
            // Both disabled rows get the same 0.38 value, so checked and unchecked look alike when
            // disabled.
            colors[3] = d_2.Q(colorSurface, colorOnSurface, 0.38f);
            materialTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return materialTintList;
    }
}
