package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import app.sorting.ChoiceComparator;
import app.format.ViewHelpers;
import app.payment.Option;
import app.payment.VipProduct;
import app.ui.builders.ScreenBuilder;
import app.ui.kit.UiComponents;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * The paywall screen with the benefit list, the plan grid and the pay button. Construction
 * requires an Option marked isDefault.
 */
public final class VipPaywallView extends LinearLayout {

    /**
     * A single shared formatter with a fixed Chinese locale. SimpleDateFormat is not thread-safe,
     * so use it from one thread only.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static final List planOptions = CollectionsKt.listOf(new Benefit(R.drawable.ic_md_play_circle_outline, "无限次记牌", "不再受每日免费次数限制"), new Benefit(R.drawable.ic_md_style, "全部游戏玩法", "斗地主、跑得快、自定义规则等"), new Benefit(R.drawable.ic_md_auto_awesome, "AI 智能提示", "实时给出该出什么牌的建议"), new Benefit(R.drawable.ic_md_stars, "后续新功能", "新功能持续解锁，无需额外付费"));

    public final DetailActivity listener;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView badgeView;
    public final LinearLayout cardsContainer;
    public final View divider;
    public final GridLayout planGrid;
    public final LinearLayout progressContainer;
    public final MaterialButton payButton;
    public final LinkedHashMap cache;
    public List plans;
    public Option selectedPlan;
    public boolean paying;
    public Integer selectedPlanId;
    public LinearLayout featureList;
    public LinearLayout planList;
    public final LinearLayout actionsContainer;
    public boolean isLifetime;

    public VipPaywallView(DetailActivity activity, DetailActivity listener) {
        super(activity);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        TextView textView = ViewHelpers.createLineSpacedTextView(activity, "超级会员", 30.0f, R.color.paywall_text_primary, true);
        textView.setLetterSpacing(0.02f);
        this.titleView = textView;
        this.subtitleView = ViewHelpers.createLineSpacedTextView(activity, "解锁无限次记牌与全部玩法", 14.0f, R.color.paywall_text_secondary, false);
        TextView badge = ViewHelpers.createLineSpacedTextView(activity, "", 12.0f, R.color.vip_gold, true);
        // 17 is Gravity.CENTER. The badge starts GONE (8) with empty text.
        badge.setGravity(17);
        badge.setPadding(UiComponents.dpToPx(activity, 14), UiComponents.dpToPx(activity, 7), UiComponents.dpToPx(activity, 14), UiComponents.dpToPx(activity, 7));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UiComponents.dpToPx(activity, 20));
        // The fill and the outline use the same color. The outline is more opaque, with alpha 70
        // against 28 out of 255.
        gradientDrawable.setColor(Color.argb(28, 226, 182, 124));
        gradientDrawable.setStroke(UiComponents.dpToPx(activity, 1), Color.argb(70, 226, 182, 124));
        badge.setBackground(gradientDrawable);
        badge.setVisibility(8);
        this.badgeView = badge;
        LinearLayout linearLayout = UiComponents.createVerticalLayout(activity, new GuideOverlayBuilder(activity, 7));
        this.cardsContainer = linearLayout;
        View view = new View(activity);
        view.setVisibility(8);
        this.divider = view;
        GridLayout gridLayout = new GridLayout(activity);
        gridLayout.setColumnCount(2);
        this.planGrid = gridLayout;
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(17);
        this.progressContainer = linearLayout2;
        MaterialButton materialButton = new MaterialButton(getContext(), null);
        materialButton.setAllCaps(false);
        materialButton.setTextSize(17.0f);
        // Style 1 is bold.
        materialButton.setTypeface(materialButton.getTypeface(), 1);
        Context context = materialButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        materialButton.setTextColor(context.getColor(R.color.brand_primary));
        Context context2 = materialButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        materialButton.setCornerRadius(UiComponents.dpToPx(context2, 28));
        Context context3 = materialButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        materialButton.setMinHeight(UiComponents.dpToPx(context3, 56));
        // Removing the top and bottom insets lets the drawn button fill the 56dp minimum height.
        materialButton.setInsetTop(0);
        materialButton.setInsetBottom(0);
        Context context4 = materialButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        materialButton.setBackgroundTintList(ColorStateList.valueOf(context4.getColor(R.color.white)));
        materialButton.setRippleColor(ColorStateList.valueOf(Color.argb(30, 0, 0, 0)));
        materialButton.setOnClickListener(new PaywallClickListener(this, 0));
        this.payButton = materialButton;
        this.cache = new LinkedHashMap();
        // Starts with no plans, so the pay button stays disabled until plans are set.
        this.plans = EmptyList.INSTANCE;
        ChoiceComparator comparator = new ChoiceComparator(3);
        // Options are sorted with ChoiceComparator. The first one with isDefault becomes
        // selectedPlan, and the rest of the layout is built inside this branch exactly once before
        // returning.
        for (Option option : (List<Option>) ArraysKt.sortedWith(Option.values(), comparator)) {
            if (option.isDefault) {
                this.selectedPlan = option;
                setOrientation(LinearLayout.VERTICAL);
                // Two layers: a top-to-bottom background gradient, with a radial gold glow drawn
                // over it.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{activity.getColor(R.color.paywall_background_top), activity.getColor(R.color.paywall_background)}), new GradientDrawable()});
                GradientDrawable gradientDrawable2 = (GradientDrawable) layerDrawable.getDrawable(1);
                gradientDrawable2.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                // The glow is centred on the middle of the top edge and fades from alpha 54 to 0
                // over a 300dp radius.
                gradientDrawable2.setGradientCenter(0.5f, 0.0f);
                gradientDrawable2.setGradientRadius(UiComponents.dpToPx(activity, 300));
                gradientDrawable2.setColors(new int[]{Color.argb(54, 226, 182, 124), Color.argb(0, 226, 182, 124)});
                setBackground(layerDrawable);
                // Height 0 with weight 1 lets the scroll area take whatever height the action
                // block and the footer below leave.
                addView(UiComponents.createScrollContainer(activity, 16, new ScreenBuilder(12, activity, this)), new LinearLayout.LayoutParams(-1, 0, 1.0f));
                Context context5 = getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                LinearLayout linearLayout3 = UiComponents.createVerticalLayout(context5, new PaywallLayoutBuilder(this, 4));
                this.actionsContainer = linearLayout3;
                addView(linearLayout3, new LinearLayout.LayoutParams(-1, -2));
                Context context6 = getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                LinearLayout linearLayout4 = UiComponents.createHorizontalLayout(context6, new PaywallLayoutBuilder(this, 0));
                linearLayout4.setPadding(0, UiComponents.dpToPx(activity, 4), 0, UiComponents.dpToPx(activity, 14));
                addView(linearLayout4, new LinearLayout.LayoutParams(-1, -2));
                // Opens in the loading state: a spinner, an empty plan list and a disabled button.
                showLoading();
                return;
            }
        }
        // Reached only when no option is marked isDefault.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    // Bits 2 and 4 of mask reset goldStroke and primaryStroke to false.
    public static GradientDrawable createCardBackground(VipPaywallView view, boolean raised, boolean goldStroke, boolean primaryStroke, int mask) {
        if ((mask & 2) != 0) {
            goldStroke = false;
        }
        if ((mask & 4) != 0) {
            primaryStroke = false;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        gradientDrawable.setCornerRadius(UiComponents.dpToPx(context, 20));
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        gradientDrawable.setColor(context2.getColor(raised ? R.color.paywall_surface_raised : R.color.paywall_surface));
        // The gold stroke wins when both flags are true. The highlighted strokes are 2dp and the
        // plain outline is 1dp.
        if (goldStroke) {
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            int dpToPx = UiComponents.dpToPx(context3, 2);
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
            gradientDrawable.setStroke(dpToPx, context4.getColor(R.color.vip_gold));
        } else if (primaryStroke) {
            Context context5 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
            int dpToPx2 = UiComponents.dpToPx(context5, 2);
            Context context6 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
            gradientDrawable.setStroke(dpToPx2, context6.getColor(R.color.paywall_text_primary));
        } else {
            Context context7 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
            int dpToPx3 = UiComponents.dpToPx(context7, 1);
            Context context8 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
            gradientDrawable.setStroke(dpToPx3, context8.getColor(R.color.paywall_stroke));
        }
        return gradientDrawable;
    }

    /**
     * Full width and wrap-content height, with the top margin given in dp.
     */
    public final LinearLayout.LayoutParams createTopParams(int margin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        layoutParams.topMargin = UiComponents.dpToPx(context, margin);
        return layoutParams;
    }

    /**
     * Small clickable text. The padding adds 4dp at the sides and 6dp above and below to the tap
     * area, and the click handler receives openUrl.
     */
    public final TextView createLink(String text, String openUrl) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        TextView lineSpacedTextView = ViewHelpers.createLineSpacedTextView(context, text, 11.0f, R.color.paywall_text_tertiary, false);
        lineSpacedTextView.setClickable(true);
        Context context2 = lineSpacedTextView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        int dpToPx = UiComponents.dpToPx(context2, 4);
        Context context3 = lineSpacedTextView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        int dpToPx2 = UiComponents.dpToPx(context3, 6);
        Context context4 = lineSpacedTextView.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        int dpToPx3 = UiComponents.dpToPx(context4, 4);
        Context context5 = lineSpacedTextView.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        lineSpacedTextView.setPadding(dpToPx, dpToPx2, dpToPx3, UiComponents.dpToPx(context5, 6));
        lineSpacedTextView.setOnClickListener(new ClickAction2(this, openUrl, 5));
        return lineSpacedTextView;
    }

    /**
     * Rebuilds the grid from plans, placing cards two per row in list order.
     */
    public final void renderPlans() {
        GridLayout gridLayout = this.planGrid;
        gridLayout.removeAllViews();
        Iterator it = this.plans.iterator();
        Double maxPricePerDay;
        // With no plans the maximum stays null, so no discount can be computed.
        if (!it.hasNext()) {
            maxPricePerDay = null;
        } else {
            double pricePerDay = ((VipProduct) it.next()).pricePerDay();
            while (it.hasNext()) {
                pricePerDay = Math.max(pricePerDay, ((VipProduct) it.next()).pricePerDay());
            }
            maxPricePerDay = pricePerDay;
        }
        int i = 0;
        for (Object obj : this.plans) {
            int i2 = i + 1;
            if (i >= 0) {
                VipProduct plan = (VipProduct) obj;
                // Discount against the highest daily price, shown only from 5% to 70%.
                Integer num = null;
                // A plan at the highest price, or a maximum of zero or less, gets no discount.
                if (maxPricePerDay != null && maxPricePerDay > 0.0d && plan.pricePerDay() < maxPricePerDay) {
                    // Example: a maximum of 1.0 per day and a plan at 0.345 give (1 − 0.345) × 100
                    // = 65.5, which the cast truncates to 65. A plan at 0.97 gives 3, which is
                    // hidden.
                    int percent = (int) ((1 - plan.pricePerDay() / maxPricePerDay) * 100);
                    if (5 <= percent && percent < 71) {
                        num = percent;
                    }
                }
                int id = plan.id;
                Integer valueOf3 = this.selectedPlanId;
                // A card is marked selected only when its id equals selectedPlanId. A null
                // selectedPlanId selects no card.
                boolean z = valueOf3 != null && id == valueOf3.intValue();
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                LinearLayout linearLayout = UiComponents.createVerticalLayout(context, new PlanCardBuilder(this, z, plan, num));
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                layoutParams.width = 0;
                layoutParams.height = -2;
                // Example: index 3 goes to column 1, row 1.
                int column = i % 2;
                // Width 0 with column weight 1.0 splits the width equally between the two columns.
                layoutParams.columnSpec = GridLayout.spec(column, 1.0f);
                layoutParams.rowSpec = GridLayout.spec(i / 2);
                int dpToPx;
                // Each card gets 5dp on its inner side, giving a 10dp gap between the columns.
                // Rows after the first get a 10dp top margin.
                if (column == 0) {
                    dpToPx = 0;
                } else {
                    Context context2 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    dpToPx = UiComponents.dpToPx(context2, 5);
                }
                int dpToPx2;
                if (i < 2) {
                    dpToPx2 = 0;
                } else {
                    Context context3 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    dpToPx2 = UiComponents.dpToPx(context3, 10);
                }
                int dpToPx3;
                if (column == 1) {
                    dpToPx3 = 0;
                } else {
                    Context context4 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                    dpToPx3 = UiComponents.dpToPx(context4, 5);
                }
                layoutParams.setMargins(dpToPx, dpToPx2, dpToPx3, 0);
                gridLayout.addView(linearLayout, layoutParams);
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    /**
     * The container is emptied first, so repeated calls still show a single spinner.
     */
    public final void showLoading() {
        this.plans = EmptyList.INSTANCE;
        this.planGrid.removeAllViews();
        LinearLayout linearLayout = this.progressContainer;
        linearLayout.removeAllViews();
        ProgressBar progressBar = new ProgressBar(getContext());
        Context context = progressBar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getColor(R.color.vip_gold)));
        linearLayout.addView(progressBar);
        updateButton();
    }

    public final void updateButton() {
        Object obj;
        Iterator it = this.plans.iterator();
        while (true) {
            // plan stays null when selectedPlanId is null or no plan has that id.
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                int i = ((VipProduct) obj).id;
                Integer num = this.selectedPlanId;
                if (num != null && i == num.intValue()) {
                    break;
                }
            }
        }
        VipProduct plan = (VipProduct) obj;
        boolean z = true;
        // Enabled only when a matching plan exists and no payment is in progress.
        if (plan == null || this.paying) {
            z = false;
        }
        MaterialButton materialButton = this.payButton;
        materialButton.setEnabled(z);
        materialButton.setAlpha(materialButton.isEnabled() ? 1.0f : 0.35f);
        // The label priority is the in-progress text, then the prompt to choose, then
        // selectedPlan's display name followed by the matched plan's price.
        materialButton.setText(this.paying ? "正在创建订单…" : plan == null ? "请选择方案" : this.selectedPlan.displayName + "支付 " + plan.formatPrice());
    }

    /**
     * Every change to paying refreshes the button's state and label.
     */
    public final void setPaying(boolean paying) {
        this.paying = paying;
        updateButton();
    }
}
