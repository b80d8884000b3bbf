package app.sorting;

import java.util.Comparator;

import app.payment.Option;
import kotlin.comparisons.ComparisonsKt;

/**
 * The orders of the lists that callers sort, chosen by kind: 3 puts the pay methods that are
 * enabled first.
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
                return 0;
        }
    }
}
