package app.ui2;

import android.app.Dialog;
import android.view.View;

import app.dispatch.DimensionHelpers;
import app.rules.TrackerModeConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;

/**
 * Mode 0 opens a count picker for one tile. Mode 1 passes position to the dialog's contentBuilder,
 * then dismisses the dialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final int position;
    public final Object target;

    public ClickHandler(int i, Dialog dialog, DialogBuilder dialogBuilder) {
        this.mode = 1;
        this.owner = dialogBuilder;
        this.position = i;
        this.target = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TrackingControlPanel trackingControlPanel = (TrackingControlPanel) this.owner;
                String str = (String) this.target;
                TrackerModeConfig trackerConfig = trackingControlPanel.currentConfig;
                // The two jokers ("小"/"大") appear once per deck, every other rank four times per deck
                int i = (!Intrinsics.areEqual(str, "小") && !Intrinsics.areEqual(str, "大")) ? trackerConfig.deckCopies * 4 : trackerConfig.deckCopies;
                // The picker range starts at 0 and ends at i. With deckCopies 2, that is 8 for an
                // ordinary rank and 2 for a joker.
                IntProgression intProgression = IntProgression.Companion.fromClosedRange(0, i, 1);
                String concat = DimensionHelpers.withSuffix(str, " 的数量");
                int i2 = this.position;
                // Position indexes cardCounts and must be a valid index, or get throws.
                trackingControlPanel.setItemsDialog(concat, intProgression, ((Number) trackerConfig.cardCounts.get(i2)).intValue(), new RowBuilder(i2, trackerConfig, trackingControlPanel));
                return;
            default:
                DialogBuilder dialogBuilder = (DialogBuilder) this.owner;
                Dialog dialog = (Dialog) this.target;
                // The selection is delivered before the dialog closes.
                dialogBuilder.contentBuilder.invoke(Integer.valueOf(this.position));
                dialog.dismiss();
                return;
        }
    }

    public ClickHandler(TrackingControlPanel trackingControlPanel, String str, int i) {
        this.mode = 0;
        this.owner = trackingControlPanel;
        this.target = str;
        this.position = i;
    }
}
