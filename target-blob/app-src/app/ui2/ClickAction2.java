package app.ui2;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdador.android.ui.DetailActivity;
import app.ui.kit.ActivityHolder;
import app.ui.kit.UiComponents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

/**
 * Click listener chosen by kind. The kind fixes the expected types of group and tag, and a
 * mismatch throws ClassCastException on click.
 */
public final class ClickAction2 implements View.OnClickListener {

    public final int kind;
    public final View group;
    public final Object tag;

    public ClickAction2(View viewGroup, Object obj, int i) {
        this.kind = i;
        this.group = viewGroup;
        this.tag = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GameTagView gameTagView = (GameTagView) this.group;
                TrackingControlPanel trackingControlPanel = (TrackingControlPanel) this.tag;
                // Tapping the game that is already selected does nothing.
                if (!Intrinsics.areEqual(gameTagView.getGame(), trackingControlPanel.currentConfig.game)) {
                    trackingControlPanel.activity.onGameSelected(gameTagView.getGame());
                }
                break;
            case 1:
                ChoiceGroupView choiceGroupView = (ChoiceGroupView) this.group;
                String text = (String) this.tag;
                LinkedHashMap linkedHashMap = choiceGroupView.selectionMap;
                // A label with no entry counts as unselected, so its first tap selects it.
                linkedHashMap.put(text, !Intrinsics.areEqual(linkedHashMap.get(text), Boolean.TRUE));
                choiceGroupView.refreshSelection();
                break;
            case 2:
                SegmentedControl segmentedControl = (SegmentedControl) this.group;
                String label = (String) this.tag;
                // Taps are ignored while disabled or on the current label. The selection is
                // updated before the listener is notified.
                if (segmentedControl.isEnabled() && !Intrinsics.areEqual(label, segmentedControl.selected)) {
                    segmentedControl.selectLabel(label, true);
                    segmentedControl.listener.invoke(label);
                    break;
                }
                break;
            case 3:
                LinearLayout linearLayout = (LinearLayout) this.group;
                MaterialSwitch settingItem = (MaterialSwitch) this.tag;
                UiComponents.flashForeground(linearLayout);
                settingItem.toggle();
                break;
            case 4:
                LinearLayout linearLayout2 = (LinearLayout) this.group;
                Function0 action = (Function0) this.tag;
                UiComponents.flashForeground(linearLayout2);
                action.invoke();
                break;
            default:
                VipPaywallView paywallView = (VipPaywallView) this.group;
                String str = (String) this.tag;
                DetailActivity activityHolder = paywallView.listener;
                activityHolder.getClass();
                DetailActivity detailActivity = activityHolder;
                int i = DetailActivity.INITIAL_STATE;
                detailActivity.openUrl(str);
                break;
        }
    }
}
