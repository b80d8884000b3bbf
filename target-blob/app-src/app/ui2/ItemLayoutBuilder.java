package app.ui2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DimensionHelpers;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one of two rows, chosen by which constructor ran. Mode 0 is a centred tile with a title
 * and a count badge. Mode 1 is a horizontal setting row with an icon, a text column and a trailing
 * control.
 */
public final class ItemLayoutBuilder implements Function1 {
    public final int mode;
    public final int position;
    public final TextView badge;
    public final String label;
    public final Object payload;

    /**
     * Mode 0: payload holds the panel that owns the tile, and position is the index handed to its
     * click handler.
     */
    public ItemLayoutBuilder(String str, TextView textView, TrackingControlPanel trackingControlPanel, int i) {
        this.mode = 0;
        this.label = str;
        this.badge = textView;
        this.payload = trackingControlPanel;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The casts of payload and badge are only valid for the mode that set them, so a
                // mode-1 instance never reaches this branch.
                TrackingControlPanel payload = (TrackingControlPanel) this.payload;
                LinearLayout vertical = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
                vertical.setGravity(17);
                Context context = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String str = this.label;
                vertical.setPadding(UiComponents.dpToPx(context, 4), DimensionHelpers.dimen(vertical, "getContext(...)", 5), DimensionHelpers.dimen(vertical, "getContext(...)", 4), DimensionHelpers.dimen(vertical, "getContext(...)", 6));
                Context context2 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                vertical.setBackground(UiComponents.buildBackgroundWithDefaults(context2, 8, R.color.surface_tint, null, 8));
                Context context3 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                TextView createText = UiComponents.createText(context3, str, 15.0f, R.color.text_primary, true);
                createText.setGravity(17);
                Context context4 = createText.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                createText.setPadding(0, UiComponents.dpToPx(context4, 2), 0, DimensionHelpers.dimenAlt(createText, "getContext(...)", 2));
                Context context5 = createText.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                createText.setBackground(UiComponents.buildBackgroundWithDefaults(context5, 3, R.color.surface_card, null, 8));
                vertical.addView(createText, new LinearLayout.LayoutParams(-1, -2));
                // The badge is attached directly, and a View can have only one parent. Each badge
                // must go into exactly one tile; invoking this builder a second time with the same
                // badge throws.
                vertical.addView(this.badge);
                // The accessibility label is the tile title followed by a count suffix, so screen
                // readers announce which value the badge shows.
                vertical.setContentDescription(str.concat(" 的数量"));
                vertical.setClickable(true);
                vertical.setFocusable(true);
                Context context6 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                vertical.setForeground(UiComponents.createRippleBackground(context6, 8, 2));
                // Position is forwarded so the click handler can look up this tile's entry in the
                // panel's counts.
                vertical.setOnClickListener(new ClickHandler(payload, str, this.position));
                return Unit.INSTANCE;
            default:
                // In mode 1 the badge field holds a SettingItem and payload holds the subtitle
                // string.
                MaterialSwitch item = (MaterialSwitch) this.badge;
                String str2 = (String) this.payload;
                LinearLayout horizontal = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal, "$this$horizontal");
                Context context7 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
                horizontal.setMinimumHeight(UiComponents.dpToPx(context7, 72));
                Context context8 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
                horizontal.setPadding(UiComponents.dpToPx(context8, 16), DimensionHelpers.dimen(horizontal, "getContext(...)", 12), DimensionHelpers.dimen(horizontal, "getContext(...)", 16), DimensionHelpers.dimen(horizontal, "getContext(...)", 12));
                Context context9 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                // In this mode position is passed to createIcon; it is not used as an index.
                horizontal.addView(UiComponents.wrapInFrame(context9, UiComponents.createIcon(context9, this.position, 20, R.color.text_primary)));
                Context context10 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
                LinearLayout createVerticalLayout = UiComponents.createVerticalLayout(context10, new ScreenBuilder(10, this.label, str2));
                // Zero width with weight 1 lets the text column take all the space left between
                // the icon and the trailing item.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                Context context11 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context11, "getContext(...)");
                layoutParams.setMarginStart(UiComponents.dpToPx(context11, 12));
                Context context12 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context12, "getContext(...)");
                layoutParams.setMarginEnd(UiComponents.dpToPx(context12, 8));
                horizontal.addView(createVerticalLayout, layoutParams);
                horizontal.addView(item);
                horizontal.setContentDescription(this.label.concat(" 设置项"));
                horizontal.setClickable(true);
                horizontal.setFocusable(true);
                Context context13 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context13, "getContext(...)");
                horizontal.setForeground(UiComponents.createRippleBackground(context13, 0, 3));
                // The listener is given both the row and the trailing item, so the whole row is
                // the touch target, not just the item.
                horizontal.setOnClickListener(new ClickAction2(horizontal, item, 3));
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1: position becomes the icon argument, label the title and str2 the subtitle.
     */
    public ItemLayoutBuilder(int i, MaterialSwitch settingItem, String str, String str2) {
        this.mode = 1;
        this.position = i;
        this.badge = settingItem;
        this.label = str;
        this.payload = str2;
    }
}
