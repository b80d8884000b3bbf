package tracking.state;

/**
 * No advice to show: AI off, no decision pending, or the advice cleared by a reset.
 */
public final class IdleRecommendations implements RecommendationResult {
    public static final IdleRecommendations INSTANCE = new IdleRecommendations();

    private IdleRecommendations() {
    }

    public final String toString() {
        return "Idle";
    }
}
