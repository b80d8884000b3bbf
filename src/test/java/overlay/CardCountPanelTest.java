/*
 * Drives SupertrackerPanel under Robolectric by binding TrackingSnapshot values built in the test,
 * then reading back its count cells and history rows. The snapshot helper derives each seat's
 * played total from its history. count finds a cell by the rank's position in the default card
 * order. row flattens one history row into a single string of seat label, optional count and
 * plays. Each test binds several frames or settings in turn to the same panel, so later assertions
 * depend on the state that earlier binds left.
 */
package overlay;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import com.evdador.android.tracking.GameMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import model.CardOrder;
import model.CounterMode;
import model.Seat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tracking.state.GamePhase;
import tracking.state.IdleRecommendations;
import tracking.state.TrackingSnapshot;

/** The card-count panel bound to the tracker's snapshots: remaining counts per rank and each seat's play history. */
@RunWith(RobolectricTestRunner.class)
public class CardCountPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared order for most binds: the default rank and seat orders with the third flag false.
     */
    private final CardOrder order = new CardOrder(CardOrder.DEFAULT_CARD_ORDER, CardOrder.DEFAULT_SEAT_ORDER, false);
    /**
     * Counts calls of the reset callback handed to the panel's constructor; the first test expects
     * exactly one call after the manual reset action is clicked.
     */
    private int resets;
    private final Function0 reset = () -> { resets++; return Unit.INSTANCE; };

    /** Remaining counts in rank order 3 … 2, 小, 大; history keys 2 = previous, 3 = self, 4 = next at three players. */
    private static TrackingSnapshot snapshot(List<Integer> remaining, Map<Integer, List<List<Integer>>> history, int landlord) {
        // A seat's played total is the sum of its play sizes, so a pass (an empty list) adds 0:
        // seat 2 with [[0,0],[]] gives 2.
        Map<Integer, Integer> played = new HashMap<>();
        history.forEach((seat, plays) -> played.put(seat, plays.stream().mapToInt(List::size).sum()));
        // A fixed RUNNING, three-player snapshot with 17 passed alongside; per the assertions, the
        // landlord seat counts three above the others, so seat 2 shows 18 after playing two cards
        // while next shows 16 after playing one.
        return new TrackingSnapshot(GamePhase.RUNNING, GameMode.THREE_PLAYERS, "记牌中", remaining, played, history, 17, 0, 0L, 0L,
                0L, 0L, false, 0, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, 1, landlord,
                Collections.emptyList(), IdleRecommendations.INSTANCE);
    }

    private static List<Integer> full() {
        // Fifteen entries: four of each of the thirteen ranks, then one of each joker; the tests
        // lower single entries to record plays.
        return new ArrayList<>(Arrays.asList(4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1));
    }

    private static String count(SupertrackerPanel panel, String rank) {
        // The column is the rank's index in the default order, so this helper only fits panels
        // bound with that order; the reversed-order check reads countViews directly.
        int column = CardOrder.DEFAULT_CARD_ORDER.indexOf(rank);
        return ((TextView) panel.countViews.get(column)).getText().toString();
    }

    private static String row(SupertrackerPanel panel, int index) {
        HistoryViews views = (HistoryViews) panel.rows.get(index);
        // A hidden row yields null, which is how the tests assert that a seat has no row.
        if (views.root.getVisibility() != View.VISIBLE) return null;
        // The count part is included only while its view is visible; in CounterMode.OFF it is
        // hidden and the row reads like "我 2222".
        String count = views.count.getVisibility() == View.VISIBLE ? " " + views.count.getText() : "";
        // Plays come from the content description, which lists the newest play first, 不出 for a
        // pass and 空 when the seat has none.
        return views.seat.getText() + count + " " + views.plays.getContentDescription();
    }

    @Test public void twoFramesChangeTheRemainingCountsAndThePlayHistory() {
        SupertrackerPanel panel = new SupertrackerPanel(app, false, LayoutMode.ONE_ROW, reset);
        // A snapshot with null phase and lists, bound before tracking: counts show a dash and the
        // status line stays visible.
        panel.bind(new TrackingSnapshot(null, null, null, null, null, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, null, null, null, null, 0, 0, null, 4194303),
                order, CounterMode.REMAINING, 17, 3);
        assertEquals("–", count(panel, "3"));
        assertEquals(View.VISIBLE, panel.statusView.getVisibility());
        assertEquals("等待启动", panel.statusView.getText().toString());

        // Frame 1: the previous seat (landlord) plays a pair of 3s.
        Map<Integer, List<List<Integer>>> history = new HashMap<>();
        // Rank index 0 is 3, so [0,0] is a pair of 3s; the list is mutable because frame 2 appends
        // a pass to it.
        history.put(2, new ArrayList<>(Collections.singletonList(Arrays.asList(0, 0))));
        List<Integer> remaining = full();
        // Two 3s played leaves 2 of the four.
        remaining.set(0, 2);
        panel.bind(snapshot(remaining, history, 2), order, CounterMode.REMAINING, 17, 3);
        assertEquals(View.GONE, panel.statusView.getVisibility());
        assertEquals("2", count(panel, "3"));
        assertEquals("4", count(panel, "K"));
        assertEquals("1", count(panel, "大"));
        assertEquals("上 18 33", row(panel, 0));
        assertEquals("下 17 空", row(panel, 1));
        assertEquals("我 17 空", row(panel, 2));
        assertNull("no opposite seat at three players", row(panel, 3));

        // Frame 2: next plays a K, previous passes; the newest play comes first.
        history.put(4, new ArrayList<>(Collections.singletonList(Collections.singletonList(10))));
        // The empty play is the previous seat's pass, and index 10 (K) drops from 4 to 3 for
        // next's single K.
        history.get(2).add(Collections.emptyList());
        remaining.set(10, 3);
        panel.bind(snapshot(remaining, history, 2), order, CounterMode.REMAINING, 17, 3);
        assertEquals("3", count(panel, "K"));
        assertEquals("上 18 不出 33", row(panel, 0));
        assertEquals("下 16 K", row(panel, 1));

        panel.getManualResetAction().performClick();
        assertEquals(1, resets);
    }

    @Test public void settingsChangeCountsOrderAndRows() {
        SupertrackerPanel panel = new SupertrackerPanel(app, true, LayoutMode.TWO_ROW, reset);
        // Passing true to the constructor selects the light palette.
        assertSame(ThemePalette.LIGHT, panel.palette);
        Map<Integer, List<List<Integer>>> history = new HashMap<>();
        // Index 12 is 2: the player's own seat plays all four 2s, matching remaining set to 0
        // below; landlord -1 means no seat gets the extra count.
        history.put(3, Collections.singletonList(Arrays.asList(12, 12, 12, 12)));
        List<Integer> remaining = full();
        remaining.set(12, 0);
        TrackingSnapshot snap = snapshot(remaining, history, -1);

        // In PLAYED mode the row count is the cards played, 4; the 2 column at zero remaining is
        // muted while A, still at four, takes the warning colour.
        panel.bind(snap, order, CounterMode.PLAYED, 17, 3);
        assertEquals("我 4 2222", row(panel, 2));
        assertEquals(panel.palette.textMuted, ((TextView) panel.countViews.get(CardOrder.DEFAULT_CARD_ORDER.indexOf("2"))).getCurrentTextColor());
        assertEquals(panel.palette.warning, ((TextView) panel.countViews.get(CardOrder.DEFAULT_CARD_ORDER.indexOf("A"))).getCurrentTextColor());

        panel.bind(snap, order, CounterMode.OFF, 17, 3);
        assertEquals("我 2222", row(panel, 2));

        List<String> lowFirst = new ArrayList<>(CardOrder.DEFAULT_CARD_ORDER);
        Collections.reverse(lowFirst);
        // Ranks reversed to low-first and seats reordered with the player first, with the third
        // flag true.
        panel.bind(snap, new CardOrder(lowFirst, Arrays.asList(Seat.SELF, Seat.NEXT, Seat.OPPOSITE, Seat.PREVIOUS), true),
                CounterMode.REMAINING, 17, 3);
        assertEquals("3", ((TextView) panel.nameViews.get(0)).getText().toString());
        // Count cells follow the order given, so the 2 column is found by its index in lowFirst.
        assertEquals("0", ((TextView) panel.countViews.get(lowFirst.indexOf("2"))).getText().toString());
        // The player's own row is left out: next and previous remain, in the chosen order.
        assertEquals("下 17 空", row(panel, 0));
        assertEquals("上 17 空", row(panel, 1));
        assertNull(row(panel, 2));
    }
}
