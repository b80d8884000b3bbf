package com.evdador.android.capture;

import java.util.Objects;

import tracking.state.NoRecommendation;
import tracking.state.RecommendationResult;
import tracking.state.Recommendation;

/**
 * AI 建议展示门控：仅当 recommendationKey 变化时更新展示状态
 */
public final class TrackerAiPresentationGate {

    public RecommendationResult presentation;
    public String lastKey;

    public TrackerAiPresentationGate() {
        presentation = NoRecommendation.instance;
    }

    /**
     * 返回当前展示状态
     */
    public final synchronized RecommendationResult resolvePresentation(String recommendationKey) {
        // Presentation is only replaced when the key changes. Repeating the same key keeps the
        // current state.
        if (!Objects.equals(lastKey, recommendationKey)) {
            presentation = recommendationKey == null
                ? NoRecommendation.instance
                : Recommendation.instance;
        }
        lastKey = recommendationKey;
        // A null key always ends in NoRecommendation, whatever the previous key was.
        if (recommendationKey == null) {
            presentation = NoRecommendation.instance;
        }
        return presentation;
    }

}
