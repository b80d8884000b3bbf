package app.ui2;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;

import app.dispatch.TaskRunner;
import app.rules.Direction;
import kotlin.jvm.internal.Ref;

/**
 * Selects one orientation chip. Tapping the chip that is already selected does nothing, and the
 * indicator does not animate.
 */
public final class ChipSelectListener implements View.OnClickListener {
    public final Direction option;
    public final Ref.ObjectRef selectedHolder;
    public final ArrayList items;
    public final ImageView indicator;

    public ChipSelectListener(Direction direction, Ref.ObjectRef holder, ArrayList arrayList, ImageView imageView) {
        this.option = direction;
        this.selectedHolder = holder;
        this.items = arrayList;
        this.indicator = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.selectedHolder.element != this.option) {
            this.selectedHolder.element = this.option;
            // Every chip is re-themed, so only the chip whose orientation equals option shows as
            // selected.
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                OrientationChip OrientationChip = (OrientationChip) iterator.next();
                boolean selected = (OrientationChip.orientation == this.option);
                OrientationChip.updateTheme(selected);
            }
            // The indicator fades out over 100ms. The end action then receives the new option.
            this.indicator.animate().alpha(0.0f).setDuration(100).withEndAction(new TaskRunner(6, this.indicator, this.option)).start();
        }
    }
}
