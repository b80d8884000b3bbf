package model;

/**
 * What the history rows count per seat: nothing, the cards a seat still holds, or the cards it
 * has played. Stored by name under "counter_mode".
 */
public enum CounterMode {
    OFF("关闭"),
    REMAINING("剩余"),
    PLAYED("已出");

    /** The name shown in the settings chooser. */
    public final String label;

    CounterMode(String label) {
        this.label = label;
    }
}
