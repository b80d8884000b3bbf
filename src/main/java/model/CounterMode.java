package model;

/**
 * What the history rows count per seat: nothing, the cards a seat still holds, or the cards it
 * has played. Stored by name under "counter_mode".
 */
public enum CounterMode {
    OFF,
    REMAINING,
    PLAYED
}
