package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;

public enum AiRecommendationStatus implements Internal.EnumLite {
    AI_RECOMMENDATION_STATUS_UNSPECIFIED(0),
    AI_RECOMMENDATION_STATUS_READY(1),
    AI_RECOMMENDATION_STATUS_UNAVAILABLE(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AiRecommendationStatus> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<AiRecommendationStatus>() {
            @Override
            public AiRecommendationStatus findValueByNumber(int number) {
                return AiRecommendationStatus.forNumber(number);
            }
        };
    }

    private AiRecommendationStatus(int i) {
        this.value = i;
    }

    public static Internal.EnumLiteMap<AiRecommendationStatus> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static AiRecommendationStatus forNumber(int value) {
        switch (value) {
            case 0:
                return AI_RECOMMENDATION_STATUS_UNSPECIFIED;
            case 1:
                return AI_RECOMMENDATION_STATUS_READY;
            case 2:
                return AI_RECOMMENDATION_STATUS_UNAVAILABLE;
            default:
                return null;
        }
    }
}
