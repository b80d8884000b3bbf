package model;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The overlay's display settings that come from the tracker preferences: the order of the card
 * columns (rank labels), the order of the seat rows, and whether the player's own plays are left
 * out of the history.
 */
public final class CardOrder {
    /** Highest first: the jokers, 2, A and down to 3. */
    public static final List DEFAULT_CARD_ORDER = CollectionsKt.listOf(
            "大", "小", "2", "A", "K", "Q", "J", "10", "9", "8", "7", "6", "5", "4", "3");
    public static final List DEFAULT_SEAT_ORDER = CollectionsKt.listOf(Seat.PREVIOUS, Seat.OPPOSITE, Seat.NEXT, Seat.SELF);

    public final List cards;
    public final List seats;
    public final boolean hideSelfPlays;

    public CardOrder(List cards, List seats, boolean hideSelfPlays) {
        this.cards = cards;
        this.seats = seats;
        this.hideSelfPlays = hideSelfPlays;
    }
}
