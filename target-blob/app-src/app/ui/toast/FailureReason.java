package app.ui.toast;

/**
 * Order is relied on: UpdateChecker maps ordinals 0, 1 and 2 to messages.
 */
public enum FailureReason {
    CONFIGURATION,
    NETWORK,
    INVALID_RESPONSE
}
