package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdador.android.R;
import app.ui.kit.UiComponents;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A vertical caption plus a wrapping row of toggle chips, one per (key, label) pair. Which chips
 * look selected is read from the shared selectionMap.
 */
public final class ChoiceGroupView extends LinearLayout {
    public final LinkedHashMap selectionMap;
    public final ArrayList buttons;

    public ChoiceGroupView(Context context, String str, List list, LinkedHashMap linkedHashMap) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(list, "entries");
        this.selectionMap = linkedHashMap;
        this.buttons = new ArrayList();
        setOrientation(1);
        addView(UiComponents.createCaption(context, str));
        FlowLayout flowLayout = new FlowLayout(context, UiComponents.dpToPx(context, 8), UiComponents.dpToPx(context, 8));
        ArrayList arrayList = this.buttons;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str2 = (String) pair.getFirst();
            TextView createStyledText = UiComponents.createStyledText(context, (String) pair.getSecond(), 14.0f, 0, 12);
            createStyledText.setGravity(17);
            createStyledText.setMinHeight(UiComponents.dpToPx(context, 34));
            createStyledText.setPadding(UiComponents.dpToPx(context, 12), 0, UiComponents.dpToPx(context, 12), 0);
            createStyledText.setCompoundDrawablePadding(UiComponents.dpToPx(context, 6));
            createStyledText.setClickable(true);
            createStyledText.setFocusable(true);
            UiComponents.flashForeground(createStyledText);
            // The click handler gets the key, not the label. Two entries with the same key
            // therefore share one map entry and always show the same state.
            createStyledText.setOnClickListener(new ClickAction2(this, str2, 1));
            // Kept in entry order so that refreshSelection restyles every chip created here.
            arrayList.add(new Pair(str2, createStyledText));
            flowLayout.addView(createStyledText);
        }
        UiComponents.applyVerticalMargins(flowLayout, 10, 2);
        addView(flowLayout);
        // Run once at build time so the initial styling matches the map before any click.
        refreshSelection();
    }

    /**
     * Restyles every chip from selectionMap. Call this after the map changes, since nothing here
     * observes it.
     */
    public final void refreshSelection() {
        Drawable drawable;
        Drawable mutate;
        Iterator it = this.buttons.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str = (String) pair.getFirst();
            TextView textView = (TextView) pair.getSecond();
            // Only an explicit Boolean.TRUE counts as selected. A missing key, null or FALSE shows
            // the plain style.
            boolean areEqual = Intrinsics.areEqual(this.selectionMap.get(str), Boolean.TRUE);
            ButtonStyle buttonStyle = areEqual ? ButtonStyle.DARK : ButtonStyle.PLAIN;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            textView.setBackground(UiComponents.toneBackground(context, buttonStyle, 8));
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            textView.setTextColor(context2.getColor(UiComponents.toneTextColor(buttonStyle)));
            UiComponents.applyFontWeight(textView, areEqual ? 500 : 400);
            // mutate() gives this chip its own drawable state, so the tint does not spread to
            // other users of the same resource. If the resource can't be loaded, the chip simply
            // shows no check.
            if (areEqual && (drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_md_check)) != null
                    && (mutate = drawable.mutate()) != null) {
                Context context3 = getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                mutate.setTint(context3.getColor(R.color.on_brand_primary));
                Context context4 = getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                int dpToPx = UiComponents.dpToPx(context4, 12);
                Context context5 = getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                // setCompoundDrawablesRelative uses the drawable's current bounds, so they must be
                // set here, as a 12dp square.
                mutate.setBounds(0, 0, dpToPx, UiComponents.dpToPx(context5, 12));
            } else {
                // A null drawable removes a check left over from an earlier selected state.
                mutate = null;
            }
            textView.setCompoundDrawablesRelative(mutate, null, null, null);
            textView.setSelected(areEqual);
        }
    }
}
