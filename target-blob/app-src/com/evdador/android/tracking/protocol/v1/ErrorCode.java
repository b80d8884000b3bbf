package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;

public enum ErrorCode implements Internal.EnumLite {
    ERROR_CODE_UNSPECIFIED(0),
    ERROR_CODE_TOKEN_INVALID(1),
    ERROR_CODE_TOKEN_EXPIRED(2),
    ERROR_CODE_STALE_CONNECTION(3),
    ERROR_CODE_NODE_DRAINING(4),
    ERROR_CODE_OVERLOADED(5),
    ERROR_CODE_IDLE_TIMEOUT(6),
    ERROR_CODE_USAGE_UNAVAILABLE(7),
    ERROR_CODE_USAGE_PENDING(8),
    ERROR_CODE_QUOTA_EXHAUSTED(9),
    ERROR_CODE_RECOVERY_INVALID(10),
    ERROR_CODE_COMMAND_CONFLICT(11),
    ERROR_CODE_STATE_TOO_LARGE(12),
    ERROR_CODE_PROFILE_UNSUPPORTED(13),
    ERROR_CODE_PROTOCOL_ERROR(14),
    ERROR_CODE_RATE_LIMITED(15),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ErrorCode> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<ErrorCode>() {
            @Override
            public ErrorCode findValueByNumber(int number) {
                return ErrorCode.forNumber(number);
            }
        };
    }

    ErrorCode(int value) {
        this.value = value;
    }

    public static ErrorCode forNumber(int value) {
        switch(value) {
            case 0: {
                return ErrorCode.ERROR_CODE_UNSPECIFIED;
            }
            case 1: {
                return ErrorCode.ERROR_CODE_TOKEN_INVALID;
            }
            case 2: {
                return ErrorCode.ERROR_CODE_TOKEN_EXPIRED;
            }
            case 3: {
                return ErrorCode.ERROR_CODE_STALE_CONNECTION;
            }
            case 4: {
                return ErrorCode.ERROR_CODE_NODE_DRAINING;
            }
            case 5: {
                return ErrorCode.ERROR_CODE_OVERLOADED;
            }
            case 6: {
                return ErrorCode.ERROR_CODE_IDLE_TIMEOUT;
            }
            case 7: {
                return ErrorCode.ERROR_CODE_USAGE_UNAVAILABLE;
            }
            case 8: {
                return ErrorCode.ERROR_CODE_USAGE_PENDING;
            }
            case 9: {
                return ErrorCode.ERROR_CODE_QUOTA_EXHAUSTED;
            }
            case 10: {
                return ErrorCode.ERROR_CODE_RECOVERY_INVALID;
            }
            case 11: {
                return ErrorCode.ERROR_CODE_COMMAND_CONFLICT;
            }
            case 12: {
                return ErrorCode.ERROR_CODE_STATE_TOO_LARGE;
            }
            case 13: {
                return ErrorCode.ERROR_CODE_PROFILE_UNSUPPORTED;
            }
            case 14: {
                return ErrorCode.ERROR_CODE_PROTOCOL_ERROR;
            }
            case 15: {
                return ErrorCode.ERROR_CODE_RATE_LIMITED;
            }
            default: {
                return null;
            }
        }
    }

    public static Internal.EnumLiteMap<ErrorCode> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }
}
