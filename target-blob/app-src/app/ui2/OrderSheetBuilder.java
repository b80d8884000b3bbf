package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;

import app.dispatch.DimensionHelpers;
import app.payment.Option;
import app.payment.PendingOrder;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.CommonUtils;

import java.util.Arrays;

/**
 * Builds content into the LinearLayout passed to invoke for its PaywallSheet. Kind 0 adds the
 * whole order sheet and creates a kind 1 builder for the QR panel inside it.
 */
public final class OrderSheetBuilder implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ PaywallSheet owner;

    public /* synthetic */ OrderSheetBuilder(PaywallSheet paywallSheet, int i) {
        this.kind = i;
        this.owner = paywallSheet;
    }

    @Override
    public final Object invoke(Object p) {
        Unit unit = Unit.INSTANCE;
        PaywallSheet paywallSheet = this.owner;
        // kind 0 builds the order sheet body, any other kind the QR code panel
        switch (this.kind) {
            case 0:
                LinearLayout vertical = (LinearLayout) p;
                Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
                // Gravity 1 is CENTER_HORIZONTAL, so children are centred across the sheet but
                // stacked from the top.
                vertical.setGravity(1);
                Context context = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                vertical.setPadding(UiComponents.dpToPx(context, 24), DimensionHelpers.dpToPx(vertical, "getContext(...)", 10), DimensionHelpers.dpToPx(vertical, "getContext(...)", 24), DimensionHelpers.dpToPx(vertical, "getContext(...)", 20));
                GradientDrawable radius = new GradientDrawable();
                // The eight radii are four x/y pairs in the order top-left, top-right,
                // bottom-right, bottom-left.
                float[] fArr = new float[8];
                // only the top corners are rounded
                for (int i = 0; i < 8; i++) {
                    fArr[i] = i < 4 ? DimensionHelpers.dpToPx(vertical, "getContext(...)", 20) : 0.0f;
                }
                radius.setCornerRadii(fArr);
                Context context2 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                radius.setColor(context2.getColor(R.color.paywall_surface));
                vertical.setBackground(radius);
                // Holds the one argument for the amount format below.
                Object[] objArr = new Object[1];
                PendingOrder pendingOrder = paywallSheet.order;
                // A 36×4 dp bar with 2 dp radius, added first so it sits above the title.
                View grabber = new View(paywallSheet.activity);
                GradientDrawable radius2 = new GradientDrawable();
                Context context3 = grabber.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                radius2.setCornerRadius(UiComponents.dpToPx(context3, 2));
                Context context4 = grabber.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                radius2.setColor(context4.getColor(R.color.paywall_stroke));
                grabber.setBackground(radius2);
                vertical.addView(grabber, new LinearLayout.LayoutParams(DimensionHelpers.dpToPx(vertical, "getContext(...)", 36), DimensionHelpers.dpToPx(vertical, "getContext(...)", 4)));
                Context context5 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                Option option = pendingOrder.method;
                String str2 = pendingOrder.productName;
                TextView createStyledText = UiComponents.createStyledText(context5, option.displayName.concat("扫码支付"), 15.0f, R.color.paywall_text_secondary, 8);
                createStyledText.setGravity(17);
                vertical.addView(createStyledText, paywallSheet.spacingParams(16));
                Context context6 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                // The amount is in fen, and dividing by 100.0 keeps the cents: 1990 fen gives
                // 19.90, shown as "¥ 19.90".
                objArr[0] = Double.valueOf(pendingOrder.amountFen / 100.0d);
                TextView createText = UiComponents.createText(context6, String.format("¥ %.2f", Arrays.copyOf(objArr, 1)), 30.0f, R.color.paywall_text_primary, true);
                createText.setGravity(17);
                vertical.addView(createText, paywallSheet.spacingParams(4));
                // When the product name is empty no row is added, and the QR panel follows the
                // amount directly.
                if (!str2.isEmpty()) {
                    Context context7 = vertical.getContext();
                    Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
                    TextView createStyledText2 = UiComponents.createStyledText(context7, str2, 13.0f, R.color.paywall_text_secondary, 8);
                    createStyledText2.setGravity(17);
                    vertical.addView(createStyledText2, paywallSheet.spacingParams(4));
                }
                // The kind 1 builder fills this nested layout with the QR image, or with an error
                // text if the image could not be made.
                vertical.addView(UiComponents.createVerticalLayout(paywallSheet.activity, new OrderSheetBuilder(paywallSheet, 1)), paywallSheet.spacingParams(18));
                Context context8 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
                String str = option.displayName;
                // All three steps name the chosen payment option, and they are joined with
                // newlines into one text view.
                String[] strArr = new String[]{"① 点下方按钮保存二维码，并打开".concat(str), DimensionHelpers.concat("② 在", str, "里打开「扫一扫」，点右上角相册"), "③ 选中刚保存的二维码完成支付"};
                TextView createStyledText3 = UiComponents.createStyledText(context8, CollectionsKt.joinToString(ArraysKt.asList(strArr), "\n", "", "", -1, "...", null), 13.0f, R.color.paywall_text_secondary, 8);
                // Adds 5 dp between the lines, with the multiplier left at 1.0.
                createStyledText3.setLineSpacing(DimensionHelpers.dpToPxRounded(createStyledText3, "getContext(...)", 5), 1.0f);
                vertical.addView(createStyledText3, paywallSheet.spacingParams(16));
                TextView makeButton = paywallSheet.makeButton("保存二维码并打开".concat(str), true);
                // Kind 0 runs onStartPay.
                makeButton.setOnClickListener(new ClickRouter(paywallSheet, 0));
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the buttons span the full sheet
                // width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = UiComponents.dpToPx(paywallSheet.activity, 20);
                vertical.addView(makeButton, layoutParams);
                TextView makeButton2 = paywallSheet.makeButton("我已支付", false);
                // Only this button is stored, so setPayingState can disable it and change its
                // label later. It is stored before the sheet is shown.
                paywallSheet.payButton = makeButton2;
                // Kind 1 runs onClose.
                makeButton2.setOnClickListener(new ClickRouter(paywallSheet, 1));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.topMargin = UiComponents.dpToPx(paywallSheet.activity, 10);
                vertical.addView(makeButton2, layoutParams2);
                Context context9 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                TextView createStyledText4 = UiComponents.createStyledText(context9, "取消订单", 14.0f, R.color.paywall_text_tertiary, 8);
                createStyledText4.setGravity(17);
                Context context10 = createStyledText4.getContext();
                Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
                int dpToPx = UiComponents.dpToPx(context10, 12);
                int dpToPxRounded = DimensionHelpers.dpToPxRounded(createStyledText4, "getContext(...)", 12);
                int dpToPxRounded2 = DimensionHelpers.dpToPxRounded(createStyledText4, "getContext(...)", 12);
                // Padding on the left, top and right, but not the bottom, enlarges the tap area of
                // the cancel text.
                createStyledText4.setPadding(dpToPx, dpToPxRounded, dpToPxRounded2, 0);
                createStyledText4.setClickable(true);
                // Kind 2 runs onRetry and then dismisses the sheet dialog.
                createStyledText4.setOnClickListener(new ClickRouter(paywallSheet, 2));
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams3.topMargin = UiComponents.dpToPx(paywallSheet.activity, 4);
                vertical.addView(createStyledText4, layoutParams3);
                return unit;
            default:
                LinearLayout vertical2 = (LinearLayout) p;
                Intrinsics.checkNotNullParameter(vertical2, "$this$vertical");
                // Gravity 17 is CENTER, on both axes.
                vertical2.setGravity(17);
                Context context12 = vertical2.getContext();
                Intrinsics.checkNotNullExpressionValue(context12, "getContext(...)");
                vertical2.setPadding(UiComponents.dpToPx(context12, 12), DimensionHelpers.dpToPx(vertical2, "getContext(...)", 12), DimensionHelpers.dpToPx(vertical2, "getContext(...)", 12), DimensionHelpers.dpToPx(vertical2, "getContext(...)", 12));
                GradientDrawable radius3 = new GradientDrawable();
                radius3.setCornerRadius(DimensionHelpers.dpToPx(vertical2, "getContext(...)", 16));
                // -1 is opaque white, so the code always has a white background whatever the
                // surface colour is.
                radius3.setColor(-1);
                vertical2.setBackground(radius3);
                PendingOrder pendingOrder2 = paywallSheet.order;
                String str3 = pendingOrder2.payQrCode;
                // fall back to the pay URL when no QR payload is present
                if (str3.isEmpty()) {
                    str3 = pendingOrder2.payUrl;
                }
                Context context13 = vertical2.getContext();
                Intrinsics.checkNotNullExpressionValue(context13, "getContext(...)");
                // The bitmap is requested at 200 dp. A null result means it could not be
                // generated.
                Bitmap qrBitmap = CommonUtils.createQrCode(str3, UiComponents.dpToPx(context13, 200));
                if (qrBitmap == null) {
                    Context context14 = vertical2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context14, "getContext(...)");
                    TextView createStyledText5 = UiComponents.createStyledText(context14, "二维码生成失败，请取消订单后重试", 13.0f, R.color.danger, 8);
                    createStyledText5.setGravity(17);
                    // The error text takes the same 200×200 dp box as the image, so the panel
                    // keeps one size in both cases.
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(DimensionHelpers.dpToPx(vertical2, "getContext(...)", 200), DimensionHelpers.dpToPx(vertical2, "getContext(...)", 200));
                    layoutParams4.gravity = 17;
                    vertical2.addView(createStyledText5, layoutParams4);
                } else {
                    ImageView imageView = new ImageView(vertical2.getContext());
                    imageView.setImageBitmap(qrBitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    vertical2.addView(imageView, new LinearLayout.LayoutParams(DimensionHelpers.dpToPx(vertical2, "getContext(...)", 200), DimensionHelpers.dpToPx(vertical2, "getContext(...)", 200)));
                }
                return unit;
        }
    }
}
