package app.rules;

/**
 * Orientation of the game screen that a tracker configuration is set up for.
 */
public enum Direction {
    LANDSCAPE;
}
