package app.guide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Card counter built from a hand and a bottom. remaining keeps one count per RANK_LABELS entry, in
 * the same order.
 */
public final class CardTally {
    public final List bottom;
    public final List hand;
    public final ArrayList remaining;
    public static final List jokerRanks = CollectionsKt.listOf(new String[]{"大", "小", "A", "K", "K", "K", "Q", "J", "10", "9", "8", "7", "6", "5", "5", "5", "4"});
    public static final List baseRanks = CollectionsKt.listOf(new String[]{"2", "A", "K", "K", "Q", "J", "J", "10", "9", "8", "8", "7", "6", "5", "5", "4", "4"});
    public final LinkedHashSet playedSet = new LinkedHashSet();
    public final ArrayList slotCards = new ArrayList(3);
    public final long[] slotCounts = new long[3];
    public final LinkedHashSet seenSet = new LinkedHashSet();
    /**
     * The first slot allows three cards more than the other two.
     */
    public final int[] slotLimits = {20, 17, 17};
    public final ArrayList slotNames = new ArrayList(3);
    public boolean ready = false;

    public CardTally(List hand, List bottom) {
        Intrinsics.checkNotNullParameter(hand, "hand");
        this.hand = hand;
        this.bottom = bottom;
        for (int i = 0; i < 3; i++) {
            this.slotCards.add(CollectionsKt.emptyList());
        }
        for (int j = 0; j < 3; j++) {
            this.slotNames.add("");
        }
        List cards = this.hand;
        Intrinsics.checkNotNullParameter(cards, "hand");
        Iterable labels = GameRenderer.RANK_LABELS;
        ArrayList counts = new ArrayList(CollectionsKt.collectionSizeOrDefault(labels, 10));
        int index = 0;
        for (Object label : labels) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String rank = (String) label;
            // the first two ranks occur once, every other rank four times; cards in hand are taken off
            int total = index < 2 ? 1 : 4;
            int held = 0;
            if (!cards.isEmpty()) {
                Iterator cursor = cards.iterator();
                while (cursor.hasNext()) {
                    // A held count that wraps past Integer.MAX_VALUE throws instead of yielding a
                    // wrong total.
                    if (Intrinsics.areEqual((String) cursor.next(), rank) && ++held < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // The count is not clamped, so a hand with more copies of a rank than its total gives
            // a negative count.
            counts.add(Integer.valueOf(total - held));
            index = nextIndex;
        }
        this.remaining = (ArrayList) CollectionsKt.toMutableList(counts);
    }

    /**
     * The default uses the 17-card jokerRanks hand with A, K and 7 as the bottom.
     */
    public CardTally() {
        this(jokerRanks, CollectionsKt.listOf(new String[]{"A", "K", "7"}));
    }
}
