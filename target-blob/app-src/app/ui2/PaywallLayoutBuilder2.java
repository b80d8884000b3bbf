package app.ui2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DimensionHelpers;
import app.format.ViewHelpers;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one part of a benefit row from the same state; kind selects the part. Kind 0 creates
 * kinds 1 and 2 itself for its two children.
 */
public final class PaywallLayoutBuilder2 implements Function1 {

    public final int kind;

    public final Benefit state;

    public PaywallLayoutBuilder2(Benefit state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        LinearLayout vertical = (LinearLayout) obj;
        // 0: the benefit row, 1: its round icon badge, otherwise: its title and detail column
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(vertical, "$this$horizontal");
                Context context1 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
                vertical.setMinimumHeight(UiComponents.dpToPx(context1, 50));
                Context context2 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // Padding of 8 dp top and bottom inside a minimum height of 50 dp keeps short rows
                // from looking cramped.
                vertical.setPadding(0, UiComponents.dpToPx(context2, 8), 0, DimensionHelpers.dp(vertical, "getContext(...)", 8));
                Context context3 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                // The badge is a fixed 34 x 34 dp square, so the oval drawn in kind 1 comes out as
                // a circle.
                vertical.addView(UiComponents.createVerticalLayout(context3, new PaywallLayoutBuilder2(state, 1)), new LinearLayout.LayoutParams(DimensionHelpers.dp(vertical, "getContext(...)", 34), DimensionHelpers.dp(vertical, "getContext(...)", 34)));
                Context context4 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                LinearLayout linearLayoutS1 = UiComponents.createVerticalLayout(context4, new PaywallLayoutBuilder2(state, 2));
                // Width 0 with weight 1 gives the text column all the width left after the badge
                // and its 12 dp start margin.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                Context context5 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                layoutParams2.setMarginStart(UiComponents.dpToPx(context5, 12));
                vertical.addView(linearLayoutS1, layoutParams2);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
                // 17 is Gravity.CENTER, which keeps the icon in the middle of the badge.
                vertical.setGravity(17);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 1 is GradientDrawable.OVAL.
                gradientDrawable.setShape(1);
                Context context6 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                gradientDrawable.setColor(context6.getColor(R.color.paywall_surface_raised));
                vertical.setBackground(gradientDrawable);
                Context context7 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
                vertical.addView(UiComponents.createIcon(context7, this.state.icon, 18, R.color.paywall_text_primary));
                break;
            default:
                Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
                Context context8 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
                vertical.addView(UiComponents.createText(context8, this.state.title, 15.0f, R.color.paywall_text_primary, true));
                Context context9 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                TextView textViewN = UiComponents.createText(context9, this.state.detail, 11.5f, R.color.paywall_text_secondary, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                // The detail line sits 3 dp below the title.
                layoutParams.topMargin = DimensionHelpers.dp(vertical, "getContext(...)", 3);
                vertical.addView(textViewN, layoutParams);
                break;
        }
        return Unit.INSTANCE;
    }
}
