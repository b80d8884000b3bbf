package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;

public enum AiUnavailableReason implements Internal.EnumLite {
    AI_UNAVAILABLE_REASON_UNSPECIFIED(0),
    AI_UNAVAILABLE_REASON_OVERLOADED(1),
    AI_UNAVAILABLE_REASON_TIMEOUT(2),
    AI_UNAVAILABLE_REASON_UPSTREAM(3),
    AI_UNAVAILABLE_REASON_INVALID_RESPONSE(4),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AiUnavailableReason> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<AiUnavailableReason>() {
            @Override
            public AiUnavailableReason findValueByNumber(int number) {
                return AiUnavailableReason.forNumber(number);
            }
        };
    }

    private AiUnavailableReason(int i) {
        this.value = i;
    }

    public static Internal.EnumLiteMap<AiUnavailableReason> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static AiUnavailableReason forNumber(int value) {
        switch (value) {
            case 0:
                return AI_UNAVAILABLE_REASON_UNSPECIFIED;
            case 1:
                return AI_UNAVAILABLE_REASON_OVERLOADED;
            case 2:
                return AI_UNAVAILABLE_REASON_TIMEOUT;
            case 3:
                return AI_UNAVAILABLE_REASON_UPSTREAM;
            case 4:
                return AI_UNAVAILABLE_REASON_INVALID_RESPONSE;
            default:
                return null;
        }
    }
}
