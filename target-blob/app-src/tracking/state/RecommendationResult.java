package tracking.state;

/**
 * AI advice carried by a TrackingSnapshot: idle, loading, ready with recommendations, or
 * unavailable with a reason.
 */
public interface RecommendationResult {
}
