package tracking.state;

public final class UnavailableRecommendations implements RecommendationResult {
    public final UnavailableReason reason;

    public UnavailableRecommendations(UnavailableReason reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Reasons are enum constants, so identity comparison is enough.
        return obj instanceof UnavailableRecommendations && this.reason == ((UnavailableRecommendations) obj).reason;
    }

    /**
     * Enum hash codes are identity-based and can change between runs.
     */
    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Unavailable(reason=" + this.reason + ")";
    }
}
