package app.ui2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.AnimMath;
import com.evdador.android.R;
import app.ui.kit.UiComponents;
import kotlin.jvm.internal.Intrinsics;
import app.rules.Direction;

/**
 * Selectable tile showing a glyph and label for one direction.
 */
public final class OrientationChip extends FrameLayout {

    public final GlyphView glyphView;
    public final TextView titleView;
    public final TextView badgeView;
    public final Direction orientation;

    public OrientationChip(Context context, Direction direction) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(direction, "orientation");
        this.orientation = direction;
        GlyphView glyph = new GlyphView(context, 1.1f);
        glyph.setOrientation(direction);
        this.glyphView = glyph;
        TextView titleView = UiComponents.createStyledText(context, AnimMath.directionLabel(direction), 13.0f, 0, 12);
        UiComponents.applyFontWeight(titleView, 600);
        this.titleView = titleView;
        TextView badge = UiComponents.createStyledText(context, "常用", 9.0f, 0, 12);
        UiComponents.applyFontWeight(badge, 600);
        badge.setPadding(UiComponents.dpToPx(context, 4), UiComponents.dpToPx(context, 1), UiComponents.dpToPx(context, 4), UiComponents.dpToPx(context, 2));
        this.badgeView = badge;
        LinearLayout layout = new LinearLayout(context);
        // Vertical stack, centred (gravity 17), with the glyph above the label.
        layout.setOrientation(1);
        layout.setGravity(17);
        layout.addView(glyph);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
        textParams.topMargin = UiComponents.dpToPx(context, 9);
        layout.addView(titleView, textParams);
        addView(layout, new FrameLayout.LayoutParams(-1, -1));
        // The badge is built for every direction but added only for LANDSCAPE. updateTheme styles
        // it either way.
        if (direction == Direction.LANDSCAPE) {
            // Gravity 8388661 is TOP|END, so the badge sits in the top corner on the reading-end
            // side, inset 5dp.
            ViewGroup.MarginLayoutParams badgeParams = new FrameLayout.LayoutParams(-2, -2, 8388661);
            badgeParams.setMargins(UiComponents.dpToPx(context, 5), UiComponents.dpToPx(context, 5), UiComponents.dpToPx(context, 5), UiComponents.dpToPx(context, 5));
            addView(badge, badgeParams);
        }
        // The label doubles as the accessibility description.
        setContentDescription(AnimMath.directionLabel(direction));
        setClickable(true);
        setFocusable(true);
        UiComponents.consumeTouches(this);
    }

    /**
     * Call after construction and on every selection change; the constructor sets no background on
     * the chip.
     */
    public final void updateTheme(boolean isSelected) {
        ButtonStyle tone = isSelected ? ButtonStyle.DARK : ButtonStyle.PLAIN;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        setBackground(UiComponents.toneBackground(context, tone, 10));
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        this.glyphView.setGlyphColor(context2.getColor(UiComponents.toneTextColor(tone)));
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        this.titleView.setTextColor(context3.getColor(UiComponents.toneTextColor(tone)));
        TextView badgeView = this.badgeView;
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        badgeView.setTextColor(context4.getColor(isSelected ? R.color.on_brand_primary : R.color.text_secondary));
        GradientDrawable background = isSelected ? UiComponents.buildBackgroundWithDefaults(context4, 3, R.color.on_brand_primary, null, 8) : UiComponents.buildBackgroundWithDefaults(context4, 3, R.color.surface_tint, null, 8);
        if (isSelected) {
            // 46 of 255 is about 18% opacity for the badge fill on the dark selected tile.
            background.setAlpha(46);
        }
        badgeView.setBackground(background);
        // Keeps the view's selected state in step with the styling.
        setSelected(isSelected);
    }
}
