package com.evdador.android.capture;

import java.util.Objects;

import tracking.state.IdleRecommendations;
import tracking.state.LoadingRecommendations;
import tracking.state.RecommendationResult;

/**
 * AI 建议展示门控：仅当 recommendationKey 变化时更新展示状态
 */
public final class TrackerAiPresentationGate {

    public RecommendationResult presentation;
    public String lastKey;

    public TrackerAiPresentationGate() {
        presentation = IdleRecommendations.INSTANCE;
    }

    /**
     * 返回当前展示状态
     */
    public final synchronized RecommendationResult resolvePresentation(String recommendationKey) {
        // Presentation is only replaced when the key changes. Repeating the same key keeps the
        // current state.
        if (!Objects.equals(lastKey, recommendationKey)) {
            presentation = recommendationKey == null
                ? IdleRecommendations.INSTANCE
                : LoadingRecommendations.INSTANCE;
        }
        lastKey = recommendationKey;
        // A null key always ends in IdleRecommendations, whatever the previous key was.
        if (recommendationKey == null) {
            presentation = IdleRecommendations.INSTANCE;
        }
        return presentation;
    }

}
