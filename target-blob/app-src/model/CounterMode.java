package model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What the history rows count per seat: nothing, the cards a seat still holds, or the cards it
 * has played. Stored by name under "counter_mode".
 */
public enum CounterMode {
    OFF("关闭"),
    REMAINING("剩余"),
    PLAYED("已出");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /** The name the tracker settings' chooser shows. */
    public final String label;

    CounterMode(String label) {
        this.label = label;
    }
}
