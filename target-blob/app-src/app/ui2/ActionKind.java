package app.ui2;

/** Style of a dialog button; DialogBuilder.createButton picks its look by ordinal. */
public enum ActionKind {
    PRIMARY,
    SECONDARY,
    DESTRUCTIVE,
    TEXT
}
