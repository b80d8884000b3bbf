package app.rules;

/**
 * The game picture's direction on the screen, stored by name under "orientation": where its top
 * points (the glyph's bar), and the clockwise turn in degrees that makes a captured frame upright.
 */
public enum Direction {
    LANDSCAPE("横向", 0),
    ROTATED_RIGHT("右转", 270),
    ROTATED_LEFT("左转", 90),
    PORTRAIT("竖向", 0);

    public static final Direction[] ENTRIES = values();

    public final String label;
    public final Integer degrees;

    Direction(String label, int degrees) {
        this.label = label;
        this.degrees = degrees;
    }
}
