/*
 * Reacts to layout changes of the view it is attached to, using the id given at construction to
 * decide what to do. With id 0 it refreshes a TrackingControlPanel indicator after every layout
 * pass. With any other id it posts a task for a CarouselLayoutManager, but only when the view's
 * bounds really changed. The target is cast according to the id, so the id and the target's type
 * must match.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final int $r8$classId;
    public final Object target;

    public CarouselLayoutListener(int i, Object obj) {
        this.$r8$classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i4, int i10, int i11, int i12, int i13, int i14, int i15) {
        switch (this.$r8$classId) {
            case 0:
                ((TrackingControlPanel) this.target).updateIndicator(false);
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // The new left, top, right and bottom (i, i4, i10, i11) are compared with the old
                // ones (i12 to i15). When all four match, nothing is posted.
                if (!(i == i12 && i4 == i13 && i10 == i14 && i11 == i15)) {
                    // Posting puts the task on the view's message queue, so it runs after the
                    // current layout pass and not inside it.
                    view.post(new androidx.lifecycle.PostLayoutTask(12, carouselLayoutManager));
                    return;
                }
                return;
        }
    }
}
