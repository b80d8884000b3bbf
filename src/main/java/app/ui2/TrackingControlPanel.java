/*
 * Builds the main tracking control screen and refreshes it from app state. The screen holds a
 * permission banner, three favourite-mode tabs with a sliding pointer, deck, player and variant
 * pickers, a card-count grid for the custom mode, the AI hint switch with its entries,
 * configuration rows, a quota status line and the start/stop button. The constructor creates every
 * view once and stacks a weighted scroll area above a bottom area. bindState is the refresh entry
 * point. It compares against the previous render, held in bound, currentConfig, lastGameModes,
 * lastUiState and trackingState, and skips any section whose inputs are unchanged. While tracking
 * is started, the configuration rows are dimmed and disabled.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.settings.AccessGateReason;
import app.settings.UserProfile;
import app.config.ActionClickListener;
import actions.ConfigAction;
import app.config.DialogShowAnimator;
import app.config.Refreshable;
import model.AiPosition;
import app.ui.builders.HexFormat;
import app.ui.builders.ScreenBuilder;
import com.google.android.material.card.MaterialCardView;
import color.AnimMath;
import com.google.android.material.button.MaterialButton;
import com.evdador.android.MainActivity;
import com.evdador.android.R;
import com.evdador.android.tracking.GameModeKt;
import com.evdador.android.tracking.protocol.RuntimeProfileRegistry;
import com.evdador.android.tracking.protocol.RuntimeProfileRegistryGenerated;
import app.dispatch.DialogMethodReference;
import overlay.ClickDispatcher;
import permissions.PermissionItem;
import permissions.SecureSettingKeys;
import com.google.android.material.progressindicator.IndeterminateDrawable;
import app.rules.Direction;
import app.rules.ModeConfigFactory;
import app.rules.TrackerModeConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import tracking.state.GamePhase;
import tracking.state.TrackingRuntimeStatus;
import tracking.state.TrackingSnapshot;
import app.payment.PreferenceStore;
import com.google.android.material.materialswitch.MaterialSwitch;
import app.ui.kit.UiComponents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;

/**
 * Vertical panel whose child views all live in final fields, so bindState only toggles visibility,
 * text and styling and never rebuilds the view tree.
 */
public final class TrackingControlPanel extends LinearLayout {
    /**
     * Taken from the second constructor argument and used for the start button callback and the
     * all-games dialog; the first argument only serves as the view context.
     */
    public final MainActivity activity;
    public final MaterialCardView bannerCard;
    public final TextView bannerText;
    /**
     * Holds exactly three GameTagView tabs. bindState fills them from the favourite-mode list, and
     * tabs past the end of that list become INVISIBLE so the row keeps its layout width.
     */
    public final ArrayList modeCells;
    public final LinearLayout filterRow;
    /**
     * Stays false until the first bindState pass through the rebuild block. Until then the pointer
     * jumps instead of animating, and the all-games hint logic is skipped.
     */
    public boolean bound;
    public final MaterialButton bottomCountButton;
    /**
     * Compared with Objects.equals on each bind to decide whether the mode selectors must be
     * rebuilt.
     */
    public TrackerModeConfig currentConfig;
    /**
     * Has one slot per entry of GameModeKt.gameModes, indexed like that list even though the grid
     * places the cells in reverse order.
     */
    public final TextView[] cardCountViews;
    public final LinearLayout countSection;
    public final LinearLayout deckRow;
    public final SegmentedControl deckPicker;
    public final View divider;
    public final MaterialButton handCountButton;
    public final FadeOutView allGamesHint;
    /**
     * Backs the favourite modes, the has_opened_all_games flag, the ai_enabled flag and the AI
     * recommendation position read by this panel.
     */
    public final PreferenceStore profileStore;

    /**
     * The drawable is created by the lazy provider on the first LOADING state and then reused for
     * later loads.
     */
    private final IndeterminateDrawable getLoadingIndicator() {
        return (IndeterminateDrawable) this.loadingIndicatorProvider.getValue();
    }

    /**
     * Passing true fully enables and shows both sections and hides the locked hint. Passing false
     * dims them to 55% alpha, disables every descendant and shows the hint.
     */
    private final void setConfigurationEnabled(boolean z) {
        this.lockedHint.setVisibility(z ? 8 : 0);
        for (LinearLayout linearLayout : Arrays.asList(new LinearLayout[]{this.quickOptionsRow, this.configSection})) {
            linearLayout.setAlpha(z ? 1.0f : 0.55f);
            UiComponents.setEnabledRecursive(linearLayout, z);
        }
    }

    /**
     * Returns full width, wrap-content height and a 12 dp top margin, as a new object on each call
     * so every row owns its own params.
     */
    public final LinearLayout.LayoutParams createRowParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        Context context = getContext();
        layoutParams.topMargin = UiComponents.dpToPx(context, 12);
        return layoutParams;
    }

    public final LinearLayout quickOptionsRow;
    public final LinearLayout ruleEntry;
    public final FrameLayout gameModePanel;
    /**
     * Holds the favourite list seen at the last rebuild; a change in it forces a rebuild even when
     * the config is equal.
     */
    public List lastGameModes;
    /**
     * Holds the AI section inputs from the last full redraw; an equal new state skips all AI view
     * updates except resyncing the switch.
     */
    public AiRenderState lastUiState;
    public final TrianglePointerView indicator;
    public final LinearLayout gameRow;
    public final SegmentedControl gamePicker;
    public final SegmentedControl playerPicker;
    public final LinearLayout playerRow;
    public final TextView positionDetail;
    public final LinearLayout positionEntry;
    public final MaterialButton startButton;
    public final TextView subtitle;
    public final MaterialSwitch aiSwitch;
    public final TextView vipLabel;
    public final TextView ruleDetail;
    public final LinearLayout profileRow;
    public final GlyphView orientationPreview;
    public final TextView orientationLabel;
    public final LinearLayout floatingWindowItem;
    public final LinearLayout moreSettingsItem;
    public final LinearLayout configSection;
    public final TextView lockedHint;
    public final Lazy loadingIndicatorProvider;
    public final TextView statusText;
    /**
     * Starts as null, so the first bindState always styles the start button.
     */
    public LoadState trackingState;
    /**
     * Is true only while bindState may be calling setChecked on the AI switch.
     */
    public boolean updatingSwitch;

    /**
     * Returns 17 for the exact pair (1, 3) and singleCardWidthDp * 54 / cardCount in integer
     * division otherwise. For example, (2, 3) gives 108 / 3 = 36, (1, 4) gives 54 / 4 = 13, and
     * (1, 3) gives 17 instead of 18. A cardCount of 0 with any other pair throws
     * ArithmeticException.
     */
    public static int calcCardSpacing(int singleCardWidthDp, int cardCount) {
        return (singleCardWidthDp != 1 || cardCount != 3) ? singleCardWidthDp * 54 / cardCount : 17;
    }

    /**
     * Several builders below receive this while construction is still under way. Any field they
     * read must already be assigned above them, so reordering these statements can hand a builder
     * a null field.
     */
    public TrackingControlPanel(MainActivity activity, MainActivity activity2) {
        super(activity);
        this.activity = activity2;
        this.profileStore = new PreferenceStore(activity, 1);
        MenuItemAction bannerAction = new MenuItemAction(this, 0);
        MaterialCardView overlayCardCreateStyledCard = new MaterialCardView(activity);
        overlayCardCreateStyledCard.setRadius(UiComponents.dpToPx(activity, 12));
        overlayCardCreateStyledCard.setCardElevation(0.0f);
        overlayCardCreateStyledCard.setCardBackgroundColor(activity.getColor(R.color.notice_surface));
        overlayCardCreateStyledCard.setStrokeColor(activity.getColor(R.color.notice_stroke));
        overlayCardCreateStyledCard.setStrokeWidth(UiComponents.dpToPx(activity, 1));
        overlayCardCreateStyledCard.setClickable(true);
        UiComponents.flashForeground(overlayCardCreateStyledCard);
        // The banner is created visible; bindState hides it when no permission issue is found.
        overlayCardCreateStyledCard.setOnClickListener(new ActionClickListener(12, bannerAction));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = UiComponents.dpToPx(activity, 12);
        overlayCardCreateStyledCard.setLayoutParams(layoutParams);
        overlayCardCreateStyledCard.addView(UiComponents.createHorizontalLayout(activity, new ConfigAction(activity, 3)));
        this.bannerCard = overlayCardCreateStyledCard;
        // The lookup runs after the content row is added to the card, and it expects that row to
        // contain a TextView with this id.
        View viewFindViewById = this.bannerCard.findViewById(R.id.readiness_banner_text);
        this.bannerText = (TextView) viewFindViewById;
        // The three cells must exist before the filter row builder and updateIndicator use
        // modeCells.
        ArrayList arrayList = new ArrayList(3);
        for (int i = 0; i < 3; i++) {
            arrayList.add(new GameTagView(activity, false));
        }
        this.modeCells = arrayList;
        this.filterRow = UiComponents.createHorizontalLayout(activity, new SectionLayoutBuilder(this, activity, 0));
        MenuItemAction menuItemAction = new MenuItemAction(this, 1);
        // The hint bubble is end-aligned, elevated and starts GONE. It shows a small triangle with
        // a 46 dp end margin above a text bubble, and bindState animates it in or hides it.
        FadeOutView fadeOutView = new FadeOutView(activity);
        fadeOutView.setOrientation(1);
        fadeOutView.setGravity(8388613);
        fadeOutView.setVisibility(8);
        fadeOutView.setElevation(UiComponents.dpToPxFloat(activity, 8.0f));
        TriangleView triangleView = new TriangleView(activity);
        ViewGroup.MarginLayoutParams triangleParams = new LinearLayout.LayoutParams(UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 6));
        triangleParams.setMarginEnd(UiComponents.dpToPx(activity, 46));
        fadeOutView.addView(triangleView, triangleParams);
        TextView textViewCreateStyledText = UiComponents.createStyledText(activity,
                "\u627e\u4e0d\u5230\u4f60\u7684\u73a9\u6cd5\uff1f\u70b9\u300c\u5168\u90e8\u73a9\u6cd5\u300d\u770b\u770b",
                13.0f, R.color.on_brand_primary, 8);
        UiComponents.applyFontWeight(textViewCreateStyledText, 500);
        int iDpToPx = UiComponents.dpToPx(activity, 9);
        textViewCreateStyledText.setPadding(UiComponents.dpToPx(activity, 12), iDpToPx, UiComponents.dpToPx(activity, 12), iDpToPx);
        textViewCreateStyledText.setBackground(UiComponents.buildBackgroundWithDefaults(activity, 8, R.color.brand_primary, null, 8));
        fadeOutView.addView(textViewCreateStyledText, new LinearLayout.LayoutParams(-2, -2));
        fadeOutView.setContentDescription("\u627e\u4e0d\u5230\u4f60\u7684\u73a9\u6cd5\uff1f\u6253\u5f00\u5168\u90e8\u73a9\u6cd5");
        fadeOutView.setClickable(true);
        fadeOutView.setOnClickListener(new ActionClickListener(8, menuItemAction));
        this.allGamesHint = fadeOutView;
        // The three segmented pickers are each wrapped in a labelled content row; bindState sets
        // their items and shows only the rows that apply to the current game.
        this.deckPicker = new SegmentedControl(activity);
        this.playerPicker = new SegmentedControl(activity);
        this.gamePicker = new SegmentedControl(activity);
        this.deckRow = UiComponents.createContentRow(activity, "\u724c\u526f", this.deckPicker);
        this.playerRow = UiComponents.createContentRow(activity, "\u4eba\u6570", this.playerPicker);
        this.gameRow = UiComponents.createContentRow(activity, "\u73a9\u6cd5", this.gamePicker);
        this.divider = UiComponents.createIndentedDivider(activity, 0);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(0, UiComponents.dpToPx(activity, 14), 0, UiComponents.dpToPx(activity, 14));
        // The custom-mode count section; its caption, grid and count rows are appended at the end
        // of the constructor.
        this.countSection = linearLayout;
        List<String> list = GameModeKt.gameModes;
        this.cardCountViews = new TextView[list.size()];
        // The two count buttons share one style and differ only in their click action.
        this.handCountButton = createCountButton(new MenuItemAction(this, 2));
        this.bottomCountButton = createCountButton(new MenuItemAction(this, 3));
        LinearLayout linearLayoutCreateVerticalLayout = UiComponents.createVerticalLayout(activity, new SectionLayoutBuilder(activity, this, 1));
        this.indicator = new TrianglePointerView(activity);
        // Children may draw outside the frame's bounds, so the pointer's overshoot animation is
        // not cut off. The content sits 7 dp lower, leaving room for the 14 x 8 dp pointer pinned
        // at the top-start corner and moved with translationX.
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setClipChildren(false);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = UiComponents.dpToPx(activity, 7);
        frameLayout.addView(linearLayoutCreateVerticalLayout, layoutParams3);
        frameLayout.addView(this.indicator, new FrameLayout.LayoutParams(UiComponents.dpToPx(activity, 14), UiComponents.dpToPx(activity, 8), 8388659));
        this.gameModePanel = frameLayout;
        this.quickOptionsRow = UiComponents.createVerticalLayout(activity, new SectionLayoutBuilder(activity, this, 2));
        // The switch starts unchecked; bindState later sets it from ai_enabled and the access
        // gate.
        MaterialSwitch settingItemCreateSwitch = UiComponents.createSwitch(activity, false, new HomeRowBuilder(this, 0));
        settingItemCreateSwitch.setContentDescription("AI \u667a\u80fd\u63d0\u793a");
        this.aiSwitch = settingItemCreateSwitch;
        TextView textViewCreateStyledText2 = UiComponents.createStyledText(activity, "\u4f1a\u5458", 11.0f, 0, 12);
        UiComponents.styleTag(textViewCreateStyledText2, PuzzleColor.PURPLE, false);
        this.vipLabel = textViewCreateStyledText2;
        this.subtitle = UiComponents.createStyledText(activity, "\u5b9e\u65f6\u63a8\u8350\u6bcf\u4e00\u624b\u51fa\u724c", 13.0f, R.color.text_secondary, 8);
        this.ruleDetail = UiComponents.createStyledText(activity, "", 14.0f, 0, 12);
        LinearLayout linearLayoutCreateContentRow = UiComponents.createContentRow(activity, "\u89c4\u5219", UiComponents.createHorizontalLayout(activity, new SectionLayoutBuilder(activity, this, 3)));
        linearLayoutCreateContentRow.setContentDescription("\u89c4\u5219\u8bbe\u7f6e\u5165\u53e3");
        linearLayoutCreateContentRow.setClickable(true);
        linearLayoutCreateContentRow.setFocusable(true);
        linearLayoutCreateContentRow.setForeground(UiComponents.createRippleBackground(activity, 8, 2));
        // Both entry rows are clickable and focusable with a ripple foreground, and bindState
        // shows them only while AI hints are effectively on.
        linearLayoutCreateContentRow.setOnClickListener(new RuleMenuClickListener(linearLayoutCreateContentRow, this, 0));
        this.ruleEntry = linearLayoutCreateContentRow;
        this.positionDetail = UiComponents.createStyledText(activity, "", 14.0f, 0, 12);
        LinearLayout linearLayoutCreateContentRow2 = UiComponents.createContentRow(activity, "\u4f4d\u7f6e", UiComponents.createHorizontalLayout(activity, new SectionLayoutBuilder(activity, this, 6)));
        linearLayoutCreateContentRow2.setPadding(0, 0, 0, UiComponents.dpToPx(activity, 4));
        linearLayoutCreateContentRow2.setContentDescription("AI\u663e\u793a\u4f4d\u7f6e\u8bbe\u7f6e\u5165\u53e3");
        linearLayoutCreateContentRow2.setClickable(true);
        linearLayoutCreateContentRow2.setFocusable(true);
        linearLayoutCreateContentRow2.setForeground(UiComponents.createRippleBackground(activity, 8, 2));
        linearLayoutCreateContentRow2.setOnClickListener(new RuleMenuClickListener(linearLayoutCreateContentRow2, this, 1));
        this.positionEntry = linearLayoutCreateContentRow2;
        this.profileRow = UiComponents.createVerticalLayout(activity, new SectionLayoutBuilder(activity, this, 8));
        this.orientationPreview = new GlyphView(activity, 1.0f);
        this.orientationLabel = UiComponents.createStyledText(activity, "", 14.0f, R.color.text_secondary, 8);
        // The preview and label passed in here are updated from the config's orientation on each
        // rebuild.
        this.floatingWindowItem = UiComponents.createActionRow(this.orientationPreview, this.orientationLabel, activity,
                "\u60ac\u6d6e\u7a97", "\u753b\u9762\u671d\u5411", new MenuItemAction(this, 4));
        this.moreSettingsItem = UiComponents.createActionRow(UiComponents.createIcon(activity, R.drawable.ic_md_tune, 20, R.color.text_primary), null, activity,
                "\u66f4\u591a\u8bbe\u7f6e",
                "\u60ac\u6d6e\u7a97\u9884\u89c8\u3001\u724c\u5e8f\u3001\u51fa\u724c\u884c\u4e0e\u663e\u793a",
                new MenuItemAction(this, 5));
        // Groups the profile row, floating window row and more-settings row, each 12 dp apart.
        // setConfigurationEnabled dims this group together with the quick-options row.
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(1);
        linearLayout2.addView(this.profileRow, createRowParams());
        linearLayout2.addView(this.floatingWindowItem, createRowParams());
        linearLayout2.addView(this.moreSettingsItem, createRowParams());
        this.configSection = linearLayout2;
        // Hidden at creation; it appears only when setConfigurationEnabled(false) runs during
        // tracking.
        TextView textViewCreateStyledText3 = UiComponents.createStyledText(activity,
                "\u672c\u5c40\u914d\u7f6e\u5df2\u9501\u5b9a\uff0c\u505c\u6b62\u8bb0\u724c\u540e\u53ef\u4fee\u6539",
                13.0f, R.color.text_secondary, 8);
        textViewCreateStyledText3.setVisibility(8);
        textViewCreateStyledText3.setGravity(17);
        textViewCreateStyledText3.setContentDescription("\u672c\u5c40\u914d\u7f6e\u5df2\u9501\u5b9a");
        textViewCreateStyledText3.setPadding(0, UiComponents.dpToPx(activity, 16), 0, 0);
        this.lockedHint = textViewCreateStyledText3;
        // The click goes to onStartStop on the stored activity. The label, tone and icon set here
        // are replaced by bindState for each load state.
        MaterialButton materialButtonCreateToneButton = UiComponents.createToneButton(activity, "\u5f00\u59cb\u8bb0\u724c", ButtonStyle.DARK, new DialogMethodReference(0, this.activity, TrackingController.class, "onStartStop", "onStartStop()V", 0, 0, 6));
        materialButtonCreateToneButton.setMinHeight(UiComponents.dpToPx(activity, 52));
        materialButtonCreateToneButton.setIconSize(UiComponents.dpToPx(activity, 14));
        this.startButton = materialButtonCreateToneButton;
        Refreshable refreshable = new Refreshable(activity, 7);
        // The loading drawable is not built here; getLoadingIndicator creates it on first use.
        this.loadingIndicatorProvider = LazyKt.lazy(refreshable);
        TextView textViewCreateStyledText4 = UiComponents.createStyledText(activity, "", 13.0f, R.color.text_secondary, 8);
        textViewCreateStyledText4.setGravity(17);
        textViewCreateStyledText4.setMaxLines(1);
        textViewCreateStyledText4.setVisibility(8);
        textViewCreateStyledText4.setPadding(0, 0, 0, UiComponents.dpToPx(activity, 8));
        // Single-line and GONE until bindState has a quota or membership message.
        this.statusText = textViewCreateStyledText4;
        // Placeholder config used until the first bindState, which always replaces it because
        // bound is still false.
        this.currentConfig = ModeConfigFactory.resolveConfig("斗地主", 3, "\u9ed8\u8ba4");
        this.lastGameModes = Collections.emptyList();
        setOrientation(1);
        setBackgroundColor(activity.getColor(R.color.surface_background));
        // Height 0 with weight 1 lets the scroll area take all the space left after the bottom
        // layout, which keeps its natural height.
        addView(UiComponents.createScrollContainer(activity, 20, new SectionLayoutBuilder(this, activity, 9)), new LinearLayout.LayoutParams(-1, 0, 1.0f));
        addView(UiComponents.createVerticalLayout(activity, new SectionLayoutBuilder(activity, this, 10)));
        linearLayout.addView(UiComponents.createCaption(getContext(), "\u6bcf\u79cd\u724c\u7684\u5f20\u6570"));
        // Fixed at 8 columns; the cell position is derived from the placement counter.
        GridLayout gridLayout = new GridLayout(getContext());
        gridLayout.setColumnCount(8);
        gridLayout.setUseDefaultMargins(false);
        // The grid is filled from the last card kind to the first.
        int iNextInt = 0;
        // iNextInt counts the cells placed, giving row iNextInt / 8 and column iNextInt % 8, while
        // the view is stored under its list index. With 15 kinds, index 14 lands at (0, 0), index
        // 6 becomes cell 8 at (1, 0), and index 0 becomes cell 14 at (1, 6).
        for (int iIntValue2 = list.size() - 1; iIntValue2 >= 0; iIntValue2--) {
            int i3 = iNextInt + 1;
            String str = (String) GameModeKt.gameModes.get(iIntValue2);
            TextView countView = UiComponents.createStyledText(getContext(), "0", 15.0f, 0, 12);
            countView.setGravity(17);
            countView.setPadding(0, UiComponents.dpToPx(countView.getContext(), 5), 0, 0);
            this.cardCountViews[iIntValue2] = countView;
            LinearLayout linearLayoutCreateVerticalLayout2 = UiComponents.createVerticalLayout(getContext(), new ItemLayoutBuilder(str, countView, this, iIntValue2));
            GridLayout.LayoutParams layoutParams4 = new GridLayout.LayoutParams(GridLayout.spec(iNextInt / 8), GridLayout.spec(iNextInt % 8, 1.0f));
            // Zero width plus column weight 1 makes all columns equally wide. Each cell has 3 dp
            // margins on every side, and the grid's negative 3 dp start and end margins cancel the
            // outer cells' margins so the grid lines up with the section edges.
            layoutParams4.width = 0;
            layoutParams4.setMargins(UiComponents.dpToPx(getContext(), 3), UiComponents.dpToPx(getContext(), 3), UiComponents.dpToPx(getContext(), 3), UiComponents.dpToPx(getContext(), 3));
            gridLayout.addView(linearLayoutCreateVerticalLayout2, layoutParams4);
            iNextInt = i3;
        }
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams5.topMargin = UiComponents.dpToPx(getContext(), 11);
        layoutParams5.setMarginStart(-UiComponents.dpToPx(getContext(), 3));
        layoutParams5.setMarginEnd(-UiComponents.dpToPx(getContext(), 3));
        linearLayout.addView(gridLayout, layoutParams5);
        // Count rows in order: hand count, a row from HexFormat(11), then bottom count, each with
        // its own vertical margins.
        LinearLayout linearLayoutCreateHorizontalLayout = UiComponents.createHorizontalLayout(getContext(), new LabeledRowBuilder("\u624b\u724c\u6570\u91cf", this.handCountButton, 0));
        UiComponents.applyVerticalMargins(linearLayoutCreateHorizontalLayout, 14, 2);
        linearLayout.addView(linearLayoutCreateHorizontalLayout);
        LinearLayout linearLayoutCreateHorizontalLayout2 = UiComponents.createHorizontalLayout(getContext(), new HexFormat(11));
        UiComponents.applyVerticalMargins(linearLayoutCreateHorizontalLayout2, 6, 2);
        linearLayout.addView(linearLayoutCreateHorizontalLayout2);
        LinearLayout linearLayoutCreateHorizontalLayout3 = UiComponents.createHorizontalLayout(getContext(), new LabeledRowBuilder("\u5e95\u724c\u6570\u91cf", this.bottomCountButton, 0));
        UiComponents.applyVerticalMargins(linearLayoutCreateHorizontalLayout3, 14, 2);
        linearLayout.addView(linearLayoutCreateHorizontalLayout3);
        // Registered last, once every view this panel owns exists.
        this.filterRow.addOnLayoutChangeListener(new CarouselLayoutListener(0, this));
    }

    /**
     * The flag is saved and the hint hidden before the busy check, so the custom-mode hint stops
     * appearing even when the dialog cannot open. When the activity is busy the method returns
     * without a dialog. Otherwise the sheet is built around the currently selected game and placed
     * in a NestedScrollView with its scrollbar hidden.
     */
    public final void showAllGamesDialog() {
        this.profileStore.prefs.edit().putBoolean("has_opened_all_games", true).apply();
        this.allGamesHint.hide();
        MainActivity activity = this.activity;
        if (activity.isBusy()) {
            return;
        }
        String strLoadSelectedGame = activity.appContainer().preferences.getSelectedGame();
        ConfigAction configAction = new ConfigAction(activity, 0);
        SheetContentBuilder sheetContentBuilder = new SheetContentBuilder(activity, strLoadSelectedGame, configAction, 1);
        BottomSheetDialog sectionData = new BottomSheetDialog(activity);
        LinearLayout linearLayoutCreateVerticalLayout = UiComponents.createVerticalLayout(activity, new DialogContentBuilder(activity, sheetContentBuilder, sectionData, 5));
        NestedScrollView nestedScrollView = new NestedScrollView(activity, null);
        nestedScrollView.setVerticalScrollBarEnabled(false);
        nestedScrollView.addView(linearLayoutCreateVerticalLayout);
        sectionData.setContentView(nestedScrollView);
        sectionData.setOnShowListener(new DialogShowAnimator(sectionData, 1));
        sectionData.show();
    }

    /**
     * Zeroed minimum sizes and insets let the button shrink to its text. The unfold icon sits
     * after the text (icon gravity 4) with 3 dp spacing, and the padding is 8 dp at the start and
     * 6 dp at the end.
     */
    public final MaterialButton createCountButton(Function0 onClick) {
        MaterialButton materialButton = new MaterialButton(getContext(), null);
        materialButton.setGravity(17);
        materialButton.setTextAlignment(1);
        materialButton.setAllCaps(false);
        materialButton.setSingleLine(true);
        materialButton.setTextSize(14.0f);
        materialButton.setMinHeight(0);
        materialButton.setMinimumHeight(0);
        materialButton.setMinWidth(0);
        materialButton.setMinimumWidth(0);
        Context context = materialButton.getContext();
        materialButton.setCornerRadius(UiComponents.dpToPx(context, 8));
        materialButton.setInsetTop(0);
        materialButton.setInsetBottom(0);
        Context context2 = materialButton.getContext();
        int iDpToPx = UiComponents.dpToPx(context2, 8);
        Context context3 = materialButton.getContext();
        materialButton.setPadding(iDpToPx, 0, UiComponents.dpToPx(context3, 6), 0);
        Context context4 = materialButton.getContext();
        materialButton.setTextColor(context4.getColor(R.color.text_primary));
        Context context5 = materialButton.getContext();
        materialButton.setBackgroundTintList(ColorStateList.valueOf(context5.getColor(R.color.surface_tint)));
        materialButton.setIconResource(R.drawable.ic_md_unfold_more);
        Context context6 = materialButton.getContext();
        materialButton.setIconTint(ColorStateList.valueOf(context6.getColor(R.color.text_primary)));
        Context context7 = materialButton.getContext();
        materialButton.setIconSize(UiComponents.dpToPx(context7, 15));
        materialButton.setIconGravity(4);
        Context context8 = materialButton.getContext();
        materialButton.setIconPadding(UiComponents.dpToPx(context8, 3));
        Context context9 = materialButton.getContext();
        materialButton.setRippleColor(ColorStateList.valueOf(context9.getColor(R.color.surface_tint)));
        materialButton.setOnClickListener(new ClickDispatcher(onClick, 2));
        return materialButton;
    }

    /**
     * The range is expanded into a list of integers. Each value gets a label with the suffix 张,
     * and the index of i in that list becomes the preselected row. For example, range 17..20 with
     * i = 19 gives labels 17张 to 20张 and selectedIndex 2. When i is outside the range, indexOf
     * returns -1. The values list is also handed to the ScreenBuilder, which receives onSelect.
     */
    public final void setItemsDialog(String title, IntProgression range, int i, Function1 onSelect) {
        List values = new ArrayList();
        for (Object value : range) {
            values.add(value);
        }
        Context context = getContext();
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.title = title;
        ArrayList labels = new ArrayList(values.size());
        Iterator it = values.iterator();
        while (it.hasNext()) {
            labels.add(((Number) it.next()).intValue() + "\u5f20");
        }
        // Autoboxing i to Integer makes indexOf match by equals against the boxed range values.
        int indexOf = values.indexOf(i);
        ScreenBuilder screenBuilder = new ScreenBuilder(6, onSelect, values);
        dialogBuilder.extras = labels;
        dialogBuilder.selectedIndex = indexOf;
        dialogBuilder.contentBuilder = screenBuilder;
        DialogBuilder.addTextButton$default(dialogBuilder, "取消");
        dialogBuilder.show();
    }

    /**
     * Targets the first cell that is both selected and VISIBLE. With no such cell the pointer
     * becomes INVISIBLE. When the cell has not been laid out yet (width 0), the pointer keeps its
     * old offset. The offset centres the 14 dp pointer on the cell: left 100 px, width 80 px and
     * 14 dp = 42 px give 100 + 40 - 21 = 119 px.
     */
    public final void updateIndicator(boolean z) {
        Object next;
        Iterator it = this.modeCells.iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                GameTagView gameTagView = (GameTagView) next;
                if (gameTagView.isSelected() && gameTagView.getVisibility() == 0) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        GameTagView gameTagView2 = (GameTagView) next;
        TrianglePointerView trianglePointerView = this.indicator;
        trianglePointerView.setVisibility(gameTagView2 == null ? 4 : 0);
        if (gameTagView2 == null || gameTagView2.getWidth() == 0) {
            return;
        }
        float left = gameTagView2.getLeft() + (gameTagView2.getWidth() / 2.0f);
        Context context = getContext();
        float fDpToPx = left - (UiComponents.dpToPx(context, 14) / 2.0f);
        // Cancelling first stops an earlier slide from fighting the new target or overwriting the
        // jump below.
        trianglePointerView.animate().cancel();
        if (z) {
            // Animated moves take 320 ms with a mild overshoot; with z false the pointer jumps
            // straight to the new position.
            trianglePointerView.animate().translationX(fDpToPx).setDuration(320L).setInterpolator(new OvershootInterpolator(0.8f)).start();
        } else {
            trianglePointerView.setTranslationX(fDpToPx);
        }
    }

    /**
     * Refreshes the panel in four independent stages: mode selectors, permission banner, AI
     * section, and the quota line with the start button. Each stage is skipped or trimmed when its
     * inputs match the last render. It ends by locking the configuration while tracking runs.
     */
    public final void bindState(TrackerModeConfig trackerModeConfig, TrackingSnapshot trackingSnapshot, AccessGateReason accessGateReason, TrackingRuntimeStatus trackingRuntimeStatus, UserProfile userProfile) {
        String gameName = trackerModeConfig.game;
        // Whether tracking is running comes only from the runtime status and decides both the
        // ACTIVE load state and the configuration lock.
        boolean zIsReadyForTracking = trackingRuntimeStatus.started;
        List f88 = this.profileStore.getFavoriteModes();
        SharedPreferences prefs = this.profileStore.prefs;
        // The mode selectors are rebuilt only when the config or the favourite list changed.
        if (!this.bound || !Objects.equals(this.currentConfig, trackerModeConfig) || !Objects.equals(this.lastGameModes, f88)) {
            // Holds the game from before this call, or null on the first bind, so the hint logic
            // below runs only when a bound panel switches games.
            String str = this.bound ? this.currentConfig.game : null;
            this.currentConfig = trackerModeConfig;
            int i = 0;
            for (Object obj : this.modeCells) {
                int i2 = i + 1;
                GameTagView gameTagView = (GameTagView) obj;
                // Cell i shows the i-th favourite and is selected when that favourite equals the
                // config's game. With two favourites, the third cell becomes INVISIBLE.
                String str2 = i < f88.size() ? (String) f88.get(i) : null;
                gameTagView.setVisibility(str2 == null ? 4 : 0);
                if (str2 != null) {
                    gameTagView.setGame(str2, str2.equals(gameName));
                }
                i = i2;
            }
            // Animates only when an earlier bind already placed the pointer.
            updateIndicator(this.bound);
            int iPlayerCount = trackerModeConfig.playerCount;
            boolean zAreEqual = Objects.equals(gameName, "自定义");
            List variantNames = Collections.emptyList();
            List playerOptions;
            // Player options exist only for 自定义, 斗地主 and 跑得快, labelled with the suffix 人. Variant
            // names are requested for every game except 自定义, which gets no variants.
            if (!zAreEqual && !Arrays.asList(new String[]{"斗地主", "跑得快"}).contains(gameName)) {
                playerOptions = variantNames;
            } else {
                Iterable iterable = ModeConfigFactory.playerOptions(gameName);
                ArrayList arrayList = new ArrayList(iterable instanceof Collection ? ((Collection) iterable).size() : 10);
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((Number) it.next()).intValue() + "人");
                }
                playerOptions = arrayList;
            }
            if (!zAreEqual) {
                variantNames = ModeConfigFactory.variantNames(gameName, iPlayerCount);
            }
            // The custom game always keeps the panel for its deck row. Other games hide it only
            // when they have neither player options nor variants.
            this.gameModePanel.setVisibility(!zAreEqual && playerOptions.isEmpty() && variantNames.isEmpty() ? 8 : 0);
            this.deckRow.setVisibility(zAreEqual ? 0 : 8);
            if (zAreEqual) {
                // The deck picker offers 1副 or 2副 and preselects deckCopies followed by 副, so 2
                // selects 2副.
                this.deckPicker.setItems(Arrays.asList(new String[]{"1副", "2副"}), trackerModeConfig.deckCopies + "副", new HomeRowBuilder(this, 1));
            }
            this.playerRow.setVisibility(playerOptions.isEmpty() ? 8 : 0);
            if (!playerOptions.isEmpty()) {
                this.playerPicker.setItems(playerOptions, iPlayerCount + "人", new HomeRowBuilder(this, 2));
            }
            this.gameRow.setVisibility(variantNames.isEmpty() ? 8 : 0);
            if (!variantNames.isEmpty()) {
                this.gamePicker.setItems(variantNames, trackerModeConfig.variant, new HomeRowBuilder(this, 3));
            }
            // The divider and the card-count section appear only for the custom game.
            int i3 = zAreEqual ? 0 : 8;
            this.divider.setVisibility(i3);
            this.countSection.setVisibility(i3);
            if (zAreEqual) {
                int i4 = 0;
                // The n-th count in cardCounts goes to the view for the n-th entry of gameModes,
                // whatever grid cell that view occupies.
                for (Object obj2 : trackerModeConfig.cardCounts) {
                    int i5 = i4 + 1;
                    int iIntValue = ((Number) obj2).intValue();
                    TextView textView = this.cardCountViews[i4];
                    if (textView != null) {
                        textView.setText(String.valueOf(iIntValue));
                    }
                    i4 = i5;
                }
                this.handCountButton.setText(trackerModeConfig.handCount + "张");
                this.bottomCountButton.setText(trackerModeConfig.bottomCount + "张");
            }
            Direction orientation = trackerModeConfig.orientation;
            this.orientationPreview.setOrientation(orientation);
            this.orientationLabel.setText(AnimMath.directionLabel(orientation));
            // After a game change, the hint appears only when the new game is 自定义 and the
            // all-games dialog has never been opened; every other change hides it. Showing cancels
            // any pending hide, grows the bubble from its top-right corner after 150 ms over 250
            // ms, and schedules a hide after 5000 ms. That task is stored so a later show can
            // cancel it.
            if (str != null && !str.equals(gameName)) {
                FadeOutView fadeOutView = this.allGamesHint;
                if (Objects.equals(gameName, "自定义") && !prefs.getBoolean("has_opened_all_games", false)) {
                    VisibilityRunnable pendingHide = fadeOutView.pendingHide;
                    if (pendingHide != null) {
                        fadeOutView.removeCallbacks(pendingHide);
                    }
                    fadeOutView.setVisibility(0);
                    fadeOutView.setAlpha(0.0f);
                    fadeOutView.setScaleX(0.92f);
                    fadeOutView.setScaleY(0.92f);
                    fadeOutView.setPivotX(fadeOutView.getWidth());
                    fadeOutView.setPivotY(0.0f);
                    fadeOutView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(150L).setDuration(250L).start();
                    VisibilityRunnable fadeOutTask = new VisibilityRunnable(fadeOutView, 0);
                    fadeOutView.postDelayed(fadeOutTask, 5000L);
                    fadeOutView.pendingHide = fadeOutTask;
                } else {
                    fadeOutView.hide();
                }
            }
            // Recording the favourites and setting bound lets the next call skip this block when
            // nothing changed.
            this.lastGameModes = f88;
            this.bound = true;
        }
        Context context = getContext();
        // Collects the setup problems shown in the banner. The overlay item is added when overlays
        // cannot be drawn. The screen-share item is added at most once, when either of the two
        // secure keys reads 1; the break keeps it from being added twice.
        ArrayList listMissingPermissions = new ArrayList(10);
        boolean canDrawOverlays = Settings.canDrawOverlays(context);
        PermissionItem overlayPermission = PermissionItem.OVERLAY_PERMISSION;
        if (!canDrawOverlays) {
            listMissingPermissions.add(overlayPermission);
        }
        PermissionItem screenShareProtection = PermissionItem.SCREEN_SHARE_PROTECTION;
        for (int i6 = 0; i6 < 2; i6++) {
            String key = SecureSettingKeys.keys[i6];
            if (Settings.Secure.getInt(context.getContentResolver(), key, 0) == 1) {
                listMissingPermissions.add(screenShareProtection);
                break;
            }
        }
        // Two or more problems show a count message, for example 2 项设置会影响记牌，点此处理. One problem
        // shows its own text. None hides the banner and clears the text.
        this.bannerCard.setVisibility(listMissingPermissions.isEmpty() ? 8 : 0);
        Object firstMissing = listMissingPermissions.isEmpty() ? null : listMissingPermissions.get(0);
        this.bannerText.setText(listMissingPermissions.size() > 1 ? listMissingPermissions.size() + " 项设置会影响记牌，点此处理"
                : firstMissing == overlayPermission ? "\u60ac\u6d6e\u7a97\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bb0\u724c\u7ed3\u679c\u65e0\u6cd5\u663e\u793a"
                : firstMissing == screenShareProtection ? "\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u65e0\u6cd5\u8bb0\u724c\uff1f\u70b9\u6b64\u5904\u7406" : "");
        // AI rules count as supported only when a runtime profile matches the config and its
        // aiRulesKind is non-empty.
        RuntimeProfileRegistryGenerated.Profile profile = RuntimeProfileRegistry.findProfile(trackerModeConfig);
        String aiRules = profile != null ? profile.aiRulesKind : null;
        boolean noAiRules = aiRules == null || aiRules.length() == 0;
        boolean zSupportsAiRules = !noAiRules;
        // AI hints count as on only when ai_enabled is stored and no access gate applies, and only
        // then is the game name part of the render state.
        boolean z = prefs.getBoolean("ai_enabled", false) && accessGateReason == null;
        String str3 = z ? gameName : null;
        AiPosition aiPosition = this.profileStore.getAiRecommendationPosition();
        AiRenderState aiRenderState = new AiRenderState(zSupportsAiRules, z, str3, accessGateReason, aiPosition);
        // The switch can differ from z even while the render state is unchanged, so both branches
        // resync it. The remaining AI views are touched only when the state differs from the last
        // full redraw.
        if (Objects.equals(this.lastUiState, aiRenderState)) {
            this.updatingSwitch = true;
            if (this.aiSwitch.isChecked() != z) {
                this.aiSwitch.setChecked(z);
            }
            this.updatingSwitch = false;
        } else {
            this.profileRow.setVisibility(!noAiRules ? 0 : 8);
            this.vipLabel.setVisibility(accessGateReason == null ? 8 : 0);
            // Only LOGIN_REQUIRED switches the subtitle to the login text; other gate reasons just
            // show the member label.
            this.subtitle.setText(accessGateReason == AccessGateReason.LOGIN_REQUIRED ? "\u767b\u5f55\u540e\u4f7f\u7528" : "\u5b9e\u65f6\u63a8\u8350\u6bcf\u4e00\u624b\u51fa\u724c");
            this.updatingSwitch = true;
            if (this.aiSwitch.isChecked() != z) {
                this.aiSwitch.setChecked(z);
            }
            this.updatingSwitch = false;
            this.ruleEntry.setVisibility(z ? 0 : 8);
            this.ruleDetail.setText(gameName + "\u89c4\u5219\u7ec6\u8282");
            this.positionEntry.setVisibility(z ? 0 : 8);
            this.positionDetail.setText(aiPosition.label);
            this.lastUiState = aiRenderState;
        }
        // isValidAt is given epoch seconds, not milliseconds.
        long jCurrentTimeMillis = System.currentTimeMillis() / 1000;
        // Without credentials the message is null and the status line is hidden. A valid
        // entitlement shows the unlimited membership text. Otherwise the trial text is shown, and
        // totalTrialCount 3 with trialCount 1 gives …3 次 · 剩余 1 次.
        String strFormatTrialQuotaMessage = userProfile.hasCredentials() ? (userProfile.getEntitlement().isValidAt(jCurrentTimeMillis) ? "\u4f1a\u5458 \u00b7 \u65e0\u9650\u6b21" : "\u4eca\u65e5\u514d\u8d39 " + userProfile.totalTrialCount + " 次 · 剩余 " + userProfile.trialCount + " 次") : null;
        this.statusText.setText(strFormatTrialQuotaMessage != null ? strFormatTrialQuotaMessage : "");
        this.statusText.setContentDescription(strFormatTrialQuotaMessage);
        this.statusText.setVisibility(strFormatTrialQuotaMessage == null ? 8 : 0);
        // A started runtime wins over the snapshot phase; otherwise LOADING and ERROR map to their
        // own states and every other phase maps to IDLE.
        LoadState loadState = zIsReadyForTracking ? LoadState.ACTIVE : trackingSnapshot.phase == GamePhase.LOADING ? LoadState.LOADING : trackingSnapshot.phase == GamePhase.ERROR ? LoadState.FAILED : LoadState.IDLE;
        // The button is restyled only when the state changes; only IDLE uses the dark tone.
        if (this.trackingState != loadState) {
            this.trackingState = loadState;
            UiComponents.applyButtonTone(this.startButton, loadState == LoadState.IDLE ? ButtonStyle.DARK : ButtonStyle.PLAIN);
            // Labels and icons are chosen by ordinal, assuming IDLE, LOADING, FAILED and ACTIVE in
            // that declaration order, so reordering LoadState changes what the button shows.
            this.startButton.setText(switch (loadState.ordinal()) {
                case 0:
                    yield "\u5f00\u59cb\u8bb0\u724c";
                case 1:
                    yield "\u5f15\u64ce\u52a0\u8f7d\u4e2d";
                case 2:
                    yield "\u542f\u52a8\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5";
                case 3:
                    yield "\u505c\u6b62\u8bb0\u724c";
                default:
                    throw new NoWhenBranchMatchedException();
            });
            switch (loadState.ordinal()) {
                case 0:
                    this.startButton.setIconResource(R.drawable.ic_start_tracking);
                    break;
                case 1:
                    // The loading state shows the lazily created indeterminate drawable as the
                    // icon and greys the label text.
                    this.startButton.setIcon(getLoadingIndicator());
                    MaterialButton materialButton = this.startButton;
                    Context context2 = getContext();
                    materialButton.setTextColor(context2.getColor(R.color.text_secondary));
                    break;
                case 2:
                    this.startButton.setIconResource(R.drawable.ic_md_warning);
                    Context context3 = getContext();
                    // The warning icon is tinted with the danger colour so the failed start stands
                    // out.
                    this.startButton.setIconTint(ColorStateList.valueOf(context3.getColor(R.color.danger)));
                    break;
                case 3:
                    this.startButton.setIconResource(R.drawable.ic_stop_tracking);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Configuration is editable only while tracking is not started.
        setConfigurationEnabled(!zIsReadyForTracking);
    }
}
