package tracking.state;

/**
 * Phase of a tracking snapshot.
 */
public enum GamePhase {
    /**
     * Default phase of the TrackingSnapshot mask constructor.
     */
    IDLE,
    LOADING,
    WAITING_FOR_HAND,
    RUNNING,
    /**
     * TrackingSnapshot.copy sets this when mask bit 1 is clear.
     */
    ERROR
}
