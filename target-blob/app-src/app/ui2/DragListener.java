package app.ui2;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewParent;

import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reorders a DraggableTileGrid's items while one of its own tiles is dragged.
 */
public final class DragListener implements View.OnDragListener {

    public final DraggableTileGrid container;

    public DragListener(DraggableTileGrid draggableTileGrid) {
        this.container = draggableTileGrid;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        Object localState = dragEvent.getLocalState();
        DraggedItem dragPayload = null;
        if (localState instanceof DraggedItem) {
            dragPayload = (DraggedItem) localState;
        }
        // Drags started elsewhere return false, so this view receives no further events for them.
        if ((dragPayload != null ? dragPayload.owner : null) != this.container) {
            return false;
        }

        int action = dragEvent.getAction();
        // 1 is ACTION_DRAG_STARTED, 2 LOCATION, 3 DROP and 4 ENDED.
        if (action != 1) {
            if (action == 2 || action == 3) {
                DraggableTileGrid dt = this.container;
                Integer num = null;
                // Find the child under the drag position.
                IntIterator it = RangesKt.until(0, dt.getChildCount()).iterator();
                while (it.hasNext()) {
                    Object nextInt = it.next();
                    View childAt = dt.getChildAt(((Number) nextInt).intValue());
                    // Bounds are half-open, so a point on a shared edge belongs to one child only.
                    if (dragEvent.getX() >= childAt.getLeft() && dragEvent.getX() < childAt.getRight() && dragEvent.getY() >= childAt.getTop() && dragEvent.getY() < childAt.getBottom()) {
                        num = (Integer) nextInt;
                        break;
                    }
                }

                List list = dt.items;
                Object sourceItem = dragPayload.item;
                Intrinsics.checkNotNullParameter(list, "<this>");
                int indexOf = list.indexOf(sourceItem);
                // Moves only when over a child and the dragged item is still in the list.
                if (num != null && indexOf >= 0) {
                    dt.moveItem(indexOf, num);
                }
                return true;
            }
            if (action == 4) {
                DraggableTileGrid draggableTileGrid3 = this.container;
                draggableTileGrid3.selectedItem = null;
                ViewParent parent = draggableTileGrid3.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // Ending clears the selection, returns touch handling to the parent and rebinds
                // the list.
                draggableTileGrid3.setItems(draggableTileGrid3.items);
                return true;
            }
            return true;
        }

        DraggableTileGrid draggableTileGrid2 = this.container;
        draggableTileGrid2.selectedItem = dragPayload.item;
        ViewParent parent2 = draggableTileGrid2.getParent();
        if (parent2 != null) {
            // Stops the parent from taking over the gesture, such as scrolling, during the drag.
            parent2.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
