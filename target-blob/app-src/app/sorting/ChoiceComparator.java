package app.sorting;

import java.util.Comparator;
import app.payment.Option;
import app.ui2.Action;
import app.ui2.ActionKind;
import kotlin.comparisons.ComparisonsKt;

/**
 * The orders of the lists that callers sort, chosen by kind: 3 puts the pay methods that are
 * enabled first; 4 orders dialog buttons that sit side by side, the confirming button (primary or
 * destructive) last, the others keeping their order before it.
 */
public final class ChoiceComparator implements Comparator {
    public final int kind;

    public ChoiceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 3:
                return ComparisonsKt.compareValues(!((Option) a).enabled, !((Option) b).enabled);
            default:
                return Integer.compare(rank((Action) a), rank((Action) b));
        }
    }

    private static int rank(Action action) {
        return action.kind == ActionKind.PRIMARY || action.kind == ActionKind.DESTRUCTIVE ? 1 : 0;
    }
}
