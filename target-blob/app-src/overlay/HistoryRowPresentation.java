package overlay;

import java.util.ArrayList;

/**
 * 一行历史记录的展示数据。
 */
public final class HistoryRowPresentation {

    public final int position;

    public final String label;

    /**
     * equals and hashCode use the list's contents, so changing this list after construction
     * changes the row's equality and hash.
     */
    public final ArrayList plays;

    public HistoryRowPresentation(int position, String label, ArrayList plays) {
        this.position = position;
        this.label = label;
        this.plays = plays;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HistoryRowPresentation) {
                HistoryRowPresentation other = (HistoryRowPresentation) o;
                // label and plays must be non-null, because both are dereferenced here and in
                // hashCode.
                if (position == other.position && label.equals(other.label) && plays.equals(other.plays)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(position) * 31;
        result = (label.hashCode() + result) * 31;
        return plays.hashCode() + result;
    }

    @Override
    public String toString() {
        return "HistoryRowPresentation(position=" + position + ", label=" + label + ", plays=" + plays + ")";
    }
}
