package presenter;

import com.evdador.android.tracking.GameModeKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import model.CardOrder;
import model.Seat;
import overlay.CardCountPresentation;
import overlay.CountEmphasis;
import overlay.HistoryRowPresentation;
import overlay.OverlayPresentation;
import tracking.state.TrackingSnapshot;

/**
 * Turns a snapshot into what the card-count panel shows, in the order the settings ask for.
 */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /**
     * One count per card of the order (null while unknown), and one history row per seat of the
     * order that sits at this table, its plays newest first. hideSelfPlays leaves out the
     * player's own row.
     */
    public static OverlayPresentation present(TrackingSnapshot snapshot, CardOrder order) {
        List ranks = GameModeKt.trackedRanks;
        ArrayList cardCounts = new ArrayList(order.cards.size());
        for (Object card : order.cards) {
            int index = ranks.indexOf(card);
            Integer count = (Integer) CollectionsKt.getOrNull(snapshot.remainingCards, index);
            CountEmphasis emphasis = count == null ? CountEmphasis.UNKNOWN
                    : count == 0 ? CountEmphasis.EXHAUSTED
                    : count >= 4 ? CountEmphasis.BOMB_RISK : CountEmphasis.NORMAL;
            cardCounts.add(new CardCountPresentation((String) card, count, emphasis));
        }
        ArrayList historyRows = new ArrayList();
        for (Object item : order.seats) {
            Seat seat = (Seat) item;
            Integer position = seat.resolveFor(snapshot.mode);
            if (position == null || (order.hideSelfPlays && seat == Seat.SELF)) {
                continue;
            }
            List seatPlays = (List) snapshot.playHistory.get(position);
            ArrayList plays = new ArrayList();
            if (seatPlays != null) {
                for (Object play : CollectionsKt.asReversed(seatPlays)) {
                    List cards = (List) play;
                    // An empty play is a pass.
                    plays.add(cards.isEmpty() ? "不出" : CollectionsKt.joinToString(cards, "", "", "", -1, "...",
                            rank -> (String) ranks.get(((Number) rank).intValue())));
                }
            }
            historyRows.add(new HistoryRowPresentation(position, seat.label, plays));
        }
        return new OverlayPresentation(cardCounts, historyRows);
    }
}
