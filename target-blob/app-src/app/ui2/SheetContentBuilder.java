package app.ui2;

import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import model.AiPosition;
import app.config.AppConfig;
import app.config.Refreshable;
import app.payment.PreferenceStore;
import app.rules.ModeConfigFactory;
import app.ui.kit.UiComponents;
import com.evdador.android.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import overlay.ChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * For kind 0, value must be a PreferenceStore and rules a Refreshable. For other kinds, value is
 * the current game String and rules an AppConfig. A mismatch throws ClassCastException at the
 * casts.
 */
public final class SheetContentBuilder implements Function2 {
    public final MainActivity activity;
    public final int kind;
    public final Function rules;
    public final Object value;
    public SheetContentBuilder(MainActivity mainActivity, Object obj, Function payload, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.value = obj;
        this.rules = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PreferenceStore preferenceStore = (PreferenceStore) this.value;
                Refreshable refreshable = (Refreshable) this.rules;
                ViewGroup viewGroup = (LinearLayout) obj;
                BottomSheetDialog dialog = (BottomSheetDialog) obj2;
                Intrinsics.checkNotNullParameter(viewGroup, "$this$showPaperSheet");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                MainActivity hostActivity = this.activity;
                viewGroup.addView(UiComponents.createHorizontalLayout(hostActivity, new DialogContentBuilder(hostActivity, "AI \u663e\u793a\u4f4d\u7f6e", dialog, 4)));
                ChangeListener aiPositionSummary = new ChangeListener(hostActivity);
                // The summary starts from the stored position, before any selection is made.
                aiPositionSummary.showPosition(preferenceStore.getAiRecommendationPosition());
                SegmentedControl segmentedControl = new SegmentedControl(hostActivity);
                List positions = AiPosition.entries;
                // Items follow the AiPosition.entries order, and the stored position's value is
                // preselected.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
                Iterator it = positions.iterator();
                while (it.hasNext()) {
                    arrayList.add(((AiPosition) it.next()).label);
                }
                segmentedControl.setItems(arrayList, preferenceStore.getAiRecommendationPosition().label,
                        new DialogContentBuilder(preferenceStore, aiPositionSummary, refreshable, 2));
                UiComponents.applyVerticalMargins(segmentedControl, 12, 2);
                viewGroup.addView(segmentedControl);
                UiComponents.applyVerticalMargins(aiPositionSummary, 16, 2);
                // Added after the control, so the summary appears below it.
                viewGroup.addView(aiPositionSummary);
                return Unit.INSTANCE;
            default:
                String str = (String) this.value;
                AppConfig gameRepository = (AppConfig) this.rules;
                LinearLayout linearLayout = (LinearLayout) obj;
                BottomSheetDialog dialog2 = (BottomSheetDialog) obj2;
                Intrinsics.checkNotNullParameter(linearLayout, "$this$showPaperSheet");
                Intrinsics.checkNotNullParameter(dialog2, "dialog");
                MainActivity hostActivity2 = this.activity;
                linearLayout.addView(UiComponents.createTitle(hostActivity2, "\u5168\u90e8\u73a9\u6cd5"));
                Ref.ObjectRef holder = new Ref.ObjectRef();
                ArrayList arrayList2 = new ArrayList();
                GridLayout gridLayout = new GridLayout(hostActivity2);
                gridLayout.setColumnCount(3);
                gridLayout.setUseDefaultMargins(false);
                int index = 0;
                for (Object obj3 : ModeConfigFactory.allGames) {
                    int nextIndex = index + 1;
                    // The index can only go negative by overflowing past Integer.MAX_VALUE, which
                    // throws here.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String str2 = (String) obj3;
                    GameTagView gameTagView = new GameTagView(hostActivity2, true);
                    // Only a tag equal to the current game starts selected. If none matches, no
                    // tag is selected.
                    gameTagView.setGame(str2, Intrinsics.areEqual(str2, str));
                    gameTagView.setOnClickListener(
                            new SelectGameClickListener(holder, str2, arrayList2, gameTagView, gameRepository, dialog2));
                    arrayList2.add(gameTagView);
                    // Three columns: row is index / 3 and column is index % 3, so index 4 goes to
                    // row 1, column 1.
                    GridLayout.Spec specSpec = GridLayout.spec(index / 3);
                    GridLayout.Spec specSpec2 = GridLayout.spec(index % 3, 1.0f);
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(specSpec, specSpec2);
                    // Width 0 with column weight 1.0 splits each row into equal thirds.
                    layoutParams.width = 0;
                    layoutParams.setMargins(UiComponents.dpToPx(hostActivity2, 4), UiComponents.dpToPx(hostActivity2, 5),
                            UiComponents.dpToPx(hostActivity2, 4), UiComponents.dpToPx(hostActivity2, 5));
                    gridLayout.addView(gameTagView, layoutParams);
                    index = nextIndex;
                }
                LinearLayout.LayoutParams layoutParams2 =
                        new LinearLayout.LayoutParams(-1, -2);
                layoutParams2.topMargin = UiComponents.dpToPx(hostActivity2, 13);
                // Negative 4 dp start and end margins cancel the 4 dp side margins on each tag.
                // The outer tags then line up with the sheet edges.
                layoutParams2.setMarginStart(-UiComponents.dpToPx(hostActivity2, 4));
                layoutParams2.setMarginEnd(-UiComponents.dpToPx(hostActivity2, 4));
                linearLayout.addView(gridLayout, layoutParams2);
                return Unit.INSTANCE;
        }
    }
}
