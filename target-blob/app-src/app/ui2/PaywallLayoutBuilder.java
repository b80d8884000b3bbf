package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;

import java.util.List;

import app.dispatch.DimensionHelpers;
import app.payment.Option;
import app.sorting.ChoiceComparator;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import kotlin.jvm.functions.Function1;
import app.format.ViewHelpers;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Fills the sections of the paywall. Each type builds a different part inside the LinearLayout
 * passed to invoke.
 */
public final class PaywallLayoutBuilder implements Function1 {
    public final int type;
    public final VipPaywallView host;

    public PaywallLayoutBuilder(VipPaywallView host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout layout = (LinearLayout) obj;
        switch (this.type) {
            case 0: {
                // Gravity 17 centres the two legal links and the dot between them.
                layout.setGravity(17);
                layout.addView(this.host.createLink("用户协议", "https://app.example/terms"));
                Context context = layout.getContext();
                layout.addView(ViewHelpers.createLineSpacedTextView(context, " · ", 11.0f, R.color.paywall_text_tertiary, false), new LinearLayout.LayoutParams(-2, -2));
                layout.addView(this.host.createLink("隐私政策", "https://app.example/privacy"));
                return Unit.INSTANCE;
            }
            case 1: {
                VipPaywallView vipPaywallView = this.host;
                layout.setBackground(VipPaywallView.createCardBackground(vipPaywallView, false, false, false, 6));
                View divider = new View(vipPaywallView.getContext());
                // The divider fades from transparent at both ends to a gold tint in the middle,
                // with alpha 190 of 255.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.argb(0, 226, 182, 124), Color.argb(190, 226, 182, 124), Color.argb(0, 226, 182, 124)});
                divider.setBackground(gradientDrawable);
                // The divider spans the full width, is 2 dp high and is inset 44 dp on each side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DimensionHelpers.dpToPx(layout, "getContext(...)", 2));
                Context context2 = layout.getContext();
                layoutParams.setMarginStart(UiComponents.dpToPx(context2, 44));
                Context context3 = layout.getContext();
                layoutParams.setMarginEnd(UiComponents.dpToPx(context3, 44));
                layout.addView(divider, layoutParams);
                Context context4 = layout.getContext();
                // The benefit rows inside this card are built by type 2.
                layout.addView(UiComponents.createVerticalLayout(context4, new PaywallLayoutBuilder(vipPaywallView, 2)), vipPaywallView.createTopParams(0));
                return Unit.INSTANCE;
            }
            case 2: {
                Context context5 = layout.getContext();
                // Padding is 16 dp on the left and right, 6 dp on top and 10 dp at the bottom.
                layout.setPadding(UiComponents.dpToPx(context5, 16), DimensionHelpers.dpToPx(layout, "getContext(...)", 6), DimensionHelpers.dpToPx(layout, "getContext(...)", 16), DimensionHelpers.dpToPx(layout, "getContext(...)", 10));
                // One row is added for each entry of the static planOptions list, and every entry
                // must be a Benefit.
                for (Benefit benefit : (List<Benefit>) VipPaywallView.planOptions) {
                    VipPaywallView vipPaywallView2 = this.host;
                    Context context6 = vipPaywallView2.getContext();
                    layout.addView(UiComponents.createHorizontalLayout(context6, new PaywallLayoutBuilder2(benefit, 0)), vipPaywallView2.createTopParams(0));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Context context7 = layout.getContext();
                layout.setMinimumHeight(UiComponents.dpToPx(context7, 48));
                Context context8 = layout.getContext();
                // Type 3 builds the top bar. Its close button uses listener type 1, which finishes
                // the activity.
                View closeButton = UiComponents.createIcon(context8, R.drawable.ic_md_close, 22, R.color.paywall_text_secondary);
                Context context9 = closeButton.getContext();
                int l = UiComponents.dpToPx(context9, 4);
                Context context10 = closeButton.getContext();
                int t = UiComponents.dpToPx(context10, 4);
                Context context11 = closeButton.getContext();
                int r = UiComponents.dpToPx(context11, 4);
                Context context12 = closeButton.getContext();
                // There is 4 dp padding on every side inside a 40 x 40 dp touch box.
                closeButton.setPadding(l, t, r, UiComponents.dpToPx(context12, 4));
                closeButton.setClickable(true);
                closeButton.setFocusable(true);
                closeButton.setContentDescription("关闭");
                Context context13 = closeButton.getContext();
                closeButton.setBackground(UiComponents.createRippleBackground(context13, 24, 2));
                closeButton.setOnClickListener(new PaywallClickListener(this.host, 1));
                layout.addView(closeButton, new LinearLayout.LayoutParams(DimensionHelpers.dpToPx(layout, "getContext(...)", 40), DimensionHelpers.dpToPx(layout, "getContext(...)", 40)));
                return Unit.INSTANCE;
            }
            case 4: {
                Context context14 = layout.getContext();
                layout.setPadding(UiComponents.dpToPx(context14, 20), DimensionHelpers.dpToPx(layout, "getContext(...)", 12), DimensionHelpers.dpToPx(layout, "getContext(...)", 20), DimensionHelpers.dpToPx(layout, "getContext(...)", 14));
                // The bottom bar fades from transparent to the paywall background, so content
                // behind it fades out toward the bottom.
                GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(0, 10, 10, 11), layout.getContext().getColor(R.color.paywall_background)});
                layout.setBackground(gradientDrawable2);
                Context context15 = layout.getContext();
                TextView hint = ViewHelpers.createLineSpacedTextView(context15, "支付完成后权益自动同步到当前账号", 11.5f, R.color.paywall_text_tertiary, false);
                hint.setGravity(17);
                layout.addView(hint, this.host.createTopParams(0));
                // payButton is a single view held by host. A view can have only one parent, so
                // this type may fill only one layout per paywall unless the button is detached
                // first.
                layout.addView(this.host.payButton, this.host.createTopParams(10));
                return Unit.INSTANCE;
            }
            default: {
                // The default type adds one column per payment option, in the order given by
                // ChoiceComparator(3).
                List options = CollectionsKt.sortedWith(ArraysKt.asList(Option.values()), new ChoiceComparator(3));
                VipPaywallView paywallView = this.host;
                int index = 0;
                for (Object next : options) {
                    int i = index + 1;
                    // The index can only turn negative after overflowing past Integer.MAX_VALUE,
                    // and that case throws.
                    if (index >= 0) {
                        Option option = (Option) next;
                        VipPaywallView vipPaywallView3 = this.host;
                        Context context16 = vipPaywallView3.getContext();
                        LinearLayout column = UiComponents.createHorizontalLayout(context16, new ScreenBuilder(11, vipPaywallView3, option));
                        // Each column is stored in host.cache under its option.
                        paywallView.cache.put(option, column);
                        // A width of 0 with weight 1 splits the row equally. With three options,
                        // each column gets a third of the space left after the margins.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        // Only columns after the first get a 10 dp start margin, so gaps appear
                        // only between columns.
                        if (index > 0) {
                            Context context17 = layout.getContext();
                            params.setMarginStart(UiComponents.dpToPx(context17, 10));
                        }
                        layout.addView(column, params);
                        index = i;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
