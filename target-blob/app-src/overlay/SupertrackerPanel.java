package overlay;

import presenter.AndroidUtils;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import model.CardOrder;
import model.CounterMode;
import tracking.state.TrackingSnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 将 overlay 视图创建和按最新快照做视图绑定集中到一个类。
 */
public final class SupertrackerPanel {

    /** 计数与状态文本所用的 medium 字体。 */
    public static final Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    /** 座位名与余量数字所用字体：API 28 起取 600 字重，否则退回 medium。 */
    public static final Typeface rankTypeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? StyleUtils.createSemiboldTypeface() : mediumTypeface;

    public final Function0 listener;

    public final Context context;

    public final float density;

    /** 当前 overlay 配色。 */
    public final ThemePalette palette;

    /** 牌名与历史标签所用的 semibold 字体。 */
    public final Typeface semiboldTypeface;

    public CounterMode counterMode = CounterMode.OFF;

    public final ArrayList nameViews = new ArrayList<>();

    // 剩余牌计数列表，与 nameViews 一一对应。
    public final ArrayList countViews = new ArrayList<>();

    // 历史行视图列表。
    public final ArrayList rows = new ArrayList<>();

    // 无历史时显示的状态文本
    public TextView statusView;

    // 额度标签。
    public final TextView quotaView;

    // 手动重置按钮。
    public final ImageView manualResetAction;

    // 根视图。
    public final LinearLayout root;

    // 历史行面板。
    public LinearLayout historyRowsPanel;

    public final ArrayList containers;

    /**
     * ONE_ROW puts names left and history right, with quota and reset on the far right. TWO_ROW
     * puts names in a fixed 50dp band on top and history below, filling the rest.
     */
    public SupertrackerPanel (Context context, boolean light, LayoutMode layoutMode, Function0 listener) {
        this.listener = listener;
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        ThemePalette palette = light ? ThemePalette.LIGHT : ThemePalette.DARK;
        int themeDividerColor = palette.divider;
        this.palette = palette;
        // Resources.getFont needs API 26.
        Typeface st = context.getResources().getFont(R.font.supertracker_rank_semibold);
        this.semiboldTypeface = st;
        this.containers = new ArrayList<>();
        switch (layoutMode) {
            case ONE_ROW -> {
                LinearLayout root = new LinearLayout(context);
                root.setOrientation(LinearLayout.HORIZONTAL);
                root.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                // With width 0, the 0.55/0.45 weights split only the width left after quota and
                // reset, which are sized first.
                root.addView(buildNameColumn(dp(23)), new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 0.55f));
                View divider = new View(context);
                divider.setBackgroundColor(themeDividerColor);
                divider.setLayoutParams(new LinearLayout.LayoutParams(dp(1),
                        LinearLayout.LayoutParams.MATCH_PARENT));
                root.addView(divider);
                root.addView(buildHistoryPanel(), new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 0.45f));
                // quotaView and manualResetAction are final, so every branch must assign each
                // exactly once. The default branch throws instead.
                this.quotaView = buildQuotaView();
                root.addView(getQuotaView());
                ImageView action = buildResetButton();
                action.setVisibility(View.GONE);
                this.manualResetAction = action;
                root.addView(getManualResetAction());
                this.root = root;
            }
            case TWO_ROW -> {
                LinearLayout root = new LinearLayout(context);
                root.setOrientation(LinearLayout.VERTICAL);
                root.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                root.addView(buildNameColumn(dp(21)), new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
                View divider = new View(context);
                divider.setBackgroundColor(themeDividerColor);
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
                root.addView(divider);
                LinearLayout historyContainer = new LinearLayout(context);
                historyContainer.setOrientation(LinearLayout.HORIZONTAL);
                historyContainer.addView(buildHistoryPanel(), new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                this.quotaView = buildQuotaView();
                historyContainer.addView(getQuotaView());
                ImageView action = buildResetButton();
                action.setVisibility(View.GONE);
                this.manualResetAction = action;
                historyContainer.addView(getManualResetAction());
                root.addView(historyContainer, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
                this.root = root;
            }
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    /** 强调语义映射为当前配色中的颜色。 */
    public int colorFor(CountEmphasis emphasis) {
        // UNKNOWN and EXHAUSTED share the muted color.
        return switch (emphasis) {
            case UNKNOWN, EXHAUSTED -> palette.textMuted;
            case BOMB_RISK -> palette.warning;
            case NORMAL -> palette.text;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    /**
     * 构建牌名与剩余计数列：上方牌名，下方计数。
     */
    public LinearLayout buildNameColumn(int nameHeightPx) {
        Context ctx = context;
        LinearLayout container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.HORIZONTAL);
        ThemePalette palette = this.palette;
        GradientDrawable divDrawable = new GradientDrawable();
        divDrawable.setColor(palette.divider);
        divDrawable.setSize(dp(1), dp(1));
        container.setDividerDrawable(divDrawable);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // 末位参数为默认值掩码：以空快照得出牌名顺序
        OverlayPresentation presentation = AndroidUtils.present(
                new TrackingSnapshot(null, null, null, null, null, null, 0, 0, 0L, 0L,
                        0L, 0L, false, 0, null, null, null, null, 0, 0, null, 4194303),
                new CardOrder(CardOrder.DEFAULT_CARD_ORDER, CardOrder.DEFAULT_SEAT_ORDER, false));
        // The number and order of columns come from present() with the default order. bind later
        // writes into them by index, so its presentation must not yield more entries than this.
        ArrayList cardCounts = presentation.cardCounts;

        for (Object obj : cardCounts) {
            CardCountPresentation cc = (CardCountPresentation) obj;
            String rank = cc.rank;

            LinearLayout col = new LinearLayout(ctx);
            col.setOrientation(LinearLayout.VERTICAL);
            col.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

            TextView nameView = new TextView(ctx);
            nameView.setText(rank);
            nameView.setTextColor(palette.text);
            nameView.setBackgroundColor(palette.rankBackground);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            nameView.setTypeface(semiboldTypeface);
            nameView.setGravity(Gravity.CENTER);
            nameView.setIncludeFontPadding(false);
            nameView.setMaxLines(1);
            nameView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, nameHeightPx));
            nameViews.add(nameView);
            col.addView(nameView);

            View nameDivider = new View(ctx);
            nameDivider.setBackgroundColor(palette.divider);
            nameDivider.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
            col.addView(nameDivider);

            TextView countView = new TextView(ctx);
            // Same en dash that bind shows for a null count.
            countView.setText("–");
            countView.setTextColor(colorFor(CountEmphasis.UNKNOWN));
            countView.setTypeface(rankTypeface);
            // Tabular figures keep all digits the same width, so columns do not shift as counts
            // change.
            countView.setFontFeatureSettings("tnum");
            countView.setGravity(Gravity.CENTER);
            countView.setIncludeFontPadding(false);
            countView.setMaxLines(1);
            // Auto-sizes from 10 to 17dp in 1dp steps to fit the column. This needs API 26.
            countView.setAutoSizeTextTypeUniformWithConfiguration(10, 17, 1, TypedValue.COMPLEX_UNIT_DIP);
            // weight=1 填满剩余高度
            countView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            countViews.add(countView);
            col.addView(countView);

            container.addView(col);
        }

        // containers gathers every column and history panel in build order.
        containers.add(container);
        return container;
    }

    /**
     * 构建历史区域面板内容视图。
     * 上下排列四行，每行一个座位；另叠加一个无历史时显示的状态文本。
     */
    public FrameLayout buildHistoryPanel() {
        Context ctx = context;
        FrameLayout container = new FrameLayout(ctx);

        final LinearLayout contentContainer = new LinearLayout(ctx);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        ThemePalette palette = this.palette;

        GradientDrawable divDrawable = new GradientDrawable();
        divDrawable.setColor(palette.divider);
        divDrawable.setSize(dp(1), dp(1));
        contentContainer.setDividerDrawable(divDrawable);
        contentContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // 座位文字初始大小（px）
        final float seatTextSizePx = 12.5f * density;

        // There are exactly four view rows. bind hides any row without a matching presentation row
        // and never shows more than four.
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

            LinearLayout seatContainer = new LinearLayout(ctx);
            seatContainer.setOrientation(LinearLayout.HORIZONTAL);
            int themeHistorySeatColor = palette.seatBackground;
            int themeHistMetaColor = palette.seatText;
            seatContainer.setBackgroundColor(themeHistorySeatColor);

            CenteredTextView seatText = new CenteredTextView(ctx);
            seatText.configure(rankTypeface, seatTextSizePx, themeHistMetaColor);
            seatText.setLayoutParams(new LinearLayout.LayoutParams(dp(20), LinearLayout.LayoutParams.MATCH_PARENT));
            seatContainer.addView(seatText);

            TextView countText = new TextView(ctx);
            countText.setTextColor(themeHistMetaColor);
            countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            countText.setTypeface(rankTypeface);
            countText.setFontFeatureSettings("tnum");
            countText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            countText.setIncludeFontPadding(false);
            countText.setMaxLines(1);
            countText.setPadding(0, 0, dp(6), 0);
            // counterMode is still OFF at construction, so the count stays hidden until bind sets
            // a mode.
            countText.setVisibility(counterMode == CounterMode.OFF ? View.GONE : View.VISIBLE);
            countText.setLayoutParams(new LinearLayout.LayoutParams(dp(26), LinearLayout.LayoutParams.MATCH_PARENT));
            seatContainer.addView(countText);

            TagStripView plays = new TagStripView(ctx);
            Paint paint = plays.textPaint;
            paint.setTypeface(semiboldTypeface);
            // textPaint is edited directly, so updateTextMetrics and invalidate follow, the same
            // sequence bind uses.
            paint.setTextSize(12f * density);
            plays.updateTextMetrics();
            plays.invalidate();
            plays.setTextColor(palette.text);
            plays.setTagColor(palette.tagColor);
            plays.setEmptyText("空");
            plays.setEmptyColor(palette.textMuted);
            plays.setEmptyTypeface(mediumTypeface);
            plays.setTagHeight(dp(14));
            plays.setTagPaddingHorizontal(2.5f * density);
            plays.setTagGap(2f * density);
            plays.setTagRadius(dp(3));
            plays.setFadeWidth(dp(18));
            plays.setPadding(dp(6), 0, dp(2), 0);
            plays.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

            row.addView(seatContainer, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            View internalDiv = new View(ctx);
            internalDiv.setBackgroundColor(palette.divider);
            internalDiv.setLayoutParams(new LinearLayout.LayoutParams(dp(1), LinearLayout.LayoutParams.MATCH_PARENT));
            row.addView(internalDiv);
            row.addView(plays);

            HistoryViews views = new HistoryViews(row, seatText, countText, plays);
            rows.add(views);
            contentContainer.addView(row);
        }

        // The rows panel and statusView overlap in one FrameLayout, and bind keeps exactly one of
        // them visible.
        this.historyRowsPanel = contentContainer;
        container.addView(historyRowsPanel, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        statusView = new TextView(ctx);
        statusView.setTextColor(palette.statusText);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        statusView.setTypeface(mediumTypeface);
        statusView.setGravity(Gravity.CENTER);
        statusView.setIncludeFontPadding(false);
        statusView.setMaxLines(2);
        statusView.setEllipsize(TextUtils.TruncateAt.END);
        statusView.setVisibility(View.GONE);
        container.addView(statusView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        containers.add(container);
        return container;
    }

    public TextView buildQuotaView() {
        TextView v = new TextView(context);
        v.setText("");
        v.setTextColor(palette.statusText);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        v.setTypeface(mediumTypeface);
        v.setGravity(Gravity.CENTER);
        v.setIncludeFontPadding(false);
        v.setMaxLines(1);
        v.setEllipsize(TextUtils.TruncateAt.END);
        int horizontalPaddingPx = dp(6);
        v.setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0);
        v.setContentDescription(null);
        // Stays hidden until setQuotaText receives a non-null string.
        v.setVisibility(View.GONE);
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * 构建重置按钮。
     */
    public ImageView buildResetButton() {
        ImageView btn = new ImageView(context);
        btn.setImageResource(R.drawable.ic_overlay_reset);
        btn.setColorFilter(palette.textMuted);
        btn.setScaleType(ImageView.ScaleType.CENTER);
        btn.setClickable(true);
        btn.setFocusable(true);
        btn.setContentDescription("重置牌局");
        btn.setTooltipText(btn.getContentDescription());
        int widthDp = 30;
        btn.setLayoutParams(new LinearLayout.LayoutParams(dp(widthDp), LinearLayout.LayoutParams.MATCH_PARENT));
        btn.setOnClickListener(new ClickDispatcher(listener, 2));
        return btn;
    }

    /**
     * For example, with density 2.0, dp(23) = 46 px.
     */
    public int dp(int p) {
        return MathKt.roundToInt(p * density);
    }

    /** 手动重置按钮。 */
    public View getManualResetAction() {
        if (manualResetAction == null) { throw new UninitializedPropertyAccessException("manualResetAction"); }
        return manualResetAction;
    }

    /** 额度标签：构建时创建，setQuotaText 时更新。 */
    public TextView getQuotaView() {
        if (quotaView == null) { throw new UninitializedPropertyAccessException("quotaView"); }
        return quotaView;
    }

    /** 将最新 TrackingSnapshot 按各槽位渲染。 */
    public void bind(TrackingSnapshot snapshot, CardOrder displaySettings,
              CounterMode counterMode, int cardCount, int tagCount) {
        // The field is stored first because the per-row visibility below reads this.counterMode.
        this.counterMode = counterMode;
        OverlayPresentation presentation = AndroidUtils.present(snapshot, displaySettings);
        ArrayList rows = presentation.historyRows;
        ArrayList cardCounts = presentation.cardCounts;
        int index = 0;
        for (Object obj : cardCounts) {
            CardCountPresentation cc = (CardCountPresentation) obj;
            // index can become negative only if the int overflows, and this guard stops that.
            if (index < 0) {
                throw new ArithmeticException();
            }
            CardCountPresentation oc = cc;
            ((TextView) nameViews.get(index)).setText(oc.rank);
            ((TextView) nameViews.get(index)).setTextColor(oc.emphasis == CountEmphasis.EXHAUSTED ? palette.textMuted : palette.text);
            Integer count = oc.count;
            ((TextView) countViews.get(index)).setText(count != null ? String.valueOf(count) : "\u2013");
            ((TextView) countViews.get(index)).setTextColor(colorFor(oc.emphasis));
            index++;
        }
        boolean noHistory;
        // History counts as present only when some seat entry contains a non-empty inner list. An
        // empty map, empty seat lists and lists of empty plays all leave noHistory true.
        Collection collection = snapshot.playHistory.values();
        noHistory = true;
        label_0:
        {
            if (!collection.isEmpty()) {
                for (List list : (Collection<List>) collection) {
                    if (list == null || !list.isEmpty()) {
                        for (Object obj : list) {
                            if (!((List) obj).isEmpty()) {
                                noHistory = false;
                                break label_0;
                            }
                        }
                    }
                }
            }
        }
        // With no history, snapshot.message replaces the rows panel.
        statusView.setText(noHistory ? snapshot.message : "");
        statusView.setVisibility(noHistory ? View.VISIBLE : View.GONE);
        historyRowsPanel.setVisibility(noHistory ? View.GONE : View.VISIBLE);
        int historyRows = rows.size();
        // Zero rows are treated as one. Scale examples: 1 or 2 rows give 1.3 (3.0 and 1.5 are
        // capped), 3 rows give 1.0, and 4 rows give 0.75.
        int dynamicRows = historyRows < 1 ? 1 : historyRows;
        float heightByRows = Math.min(1.3f, 3.0f / dynamicRows);
        index = 0;
        // This iterates the four built view rows, while the local rows holds the presentation
        // rows. A view row whose index has no presentation row is hidden.
        for (Object obj : this.rows) {
            HistoryViews hr = (HistoryViews) obj;
            if (index < 0) {
                throw new ArithmeticException();
            }
            HistoryViews views = hr;
            HistoryRowPresentation hp = (HistoryRowPresentation) CollectionsKt.getOrNull(rows, index);
            LinearLayout root = views.root;
            CenteredTextView seat = views.seat;
            TagStripView plays = views.plays;
            TextView count = views.count;
            String str = "";
            if (hp == null) {
                root.setVisibility(View.GONE);
            } else {
                root.setVisibility(View.VISIBLE);
                int seatIndex = hp.position;
                // A seat missing from playedCounts counts as 0 played.
                Integer playedCount = (Integer) snapshot.playedCounts.get(seatIndex);
                int played = playedCount != null ? playedCount : 0;
                // Only the landlord seat gets tagCount extra. For example, cardCount 17 and
                // tagCount 3 give a hand total of 20 there and 17 elsewhere.
                Integer landlordCount = seatIndex == snapshot.landlordPosition ? tagCount : 0;
                int handTotal = cardCount + landlordCount;

                seat.setText(hp.label);
                int themeHistSeatMetaColor = palette.seatText;
                seat.configure(rankTypeface, 12.5f * heightByRows * density, themeHistSeatMetaColor);

                count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * heightByRows);
                count.setVisibility(this.counterMode == CounterMode.OFF ? View.GONE : View.VISIBLE);
                // This switches on the parameter. OFF leaves the text empty, and the count view is
                // already GONE.
                switch (counterMode) {
                    case REMAINING -> {
                        int remaining = handTotal - played;
                        // Remaining never shows negative. For example, 20 - 22 shows 0.
                        if (remaining < 0) {
                            remaining = 0;
                        }
                        str = String.valueOf(remaining);
                    }
                    case PLAYED -> str = String.valueOf(played);
                    case OFF -> {
                    }
                }
                count.setText(str);

                // 按行数缩放标签高度与文字大小
                plays.setTagHeight(14f * heightByRows * density);
                Paint paint = plays.textPaint;
                paint.setTypeface(semiboldTypeface);
                paint.setTextSize(12f * heightByRows * density);
                plays.updateTextMetrics();
                plays.invalidate();
                plays.setPlays(hp.plays);
            }
            index++;
        }
    }

    /**
     * null hides the label and clears its description. Any non-null string, even an empty one,
     * shows it.
     */
    public void setQuotaText(String a11yText) {
        getQuotaView().setText(a11yText == null ? "" : a11yText);
        getQuotaView().setContentDescription(a11yText);
        getQuotaView().setVisibility(a11yText == null ? View.GONE : View.VISIBLE);
    }
}
