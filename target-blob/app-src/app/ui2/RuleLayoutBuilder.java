package app.ui2;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.rules.Direction;
import app.ui.kit.UiComponents;

import com.evdador.android.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Fills a LinearLayout in one of three ways picked by kind. What first to fourth hold depends on
 * kind, and every branch returns Unit.
 */
public final class RuleLayoutBuilder implements Function1 {

    public final int kind;
    public final AppCompatActivity context;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 0 reads first as the title text, second as a Function1 and third as a Dialog. Kind 1
     * reads first as the chip list and second as the current Direction. Any other kind reads first
     * as a list of sections and third as the list that collects the built groups.
     */
    public RuleLayoutBuilder(AppCompatActivity paywallTracker, Object listener, Object planGroupIndex, Object tasks, Object fadeAnimation, int i) {
        this.kind = i;
        this.context = paywallTracker;
        this.first = listener;
        this.second = planGroupIndex;
        this.third = tasks;
        this.fourth = fadeAnimation;
    }

    @Override
    public final Object invoke(Object receiver) {
        // kind selects which of the three layouts is filled in
        switch (kind) {
            case 0: {
                LinearLayout linearLayout = (LinearLayout) receiver;
                Intrinsics.checkNotNullParameter(linearLayout, "$this$createCenteredSurface");
                AppCompatActivity context = this.context;
                linearLayout.setPadding(UiComponents.dpToPx(context, 22), UiComponents.dpToPx(context, 22), UiComponents.dpToPx(context, 22), UiComponents.dpToPx(context, 22));
                linearLayout.addView(UiComponents.createTitle(context, (String) this.first));
                TextView newTextView = UiComponents.createStyledText(context, "请与游戏里的规则保持一致，AI 才能正确推算出牌。", 13.0f, R.color.text_secondary, 8);
                UiComponents.applyVerticalMargins(newTextView, 6, 2);
                linearLayout.addView(newTextView);
                LinearLayout linearLayout2 = UiComponents.createVerticalLayout(context, (Function1) this.second);
                UiComponents.applyVerticalMargins(linearLayout2, 20, 2);
                linearLayout.addView(linearLayout2);
                // Views stack in the order they are added, so this button row ends up below the
                // title, the hint and the content block.
                LinearLayout linearLayout3 = UiComponents.createHorizontalLayout(context, new DialogContentBuilder(context, (Dialog) this.third, (Function0) this.fourth, 3));
                UiComponents.applyVerticalMargins(linearLayout3, 24, 2);
                linearLayout.addView(linearLayout3);
                return Unit.INSTANCE;
            }
            case 1: {
                LinearLayout linearLayout4 = (LinearLayout) receiver;
                Intrinsics.checkNotNullParameter(linearLayout4, "$this$horizontal");
                java.util.Iterator iterator = ArrayIteratorKt.iterator(Direction.ENTRIES);
                int i = 0;
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    int i2 = i + 1;
                    // The index goes negative only after Integer.MAX_VALUE elements. In that case
                    // this throws instead of wrapping.
                    if (i >= 0) {
                        Direction direction2 = (Direction) obj;
                        OrientationChip orientationChip = new OrientationChip(this.context, direction2);
                        // Only the chip equal to the current Direction starts highlighted.
                        orientationChip.updateTheme(direction2 == ((Direction) this.second));
                        // Each listener gets the shared chip list, which this loop fills, so by
                        // the time a chip is tapped the list holds every chip.
                        orientationChip.setOnClickListener(new ChipSelectListener(direction2, (Ref.ObjectRef) this.third, (ArrayList) this.first, (ImageView) this.fourth));
                        ((ArrayList) this.first).add(orientationChip);
                        int dpToPx = UiComponents.dpToPx(this.context, 80);
                        // Width 0 with weight 1 gives every chip an equal share of the row, and
                        // the height is fixed at 80dp.
                        LinearLayout.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(0, dpToPx, 1.0f);
                        // Only chips after the first get the 8dp start margin, so the gaps fall
                        // between chips and not at the row edge.
                        if (i > 0) {
                            marginLayoutParams.setMarginStart(UiComponents.dpToPx(this.context, 8));
                        }
                        linearLayout4.addView(orientationChip, marginLayoutParams);
                        i = i2;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                LinearLayout linearLayout5 = (LinearLayout) receiver;
                Intrinsics.checkNotNullParameter(linearLayout5, "$this$showRulePopup");
                AppCompatActivity context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "<this>");
                LinearLayout linearLayout6 = new LinearLayout(context2);
                linearLayout6.setOrientation(LinearLayout.VERTICAL);
                linearLayout6.addView(UiComponents.createCaption(context2, "预设规则"));
                // SectionBuilder gets the same map and group list instances that the choice groups
                // below use and fill.
                LinearLayout linearLayout7 = UiComponents.createHorizontalLayout(context2, new SectionBuilder(context2, (LinkedHashMap) this.second, (ArrayList) this.third, (Set) this.fourth, 0));
                UiComponents.applyVerticalMargins(linearLayout7, 10, 2);
                linearLayout6.addView(linearLayout7);
                linearLayout5.addView(linearLayout6);
                // Adds one ChoiceGroupView per section, in list order, below the preset block. An
                // empty list leaves only the preset block.
                for (Pair section : (List<Pair>) this.first) {
                    String str = (String) section.getFirst();
                    List list = (List) section.getSecond();
                    ChoiceGroupView choiceGroupView = new ChoiceGroupView(context2, (String) str, list, (LinkedHashMap) this.second);
                    ((ArrayList) this.third).add(choiceGroupView);
                    UiComponents.applyVerticalMargins(choiceGroupView, 18, 2);
                    linearLayout5.addView(choiceGroupView);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
