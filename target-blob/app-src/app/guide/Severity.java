package app.guide;

/**
 * Tone of a guide badge. LogoCaptionScene uses OK.
 */
public enum Severity {
    OK,
    WARN,
    INFO
}
