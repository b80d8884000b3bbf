package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.y_2;

public enum AiRecommendationStatus implements y_2 {
    AI_RECOMMENDATION_STATUS_UNSPECIFIED(0),
    AI_RECOMMENDATION_STATUS_READY(1),
    AI_RECOMMENDATION_STATUS_UNAVAILABLE(2),
    UNRECOGNIZED(-1);

    static {
        new Object() {
        };
    }

    private AiRecommendationStatus(int i) {
    }

}
