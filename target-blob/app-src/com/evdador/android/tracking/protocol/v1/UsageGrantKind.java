package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;

public enum UsageGrantKind implements Internal.EnumLite {
    USAGE_GRANT_KIND_UNSPECIFIED(0),
    USAGE_GRANT_KIND_PAID(1),
    USAGE_GRANT_KIND_FREE(2),
    USAGE_GRANT_KIND_NONE(3),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<UsageGrantKind> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<UsageGrantKind>() {
            @Override
            public UsageGrantKind findValueByNumber(int number) {
                return UsageGrantKind.forNumber(number);
            }
        };
    }

    private UsageGrantKind(int number) {
        this.value = number;
    }

    public static Internal.EnumLiteMap<UsageGrantKind> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static UsageGrantKind forNumber(int value) {
        switch (value) {
            case 0:
                return USAGE_GRANT_KIND_UNSPECIFIED;
            case 1:
                return USAGE_GRANT_KIND_PAID;
            case 2:
                return USAGE_GRANT_KIND_FREE;
            case 3:
                return USAGE_GRANT_KIND_NONE;
            default:
                return null;
        }
    }
}
