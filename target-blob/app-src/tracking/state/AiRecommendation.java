package tracking.state;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AiRecommendation {
    public final List cards;
    public final String winRate;

    public AiRecommendation(List cards, String winRate) {
        this.cards = cards;
        this.winRate = winRate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AiRecommendation)) return false;
        AiRecommendation ai = (AiRecommendation) obj;
        return Intrinsics.areEqual(this.cards, ai.cards)
                && Intrinsics.areEqual(this.winRate, ai.winRate);
    }

    public final int hashCode() {
        // cards is multiplied by 31 and winRate added; both must be non-null, since the
        // constructor does not check either.
        return this.winRate.hashCode() + (this.cards.hashCode() * 31);
    }

    public final String toString() {
        return "AiRecommendation(cards=" + this.cards + ", winRate=" + this.winRate + ")";
    }
}
