package app.ui2;

/**
 * Declaration order fixes ordinal(), so reordering changes any ordinal-based logic.
 */
public enum PuzzleColor { PURPLE, BLUE }
