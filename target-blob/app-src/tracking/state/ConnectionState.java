package tracking.state;

/**
 * Tracker connection state.
 */
public enum ConnectionState {
    IDLE,
    OPENING,
    CONNECTING,
    AUTHENTICATING,
    RESTORING,
    ACTIVE,
    RECONNECTING,
    PAUSED_NETWORK,
    AUTH_DENIED,
    /**
     * TrackingRuntimeStatus.copy sets this when mask bit 2 is clear.
     */
    RESTART_REQUIRED,
    CLOSED
}
