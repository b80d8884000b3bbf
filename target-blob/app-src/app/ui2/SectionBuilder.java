package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DimensionHelpers;
import app.ui.kit.UiComponents;
import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import overlay.ClickDispatcher;
import app.sorting.ChoiceComparator;
import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * A Function1 over the LinearLayout being built. Kind selects the layout, and the fields are cast
 * according to it.
 */
public final class SectionBuilder implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Serializable third;
    public final Object fourth;

    /**
     * Always kind 2. third holds the actions to be sorted, first holds the extras appended after
     * them, and fourth is the dialog the buttons act on.
     */
    public SectionBuilder(ArrayList third, ArrayList first, DialogBuilder second, Dialog fourth) {
        this.kind = 2;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    public SectionBuilder(Context first, Serializable second, Serializable third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
        case 0:
            Context host = (Context)this.first;
            LinkedHashMap map = (LinkedHashMap)this.second;
            ArrayList views = (ArrayList)this.third;
            Set selected = (Set)this.fourth;
            ViewGroup group = (LinearLayout)o;
            Intrinsics.checkNotNullParameter(group, "$this$horizontal");
            // The "classic" tile sets each key to whether it is in selected. The "loose" tile
            // below marks every key true. Both then refresh the views.
            DeferredAction classicAction = new DeferredAction(map, views, selected, 4);
            LinearLayout classicLayout = UiComponents.createVerticalLayout(host, new SectionBuilder(host, "经典规则", "常见牌型组合", classicAction, 1));
            int classicHeight = UiComponents.dpToPx(host, 58);
            // Width 0 with weight 1 gives the two 58dp tiles equal widths. Only the second tile
            // gets a 10dp start margin, which leaves the gap between them.
            group.addView(classicLayout, new LinearLayout.LayoutParams(0, classicHeight, 1.0F));
            MultiAction looseAction = new MultiAction(4, map, views);
            LinearLayout looseLayout = UiComponents.createVerticalLayout(host, new SectionBuilder(host, "宽松规则", "包含所有牌型", looseAction, 1));
            int looseHeight = UiComponents.dpToPx(host, 58);
            ViewGroup.MarginLayoutParams looseParams = new LinearLayout.LayoutParams(0, looseHeight, 1.0F);
            looseParams.setMarginStart(UiComponents.dpToPx(host, 10));
            group.addView(looseLayout, looseParams);
            return Unit.INSTANCE;
        case 1:
            Context context2 = (Context)this.first;
            String title = (String)this.second;
            String subtitle = (String)this.third;
            Function0 onClick = (Function0)this.fourth;
            LinearLayout linearLayout2 = (LinearLayout)o;
            Intrinsics.checkNotNullParameter(linearLayout2, "$this$vertical");
            // 16 is CENTER_VERTICAL, which centres the two text lines within the fixed tile
            // height.
            linearLayout2.setGravity(16);
            linearLayout2.setPadding(UiComponents.dpToPx(context2, 14), 0, UiComponents.dpToPx(context2, 14), 0);
            linearLayout2.setBackground(UiComponents.toneBackground(context2, ButtonStyle.PLAIN, 10));
            TextView styledText = UiComponents.createStyledText(context2, title, 15.0f, 0, 12);
            UiComponents.applyFontWeight(styledText, 600);
            linearLayout2.addView(styledText);
            TextView styledText2 = UiComponents.createStyledText(context2, subtitle, 12.0f, R.color.text_secondary, 8);
            UiComponents.applyVerticalMargins(styledText2, 4, 2);
            linearLayout2.addView(styledText2);
            // Only the title is announced. The subtitle is not part of the content description.
            linearLayout2.setContentDescription(title);
            linearLayout2.setClickable(true);
            linearLayout2.setFocusable(true);
            UiComponents.consumeTouches(linearLayout2);
            linearLayout2.setOnClickListener(new ClickDispatcher(onClick, 3));
            return Unit.INSTANCE;
        default:
            ArrayList sortedActions = (ArrayList)this.third;
            ArrayList extraActions = (ArrayList)this.first;
            DialogBuilder dialogBuilder = (DialogBuilder)this.second;
            Dialog dialog = (Dialog)this.fourth;
            LinearLayout linearLayout3 = (LinearLayout)o;
            Intrinsics.checkNotNullParameter(linearLayout3, "$this$vertical");
            // Only sortedActions is ordered by the comparator. extraActions keep their own order
            // and always come last.
            List actions = CollectionsKt.plus(CollectionsKt.sortedWith(sortedActions, new ChoiceComparator(5)), extraActions);
            int size = actions.size();
            int n = 0;
            int position = 0;
            while (position < size) {
                Object item = actions.get(position);
                position++;
                int next = n + 1;
                // n goes negative only if the counter overflows.
                if (n < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Action action = (Action)item;
                MaterialButton button = dialogBuilder.createButton(action, dialog);
                Context context3 = linearLayout3.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                // Text-style buttons are 42dp high and all others 46dp, always at full width (-1
                // is MATCH_PARENT).
                int buttonHeight = UiComponents.dpToPx(context3, action.kind == ActionKind.TEXT ? 42 : 46);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, buttonHeight);
                // Every button but the first gets an 8dp top margin, so there is no gap above the
                // first one.
                if (n > 0) {
                    layoutParams.topMargin = DimensionHelpers.dpToPx(linearLayout3, "getContext(...)", 8);
                }
                linearLayout3.addView(button, layoutParams);
                n = next;
            }
            return Unit.INSTANCE;
        }
    }
}
