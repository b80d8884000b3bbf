package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import app.dispatch.DialogMethodReference;
import app.dispatch.DimensionHelpers;
import app.payment.PendingOrder;
import app.ui.kit.UiComponents;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one pending order and the sheet's callbacks. The dialog and the pay button stay null until
 * the sheet is built, and the dialog is reset to null when cancelled.
 */
public final class PaywallSheet {
    public final /* synthetic */ DetailActivity activity;
    public BottomSheetDialog dialog;
    public final /* synthetic */ DialogMethodReference onClose;
    public final /* synthetic */ DetailAction onPayCloseClick;
    public final /* synthetic */ DetailAction onRetry;
    public final /* synthetic */ MultiAction onStartPay;
    public final /* synthetic */ PendingOrder order;
    public TextView payButton;

    public PaywallSheet(DetailActivity detailActivity, PendingOrder order, MultiAction startPayAction, DialogMethodReference dialogMethodReference, DetailAction activityClick, DetailAction activityClick2) {
        // Only the order is null-checked, and every builder reads it.
        Intrinsics.checkNotNullParameter(order, "order");
        this.activity = detailActivity;
        this.order = order;
        this.onStartPay = startPayAction;
        this.onClose = dialogMethodReference;
        this.onRetry = activityClick;
        this.onPayCloseClick = activityClick2;
    }

    /**
     * Wrap-content params with the given top margin in dp.
     */
    public final LinearLayout.LayoutParams spacingParams(int value) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = UiComponents.dpToPx(this.activity, value);
        return layoutParams;
    }

    /**
     * A primary button is 16 sp bold, brand-coloured text on white, with 17 dp vertical padding. A
     * secondary button is 15 sp normal on the raised surface, with 15 dp padding.
     */
    public final TextView makeButton(String str, boolean z) {
        TextView textView = new TextView(this.activity);
        textView.setText(str);
        textView.setGravity(17);
        textView.setTextSize(z ? 16.0f : 15.0f);
        textView.setIncludeFontPadding(false);
        Typeface typeface = textView.getTypeface();
        int i = 0;
        if (z) {
            i = 1;
        }
        // Style 1 is BOLD and 0 is NORMAL.
        textView.setTypeface(typeface, i);
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        textView.setTextColor(context.getColor(z ? R.color.brand_primary : R.color.paywall_text_primary));
        Context context2 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        int dpToPx = UiComponents.dpToPx(context2, 16);
        Context context3 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        int dpToPx2 = UiComponents.dpToPx(context3, z ? 17 : 15);
        int dpToPxRounded = DimensionHelpers.dpToPxRounded(textView, "getContext(...)", 16);
        Context context4 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        int dpToPx3 = UiComponents.dpToPx(context4, z ? 17 : 15);
        textView.setPadding(dpToPx, dpToPx2, dpToPxRounded, dpToPx3);
        GradientDrawable cornerRadius = new GradientDrawable();
        // A 28 dp radius makes a pill shape at these heights.
        cornerRadius.setCornerRadius(DimensionHelpers.dpToPxRounded(textView, "getContext(...)", 28));
        Context context5 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        cornerRadius.setColor(context5.getColor(z ? R.color.white : R.color.paywall_surface_raised));
        textView.setBackground(cornerRadius);
        Context context6 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
        textView.setForeground(UiComponents.createRippleBackground(context6, 28, 2));
        textView.setClickable(true);
        textView.setFocusable(true);
        return textView;
    }

    /**
     * While true, the pay button is disabled, dimmed to half opacity and shows the querying label.
     * Before the sheet is built this does nothing.
     */
    public final void setPayingState(boolean z) {
        TextView textView = this.payButton;
        if (textView != null) {
            textView.setEnabled(!z);
            textView.setAlpha(z ? 0.5f : 1.0f);
            textView.setText(z ? "查询中…" : "我已支付");
        }
    }
}
