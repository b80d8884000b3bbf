package overlay;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

/**
 * 历史区单座位行的 View 引用，构建时创建、bind 时原位更新。
 */
public final class HistoryViews {

    /**
     * These are references to live views. View keeps Object.equals, so two instances are equal
     * only when they wrap the same four views.
     */
    public final LinearLayout root;

    public final CenteredTextView seat;

    public final TextView count;

    public final TagStripView plays;

    public HistoryViews (LinearLayout root, CenteredTextView seat, TextView count, TagStripView plays) {
        this.root = root;
        this.seat = seat;
        this.count = count;
        this.plays = plays;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HistoryViews)) {
            return false;
        }
        HistoryViews other = (HistoryViews) o;
        if (!Objects.equals(root, other.root)) {
            return false;
        }
        if (!Objects.equals(seat, other.seat)) {
            return false;
        }
        if (!Objects.equals(count, other.count)) {
            return false;
        }
        return Objects.equals(plays, other.plays);
    }

    @Override
    public int hashCode() {
        // All four views must be non-null here.
        int result = root.hashCode() * 31;
        result = (seat.hashCode() + result) * 31;
        result = (count.hashCode() + result) * 31;
        return plays.hashCode() + result;
    }

    @Override
    public String toString() {
        return "HistoryViews(root=" + root + ", seat=" + seat + ", count=" + count + ", plays=" + plays + ")";
    }
}
