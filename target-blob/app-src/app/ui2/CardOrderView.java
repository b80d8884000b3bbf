package app.ui2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.coroutines.context.ContextFoldOp;
import app.dispatch.DimensionHelpers;
import app.format.MultiPurposeFunction;
import app.payment.PreferenceStore;
import app.rules.TrackerModeConfig;
import app.ui.builders.IndexedLambda;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import model.CardOrder;
import model.CounterMode;
import model.Seat;
import overlay.ClickDispatcher;
import overlay.PredictionOverlayView;
import com.google.android.material.materialswitch.MaterialSwitch;
import java.util.Iterator;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings section for the card order and the seat order of the played-card rows. It also holds
 * the counter-mode and overlay-theme choosers and a one-line game summary.
 */
public final class CardOrderView extends LinearLayout {

    public final TextView resetOrderView;

    public final TextView resetRowView;

    public final DraggableTileGrid cardOrderList;

    public final DraggableTileGrid rowOrderList;

    public final PredictionOverlayView sortPanel;

    public final PreferenceStore settings;

    public final TextView summaryView;

    public final SegmentedControl themeChooser;

    public final SegmentedControl colorChooser;

    /**
     * Every final field is assigned before SettingsCardBuilder receives this view, so the content
     * it builds can reach all of them.
     */
    public CardOrderView(DetailActivity detailActivity, PreferenceStore store) {
        super(detailActivity);
        this.settings = store;
        this.colorChooser = new SegmentedControl(detailActivity);
        this.themeChooser = new SegmentedControl(detailActivity);
        this.sortPanel = new PredictionOverlayView(detailActivity, store);
        this.summaryView = UiComponents.createStyledText(detailActivity, "", 11.0f, R.color.text_tertiary, 8);
        // Both restore buttons show the same visible text. Only the content description given here
        // tells them apart for screen readers.
        this.resetOrderView = createRestoreButton("恢复默认牌序", new StateChangeAction(this, 0));
        this.resetRowView = createRestoreButton("恢复默认出牌行", new StateChangeAction(this, 1));
        DraggableTileGrid draggableTileGrid = new DraggableTileGrid(detailActivity, 8, 46, new IndexedLambda(15), new OverlaySettingsHandler(this, 7), new MultiPurposeFunction(1, this));
        draggableTileGrid.setContentDescription("牌序调整");
        this.cardOrderList = draggableTileGrid;
        DraggableTileGrid draggableTileGrid2 = new DraggableTileGrid(detailActivity, 1, 44, new IndexedLambda(16), new OverlaySettingsHandler(this, 8), new SeatTileBinder(this, detailActivity));
        draggableTileGrid2.setContentDescription("出牌行调整");
        this.rowOrderList = draggableTileGrid2;
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        setBackgroundColor(detailActivity.getColor(R.color.surface_grouped));
        addView(UiComponents.createScrollContainer(detailActivity, 16, new SettingsCardBuilder(detailActivity, this, 4)));

        List modes = CollectionsKt.listOf(CounterMode.values());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(modes, 10));
        Iterator it = modes.iterator();
        while (it.hasNext()) {
            arrayList.add(((CounterMode) it.next()).label);
        }
        // The current mode is matched by label, so getCounterMode().label must equal the label of
        // one CounterMode entry.
        this.colorChooser.setItems(arrayList, store.getCounterMode().label, new OverlaySettingsHandler(this, 2));
        // The theme choice comes from the "light_overlay" preference and is dark when the key is
        // unset.
        this.themeChooser.setItems(CollectionsKt.listOf(new String[]{"深色", "浅色"}), store.prefs.getBoolean("light_overlay", false) ? "浅色" : "深色", new OverlaySettingsHandler(this, 3));
        TrackerModeConfig trackerModeConfigLoadGameConfig = store.getModeConfig();
        int bottomCount = trackerModeConfigLoadGameConfig.bottomCount;
        String description = trackerModeConfigLoadGameConfig.describe();
        String handText = DimensionHelpers.formatCount(trackerModeConfigLoadGameConfig.handCount, "每人", "张");
        String bottomText = DimensionHelpers.formatCount(bottomCount, "底牌", "张");
        Iterable summarySource = CollectionsKt.listOf(new String[]{description, handText, bottomCount <= 0 ? null : bottomText});
        // The bottom-card part is left out when there are no bottom cards
        ArrayList summaryParts = new ArrayList();
        for (Object part : summarySource) {
            if (part != null) {
                summaryParts.add(part);
            }
        }
        this.summaryView.setText(CollectionsKt.joinToString(summaryParts, " · ", "", "", -1, "...", null));
        // The lists are filled last, because updateResetVisibility also refreshes sortPanel, which
        // must already exist.
        refreshCardLists();
    }

    /**
     * Reloads both orderings from the store. Call it after either one changes so the lists and the
     * restore buttons stay in step.
     */
    public final void refreshCardLists() {
        PreferenceStore preferenceStore = this.settings;
        preferenceStore.getClass();
        List listLoadOrderList = preferenceStore.readOrderedList("card_order", CardOrder.DEFAULT_CARD_ORDER, new ContextFoldOp(4));
        this.cardOrderList.setItems(listLoadOrderList);
        Iterable<Seat> iterableLoadSeatOrder = preferenceStore.getSeatOrder();
        ArrayList seats = new ArrayList();
        // Seats that resolve to null for the current game mode are dropped from the row list. The
        // game config is loaded again for each seat.
        for (Seat seat : iterableLoadSeatOrder) {
            if (seat.resolveFor(preferenceStore.getModeConfig().toGameMode()) != null) {
                seats.add(seat);
            }
        }
        this.rowOrderList.setItems(seats);
        updateResetVisibility();
    }

    /**
     * The visible text is always "恢复默认", and str only becomes the content description. The 48dp
     * minimum height keeps the button a usable touch target.
     */
    public final TextView createRestoreButton(String str, Function0 action) {
        Context context = getContext();
        context.getClass();
        TextView textViewCreateStyledText = UiComponents.createStyledText(context, "恢复默认", 13.0f, R.color.text_secondary, 8);
        textViewCreateStyledText.setContentDescription(str);
        textViewCreateStyledText.setGravity(17);
        textViewCreateStyledText.setMinimumHeight(UiComponents.dpToPx(textViewCreateStyledText.getContext(), 48));
        textViewCreateStyledText.setPadding(UiComponents.dpToPx(textViewCreateStyledText.getContext(), 8), 0, DimensionHelpers.viewDpToPx(textViewCreateStyledText, "getContext(...)", 4), 0);
        textViewCreateStyledText.setFocusable(true);
        textViewCreateStyledText.setForeground(UiComponents.createRippleBackground(textViewCreateStyledText.getContext(), 0, 3));
        textViewCreateStyledText.setOnClickListener(new ClickDispatcher(action, 4));
        return textViewCreateStyledText;
    }

    public final TextView createSectionTitle(String str) {
        Context context = getContext();
        context.getClass();
        TextView textViewCreateCaption = UiComponents.createCaption(context, str);
        textViewCreateCaption.setPadding(UiComponents.dpToPx(context, 4), UiComponents.dpToPx(context, 20), UiComponents.dpToPx(context, 4), UiComponents.dpToPx(context, 10));
        return textViewCreateCaption;
    }

    /**
     * The row's title string is also the switch's content description.
     */
    public final LinearLayout createToggleRow(int i, String str, String str2, boolean z, Function1 onToggle) {
        Context context = getContext();
        context.getClass();
        MaterialSwitch settingItemCreateSwitch = UiComponents.createSwitch(context, z, onToggle);
        settingItemCreateSwitch.setContentDescription(str);
        Context context2 = getContext();
        context2.getClass();
        return UiComponents.createHorizontalLayout(context2, new ItemLayoutBuilder(i, settingItemCreateSwitch, str, str2));
    }

    /**
     * A restore button is INVISIBLE (4) rather than GONE, so its space stays and the header does
     * not shift when it appears. Otherwise it is VISIBLE (0).
     */
    public final void updateResetVisibility() {
        PreferenceStore preferenceStore = this.settings;
        preferenceStore.getClass();
        List defaultOrder = CardOrder.DEFAULT_CARD_ORDER;
        this.resetOrderView.setVisibility(Intrinsics.areEqual(preferenceStore.readOrderedList("card_order", defaultOrder, new ContextFoldOp(4)), defaultOrder) ? 4 : 0);
        this.resetRowView.setVisibility(Intrinsics.areEqual(preferenceStore.getSeatOrder(), CardOrder.DEFAULT_SEAT_ORDER) ? 4 : 0);
        // sortPanel is refreshed on every check, so it follows each order change.
        this.sortPanel.refresh();
    }
}
