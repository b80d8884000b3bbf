package overlay;

import java.util.ArrayList;

/**
 * Value holder compared by the contents of both lists; hashCode is 31 times the cardCounts hash
 * plus the historyRows hash, which keeps it consistent with equals.
 */
public final class OverlayPresentation {
    public final ArrayList cardCounts;
    public final ArrayList historyRows;

    public OverlayPresentation(ArrayList arr1, ArrayList arr2) {
        this.cardCounts = arr1;
        this.historyRows = arr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OverlayPresentation) {
                OverlayPresentation that = (OverlayPresentation) obj;
                if (cardCounts.equals(that.cardCounts) &&
                        historyRows.equals(that.historyRows)) return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int outerHash;
        outerHash = cardCounts.hashCode() * 31;
        outerHash += historyRows.hashCode();
        return outerHash;
    }

    @Override
    public final String toString() {
        return "OverlayPresentation(cardCounts=" + this.cardCounts + ", historyRows=" + this.historyRows + ")";
    }
}
