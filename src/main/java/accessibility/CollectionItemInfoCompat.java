/*
 * Wraps a platform CollectionItemInfo in an Object field. A factory builds it from row and column
 * positions and spans plus a selected flag.
 */
package accessibility;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import mainthread.MainLooperCallback;

public final class CollectionItemInfoCompat {
    public static CollectionItemInfoCompat cachedInstance;
    public Object collectionItemInfo;

    /**
     * Starts with a placeholder Object and creates a Handler on the main looper whose
     * MainLooperCallback is given this instance.
     */
    public CollectionItemInfoCompat() {
        this.collectionItemInfo = new Object();
        new Handler(Looper.getMainLooper(), new MainLooperCallback(this));
    }

    /**
     * Passes false as the heading flag and selected last, matching obtain(rowIndex, rowSpan,
     * columnIndex, columnSpan, heading, selected); it uses the bare constructor, so no Handler is
     * created.
     */
    public static CollectionItemInfoCompat createCollectionItemInfo(boolean selected, final int rowIndex, final int rowSpan, final int columnIndex, final int columnSpan) {
        final Object info = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        final CollectionItemInfoCompat compat = new CollectionItemInfoCompat(0);
        compat.collectionItemInfo = info;
        return compat;
    }

    // Bare instance without a handler; the caller sets the wrapped info.
    public CollectionItemInfoCompat(int unused) {}
}
