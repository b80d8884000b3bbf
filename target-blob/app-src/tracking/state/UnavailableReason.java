package tracking.state;

/**
 * Why UnavailableRecommendations carries no recommendations.
 */
public enum UnavailableReason {
    SERVICE_BUSY,
    TIMEOUT,
    SERVICE_ERROR
}
