package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;

public enum AiOperationKind implements Internal.EnumLite {
    AI_OPERATION_KIND_UNSPECIFIED(0),
    AI_OPERATION_KIND_BID(1),
    AI_OPERATION_KIND_PLAY(2),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AiOperationKind> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<AiOperationKind>() {
            @Override
            public AiOperationKind findValueByNumber(int number) {
                return AiOperationKind.forNumber(number);
            }
        };
    }

    private AiOperationKind(int i) {
        this.value = i;
    }

    public static Internal.EnumLiteMap<AiOperationKind> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static AiOperationKind forNumber(int value) {
        switch (value) {
            case 0:
                return AI_OPERATION_KIND_UNSPECIFIED;
            case 1:
                return AI_OPERATION_KIND_BID;
            case 2:
                return AI_OPERATION_KIND_PLAY;
            default:
                return null;
        }
    }
}
