package app.ui2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.kit.UiComponents;
import kotlin.jvm.functions.Function1;

/**
 * A row of equal segments, one per label, with one selected. A tap on another segment selects it
 * and hands its label to the listener (ClickAction2 kind 2).
 */
public final class SegmentedControl extends LinearLayout {
    public String selected;
    public Function1 listener;
    public final ArrayList segments;

    public SegmentedControl(Context context) {
        super(context);
        this.segments = new ArrayList();
        setOrientation(0);
        int padding = UiComponents.dpToPx(context, 3);
        setPadding(padding, padding, padding, padding);
        setBackground(UiComponents.buildBackgroundWithDefaults(context, 10, R.color.surface_tint, null, 8));
    }

    public final void setItems(List labels, String selected, Function1 listener) {
        removeAllViews();
        this.segments.clear();
        this.listener = listener;
        Context context = getContext();
        for (Object item : labels) {
            String label = (String) item;
            TextView segment = UiComponents.createStyledText(context, label, 14.0f, 0, 12);
            segment.setGravity(17);
            segment.setMinHeight(UiComponents.dpToPx(context, 32));
            segment.setOnClickListener(new ClickAction2(this, label, 2));
            this.segments.add(segment);
            addView(segment, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        selectLabel(selected, false);
    }

    /** Marks the segment with this label selected and the others not. */
    public final void selectLabel(String label, boolean animate) {
        this.selected = label;
        Context context = getContext();
        for (Object item : this.segments) {
            TextView segment = (TextView) item;
            boolean on = segment.getText().toString().equals(label);
            segment.setSelected(on);
            segment.setBackground(on ? UiComponents.toneBackground(context, ButtonStyle.PLAIN, 8) : null);
            segment.setTextColor(context.getColor(on ? R.color.text_primary : R.color.text_secondary));
        }
    }
}
