package tracking.state;

import java.util.ArrayList;

public final class ReadyRecommendations implements RecommendationResult {
    public final ArrayList recommendations;

    public ReadyRecommendations(ArrayList recommendations) {
        this.recommendations = recommendations;
    }

    /**
     * Equality and hash follow the list's contents, so results holding equal lists in the same
     * order are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof ReadyRecommendations && this.recommendations.equals(((ReadyRecommendations) obj).recommendations);
    }

    public final int hashCode() {
        return this.recommendations.hashCode();
    }

    public final String toString() {
        return "Ready(recommendations=" + this.recommendations + ")";
    }
}
