package app.ui.toast;

/**
 * Automatic checks stay silent on no-update and failure. Manual checks report both.
 */
public enum CheckMode {
    Automatic,
    Manual
}
