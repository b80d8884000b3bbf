package tracking.state;

/**
 * A new decision is pending and its recommendations have not arrived yet.
 */
public final class LoadingRecommendations implements RecommendationResult {
    public static final LoadingRecommendations INSTANCE = new LoadingRecommendations();

    private LoadingRecommendations() {
    }

    public final String toString() {
        return "Loading";
    }
}
