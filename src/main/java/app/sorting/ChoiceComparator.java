package app.sorting;

import java.util.Comparator;

import app.ui2.Action;
import app.ui2.ActionKind;

/**
 * Orders dialog buttons that sit side by side (kind 4): the confirming button (primary or
 * destructive) goes last, the others keep their order before it.
 */
public final class ChoiceComparator implements Comparator {
    public final int kind;

    public ChoiceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(rank((Action) a), rank((Action) b));
    }

    private static int rank(Action action) {
        return action.kind == ActionKind.PRIMARY || action.kind == ActionKind.DESTRUCTIVE ? 1 : 0;
    }
}
