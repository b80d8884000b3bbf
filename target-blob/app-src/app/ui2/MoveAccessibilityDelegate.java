package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.evdador.android.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Offers screen-reader actions that move one item of the owner grid one step earlier or later.
 */
public final class MoveAccessibilityDelegate extends View.AccessibilityDelegate {

    public final int position;
    public final DraggableTileGrid owner;
    public final Object item;

    public MoveAccessibilityDelegate(int i, DraggableTileGrid draggableTileGrid, Object obj) {
        this.position = i;
        this.owner = draggableTileGrid;
        this.item = obj;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        Intrinsics.checkNotNullParameter(view, "host");
        Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Which actions are offered depends on the position given at construction: there is no
        // earlier action at index 0 and no later action at the last index.
        int i = this.position;
        if (i > 0) {
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(R.id.move_earlier, "向前移动"));
        }
        if (i < CollectionsKt.getLastIndex(this.owner.items)) {
            accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(R.id.move_later, "向后移动"));
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "host");
        Object obj = this.item;
        DraggableTileGrid draggableTileGrid = this.owner;
        if (i == R.id.move_earlier) {
            // The move uses the item's current index in owner.items, not the stored position. The
            // result of moveItem is returned as the handled flag.
            return draggableTileGrid.moveItem(draggableTileGrid.items.indexOf(obj), draggableTileGrid.items.indexOf(obj) - 1);
        }
        if (i == R.id.move_later) {
            return draggableTileGrid.moveItem(draggableTileGrid.items.indexOf(obj), draggableTileGrid.items.indexOf(obj) + 1);
        }
        // Any other action goes to the default handling.
        return super.performAccessibilityAction(view, i, bundle);
    }
}
