package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.evdador.android.R;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;

/**
 * Tint-aware checkbox that can apply a theme-derived tint list. That list is built once and then
 * reused.
 */
public final class MaterialCheckBox extends AppCompatCheckBox {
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
            int colorActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            colors[0] = MaterialColors.layer(colorSurface, colorActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            // Both disabled rows get the same 0.38 value, so checked and unchecked look alike when
            // disabled.
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            materialTintList = new ColorStateList(CHECKED_STATES, colors);
        }
        return materialTintList;
    }
}
