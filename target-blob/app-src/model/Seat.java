package model;

import com.evdador.android.tracking.GameMode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A seat as seen from the player, with its one-character label in the history rows.
 */
public enum Seat {
    PREVIOUS("上"),
    OPPOSITE("对"),
    NEXT("下"),
    SELF("我");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String label;

    Seat(String label) {
        this.label = label;
    }

    /**
     * The tracker's history key of this seat at a table of the given size, or null when the table
     * has no such seat: two players sit opposite (1) and self (2); three players previous (2), self
     * (3) and next (4); four players add opposite (0).
     */
    public final Integer resolveFor(GameMode mode) {
        switch (mode) {
            case TWO_PLAYERS:
                return this == OPPOSITE ? Integer.valueOf(1) : this == SELF ? Integer.valueOf(2) : null;
            case THREE_PLAYERS:
                return this == OPPOSITE ? null : Integer.valueOf(this == PREVIOUS ? 2 : this == SELF ? 3 : 4);
            default:
                return Integer.valueOf(this == OPPOSITE ? 0 : this == PREVIOUS ? 2 : this == SELF ? 3 : 4);
        }
    }
}
