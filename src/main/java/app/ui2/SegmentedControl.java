package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;

import app.ui.kit.UiComponents;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * A row of equally wide choices, one of them selected; a tap on another choice selects it and
 * hands its label to the listener.
 */
public final class SegmentedControl extends LinearLayout {
    public Function1 listener;
    public String selected;

    public SegmentedControl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = UiComponents.dpToPx(context, 3);
        setPadding(pad, pad, pad, pad);
        setBackground(UiComponents.buildBackgroundWithDefaults(context, 10, R.color.surface_tint, null, 12));
    }

    public final void setItems(List labels, String selected, Function1 listener) {
        this.listener = listener;
        removeAllViews();
        for (Object item : labels) {
            String label = (String) item;
            TextView chip = UiComponents.createStyledText(getContext(), label, 14.0f, R.color.text_primary, 8);
            chip.setGravity(17);
            chip.setMinHeight(UiComponents.dpToPx(getContext(), 36));
            chip.setTag(label);
            chip.setOnClickListener(new ClickAction2(this, label, 2));
            addView(chip, new LayoutParams(0, -2, 1.0f));
        }
        selectLabel(selected, false);
    }

    /**
     * Marks the chip whose label is given; the others are shown unselected.
     */
    public final void selectLabel(String label, boolean animate) {
        this.selected = label;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            boolean on = label != null && label.equals(chip.getTag());
            chip.setSelected(on);
            chip.setBackground(on ? UiComponents.buildBackgroundWithDefaults(getContext(), 8, R.color.surface_card, null, 12) : null);
            UiComponents.applyFontWeight((TextView) chip, on ? 600 : 400);
        }
    }
}
