package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;

public enum UsageDecision implements Internal.EnumLite {
    USAGE_DECISION_UNSPECIFIED(0),
    USAGE_DECISION_ALLOWED(1),
    USAGE_DECISION_EXHAUSTED(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<UsageDecision> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<UsageDecision>() {
            @Override
            public UsageDecision findValueByNumber(int number) {
                return UsageDecision.forNumber(number);
            }
        };
    }

    private UsageDecision(int number) {
        this.value = number;
    }

    public static Internal.EnumLiteMap<UsageDecision> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static UsageDecision forNumber(int value) {
        switch (value) {
            case 0:
                return USAGE_DECISION_UNSPECIFIED;
            case 1:
                return USAGE_DECISION_ALLOWED;
            case 2:
                return USAGE_DECISION_EXHAUSTED;
            default:
                return null;
        }
    }
}
