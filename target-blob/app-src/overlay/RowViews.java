package overlay;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one AI suggestion row.
 */
public final class RowViews {
    public final LinearLayout root;
    public final TextView cards;
    public final TextView winRate;

    public RowViews(LinearLayout root, TextView cards, TextView winRate) {
        this.root = root;
        this.cards = cards;
        this.winRate = winRate;
    }
}
