package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;

import app.dispatch.DimensionHelpers;
import app.format.ViewHelpers;
import app.payment.VipProduct;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Kind 0 builds a full plan card and creates a kind 1 builder for its title row with the same
 * plan, selection and discount.
 */
public final class PlanCardBuilder implements Function1 {
    public final /* synthetic */ VipPaywallView card;
    public final /* synthetic */ Integer discount;
    public final /* synthetic */ int kind;
    public final /* synthetic */ VipProduct plan;
    public final /* synthetic */ boolean selected;

    /**
     * Both constructors take the same types in a different order, and the order alone decides the
     * kind.
     */
    public /* synthetic */ PlanCardBuilder(VipProduct vipProduct, boolean z, Integer num, VipPaywallView vipPaywallView) {
        this.kind = 1;
        this.plan = vipProduct;
        this.selected = z;
        this.discount = num;
        this.card = vipPaywallView;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 builds the whole plan card, kind 1 its title row
        switch (this.kind) {
            case 0:
                LinearLayout vertical = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(vertical, "$this$vertical");
                Context context = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                vertical.setMinimumHeight(UiComponents.dpToPx(context, 100));
                Context context2 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                vertical.setPadding(UiComponents.dpToPx(context2, 16), DimensionHelpers.dpToPx(vertical, "getContext(...)", 14), DimensionHelpers.dpToPx(vertical, "getContext(...)", 16), DimensionHelpers.dpToPx(vertical, "getContext(...)", 14));
                vertical.setBackground(VipPaywallView.createCardBackground(this.card, this.selected, this.selected, false, 4));
                Context context3 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                // The title row comes first, with a 0 dp top margin.
                vertical.addView(UiComponents.createHorizontalLayout(context3, new PlanCardBuilder(this.plan, this.selected, this.discount, this.card)), this.card.createTopParams(0));
                Context context4 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                VipProduct vipProduct = this.plan;
                vertical.addView(ViewHelpers.createLineSpacedTextView(context4, vipProduct.formatPrice(), 25.0f, R.color.paywall_text_primary, true), this.card.createTopParams(6));
                Context context5 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                int i = vipProduct.durationDays;
                String str = null;
                // monthly price hint only for plans of two months or longer
                if (i >= 60) {
                    int priceFen = vipProduct.priceFen;
                    // A zero or negative price gets no monthly hint, and the row falls back to "N
                    // 天".
                    if (priceFen > 0) {
                        // Months are counted as days/30. For example, 365 days at 19800 fen gives
                        // 19800 / 12.17 ≈ 1627 fen, shown as "约 ¥16.27/月".
                        double d = priceFen / (i / 30.0d);
                        // A monthly figure under 1 fen is dropped in favour of the day count.
                        if (d >= 1.0d) {
                            str = String.format("约 ¥%.2f/月", Arrays.copyOf(new Object[]{Double.valueOf(d / 100.0d)}, 1));
                        }
                    }
                }
                vertical.addView(ViewHelpers.createLineSpacedTextView(context5, str == null ? i + " 天" : str, 11.5f, R.color.paywall_text_tertiary, false), this.card.createTopParams(2));
                vertical.setClickable(true);
                vertical.setFocusable(true);
                Context context6 = vertical.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                // The ripple is set as the foreground, so it shows above the card's selected
                // background.
                vertical.setForeground(UiComponents.createRippleBackground(context6, 20, 2));
                // Spoken label: name, price, then days, plus a per-day price only when days > 0
                // and the per-day price is at least 1 fen.
                vertical.setContentDescription(vipProduct.name + "，" + vipProduct.formatPrice() + "，" + (i > 0 && vipProduct.pricePerDay() >= 1.0d
                        ? String.format(i + " 天 · 约 ¥%.2f/天", Arrays.copyOf(new Object[]{Double.valueOf(vipProduct.pricePerDay() / 100.0d)}, 1)) : i + " 天"));
                vertical.setOnClickListener(new ClickAction(vertical, this.card, vipProduct));
                return Unit.INSTANCE;
            default:
                LinearLayout horizontal = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(horizontal, "$this$horizontal");
                Context context7 = horizontal.getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
                // Zero width with weight 1 takes all remaining space, which pushes the discount
                // badge to the end of the row.
                horizontal.addView(ViewHelpers.createLineSpacedTextView(context7, this.plan.name, 13.0f, this.selected ? R.color.paywall_text_primary : R.color.paywall_text_secondary, true), new LinearLayout.LayoutParams(0, -2, 1.0f));
                Integer num = this.discount;
                // The badge is shown only when a discount is given.
                if (num != null) {
                    int intValue = num.intValue();
                    Context context8 = this.card.getContext();
                    Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
                    TextView createLineSpacedTextView = ViewHelpers.createLineSpacedTextView(context8, "省 " + intValue + "%", 11.0f, R.color.vip_gold, true);
                    createLineSpacedTextView.setPadding(DimensionHelpers.dpToPxRounded(createLineSpacedTextView, "getContext(...)", 7), DimensionHelpers.dpToPxRounded(createLineSpacedTextView, "getContext(...)", 3), DimensionHelpers.dpToPxRounded(createLineSpacedTextView, "getContext(...)", 7), DimensionHelpers.dpToPxRounded(createLineSpacedTextView, "getContext(...)", 3));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(DimensionHelpers.dpToPxRounded(createLineSpacedTextView, "getContext(...)", 6));
                    // Alpha 36 of 255 gives roughly a 14% gold tint behind the badge text.
                    gradientDrawable.setColor(Color.argb(36, 226, 182, 124));
                    createLineSpacedTextView.setBackground(gradientDrawable);
                    horizontal.addView(createLineSpacedTextView);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor makes kind 0, the full card.
     */
    public /* synthetic */ PlanCardBuilder(VipPaywallView vipPaywallView, boolean z, VipProduct vipProduct, Integer num) {
        this.kind = 0;
        this.card = vipPaywallView;
        this.selected = z;
        this.plan = vipProduct;
        this.discount = num;
    }
}
