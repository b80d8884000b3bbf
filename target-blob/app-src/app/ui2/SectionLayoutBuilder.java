package app.ui2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.MainActivity;
import com.evdador.android.R;

import java.util.ArrayList;

import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Fills one LinearLayout section of a TrackingControlPanel, with the section chosen by variant.
 * The views added come from the panel. An Android View can have only one parent, so each variant
 * may run only once per panel; a second run throws IllegalStateException.
 */
public final class SectionLayoutBuilder implements Function1 {
    public final int variant;
    public final MainActivity activity;
    public final TrackingControlPanel panel;

    public SectionLayoutBuilder(MainActivity activity, TrackingControlPanel panel, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public final Object invoke(Object receiver) {
        LinearLayout linearLayout = (LinearLayout) receiver;
        // Cases 2, 5 and 8 nest other variants (4, 7 and 5). Any variant outside 0–9 falls to the
        // default section.
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$horizontal");
                TrackingControlPanel panel = this.panel;
                MainActivity mainActivity = this.activity;
                ArrayList arrayList = panel.modeCells;
                int size = arrayList.size();
                int index = 0;
                for (int i = 0; i < size; i++) {
                    Object item = arrayList.get(i);
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow, so the first-cell test below
                    // stays correct.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    GameTagView gameTagView = (GameTagView) item;
                    gameTagView.setOnClickListener(new ClickAction2(gameTagView, panel, 0));
                    // Zero width with weight 1 shares the row equally. The first cell has no start
                    // margin and each later cell gets 10dp, so three cells get 0, 10 and 10dp.
                    ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    if (index > 0) {
                        marginLayoutParams.setMarginStart(UiComponents.dpToPx(mainActivity, 10));
                    }
                    linearLayout.addView(gameTagView, marginLayoutParams);
                    index = nextIndex;
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
                MainActivity mainActivity = this.activity;
                linearLayout.setPadding(UiComponents.dpToPx(mainActivity, 16), UiComponents.dpToPx(mainActivity, 6), UiComponents.dpToPx(mainActivity, 14), UiComponents.dpToPx(mainActivity, 6));
                linearLayout.setBackground(UiComponents.buildBackgroundWithDefaults(mainActivity, 0, 0, null, 15));
                TrackingControlPanel panel = this.panel;
                linearLayout.addView(panel.deckRow);
                linearLayout.addView(panel.playerRow);
                linearLayout.addView(panel.gameRow);
                linearLayout.addView(panel.divider);
                linearLayout.addView(panel.countSection);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
                MainActivity mainActivity = this.activity;
                FrameLayout frameLayout = new FrameLayout(mainActivity);
                // Lets the frame's children draw past its bounds.
                frameLayout.setClipChildren(false);
                TrackingControlPanel panel = this.panel;
                frameLayout.addView(UiComponents.createVerticalLayout(mainActivity, new SectionLayoutBuilder(panel, mainActivity, 4)));
                FadeOutView fadeOutView = panel.allGamesHint;
                // allGamesHint is layered over the nested variant-4 content, offset 42dp from the
                // top.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 8388661);
                layoutParams.topMargin = UiComponents.dpToPx(mainActivity, 42);
                frameLayout.addView(fadeOutView, layoutParams);
                linearLayout.addView(frameLayout);
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$horizontal");
                MainActivity mainActivity = this.activity;
                linearLayout.setPadding(UiComponents.dpToPx(mainActivity, 12), 0, 0, 0);
                // The detail text takes all width left over after the fixed chevron icon. Case 6
                // repeats this layout for positionDetail.
                linearLayout.addView(this.panel.ruleDetail, new LinearLayout.LayoutParams(0, -2, 1.0f));
                linearLayout.addView(UiComponents.createIcon(mainActivity, R.drawable.ic_md_chevron_right, 20, R.color.text_tertiary));
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
                TrackingControlPanel panel = this.panel;
                Context context = panel.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                linearLayout.addView(UiComponents.createHorizontalLayout(context, new HomeRowBuilder(panel, 4)));
                linearLayout.addView(panel.filterRow);
                FrameLayout gameModePanel = panel.gameModePanel;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = UiComponents.dpToPx(this.activity, 7);
                linearLayout.addView(gameModePanel, layoutParams);
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$horizontal");
                MainActivity mainActivity = this.activity;
                linearLayout.setMinimumHeight(UiComponents.dpToPx(mainActivity, 72));
                linearLayout.addView(UiComponents.wrapInFrame(mainActivity, UiComponents.createIcon(mainActivity, R.drawable.ic_md_auto_awesome, 20, R.color.text_primary)));
                LinearLayout textColumn = new LinearLayout(mainActivity);
                textColumn.setOrientation(1);
                TrackingControlPanel panel = this.panel;
                textColumn.addView(UiComponents.createHorizontalLayout(mainActivity, new SectionLayoutBuilder(mainActivity, panel, 7)));
                TextView textView = panel.subtitle;
                // Sets the top padding on the panel's own subtitle view, so the 4dp gap stays with
                // that view wherever it is shown.
                textView.setPadding(0, UiComponents.dpToPx(mainActivity, 4), 0, 0);
                textColumn.addView(textView);
                // The text column fills the space between the icon and aiSwitch, with 12dp on each
                // side.
                ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                marginLayoutParams.setMarginStart(UiComponents.dpToPx(mainActivity, 12));
                marginLayoutParams.setMarginEnd(UiComponents.dpToPx(mainActivity, 12));
                linearLayout.addView(textColumn, marginLayoutParams);
                linearLayout.addView(panel.aiSwitch);
                break;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$horizontal");
                MainActivity mainActivity = this.activity;
                linearLayout.setPadding(UiComponents.dpToPx(mainActivity, 12), 0, 0, 0);
                linearLayout.addView(this.panel.positionDetail, new LinearLayout.LayoutParams(0, -2, 1.0f));
                linearLayout.addView(UiComponents.createIcon(mainActivity, R.drawable.ic_md_chevron_right, 20, R.color.text_tertiary));
                break;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$horizontal");
                MainActivity mainActivity = this.activity;
                TextView titleView = UiComponents.createStyledText(mainActivity, "AI 智能提示", 16.0f, 0, 12);
                UiComponents.applyFontWeight(titleView, 600);
                linearLayout.addView(titleView);
                TextView vipLabel = this.panel.vipLabel;
                ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                marginLayoutParams.setMarginStart(UiComponents.dpToPx(mainActivity, 8));
                linearLayout.addView(vipLabel, marginLayoutParams);
                break;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
                MainActivity mainActivity = this.activity;
                linearLayout.setPadding(UiComponents.dpToPx(mainActivity, 16), 0, UiComponents.dpToPx(mainActivity, 16), 0);
                linearLayout.setBackground(UiComponents.buildBackgroundWithDefaults(mainActivity, 0, 0, null, 15));
                linearLayout.setContentDescription("AI智能提示入口");
                TrackingControlPanel panel = this.panel;
                linearLayout.addView(UiComponents.createHorizontalLayout(mainActivity, new SectionLayoutBuilder(mainActivity, panel, 5)));
                linearLayout.addView(panel.ruleEntry);
                linearLayout.addView(panel.positionEntry);
                break;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$screenScroll");
                TrackingControlPanel panel = this.panel;
                linearLayout.addView(panel.bannerCard);
                linearLayout.addView(panel.quickOptionsRow);
                LinearLayout configSection = panel.configSection;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = UiComponents.dpToPx(this.activity, 8);
                linearLayout.addView(configSection, layoutParams);
                linearLayout.addView(panel.lockedHint);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
                MainActivity mainActivity = this.activity;
                linearLayout.setPadding(UiComponents.dpToPx(mainActivity, 20), UiComponents.dpToPx(mainActivity, 12), UiComponents.dpToPx(mainActivity, 20), UiComponents.dpToPx(mainActivity, 12));
                linearLayout.setBackgroundColor(mainActivity.getColor(R.color.surface_background));
                TrackingControlPanel panel = this.panel;
                linearLayout.addView(panel.statusText);
                linearLayout.addView(panel.startButton);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same fields as the first constructor, with panel and activity in the opposite order. Both
     * orders are used inside invoke.
     */
    public SectionLayoutBuilder(TrackingControlPanel panel, MainActivity activity, int variant) {
        this.variant = variant;
        this.panel = panel;
        this.activity = activity;
    }
}
