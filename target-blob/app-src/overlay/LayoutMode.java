package overlay;

/**
 * Layout of the card-count panel: names and history side by side in one row (wide screens), or
 * names on top of the history in two rows.
 */
public enum LayoutMode {
    ONE_ROW,
    TWO_ROW
}
