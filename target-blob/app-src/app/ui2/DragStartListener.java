package app.ui2;

import android.content.ClipData;
import android.view.View;
import android.widget.TextView;

/**
 * Starts a drag and drop on a long press. The clip data carries the text, and the local state
 * carries the grid and payload for the drop target.
 */
public final class DragStartListener implements View.OnLongClickListener {
    public final TextView view;
    public final String text;
    public final DraggableTileGrid listener;
    public final Object payload;

    public DragStartListener(TextView view, String text, DraggableTileGrid listener, Object payload) {
        this.view = view;
        this.text = text;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View v) {
        ClipData clipData = ClipData.newPlainText("排序", this.text);
        View source = this.view;
        // Returns whether the drag started, which also reports whether the long press was
        // consumed.
        return source.startDragAndDrop(clipData, new View.DragShadowBuilder(source), new DraggedItem(this.listener, this.payload), 0);
    }
}
