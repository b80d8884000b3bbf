package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ErrorResponse extends GeneratedMessageLite<ErrorResponse, ErrorResponse.Builder> {
    public static final int ACTION_FIELD_NUMBER = 2;
    public static final int CODE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int RETRY_AFTER_MS_FIELD_NUMBER = 3;
    private static final ErrorResponse DEFAULT_INSTANCE = new ErrorResponse();
    private int action_;
    private int code_;
    private int retryAfterMs_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ErrorResponse.class, ErrorResponse.DEFAULT_INSTANCE);
    }

    private ErrorResponse() {
    }

    public static ErrorResponse getDefaultInstance() {
        return ErrorResponse.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ErrorResponse defaultInstance() {
        return ErrorResponse.DEFAULT_INSTANCE;
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return newMessageInfo(ErrorResponse.DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\f\u0003\u0004", new Object[]{"code_", "action_", "retryAfterMs_"});
            }
            case 3: {
                return new ErrorResponse();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return ErrorResponse.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = ErrorResponse.PARSER;
                if(parser == null) {
                    synchronized(ErrorResponse.class) {
                        parser = ErrorResponse.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ErrorResponse>(DEFAULT_INSTANCE);
                            ErrorResponse.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final ClientAction getAction() {
        ClientAction action0;
        switch (this.action_) {
            case 0: {
                action0 = ClientAction.CLIENT_ACTION_UNSPECIFIED;
                break;
            }
            case 1: {
                action0 = ClientAction.CLIENT_ACTION_REOPEN_CONTROL;
                break;
            }
            case 2: {
                action0 = ClientAction.CLIENT_ACTION_RELOGIN;
                break;
            }
            case 3: {
                action0 = ClientAction.CLIENT_ACTION_REROUTE;
                break;
            }
            case 4: {
                action0 = ClientAction.CLIENT_ACTION_RETRY_SAME_NODE;
                break;
            }
            case 5: {
                action0 = ClientAction.CLIENT_ACTION_STOP_AFTER_CURRENT_GAME;
                break;
            }
            case 6: {
                action0 = ClientAction.CLIENT_ACTION_RESTART_GAME;
                break;
            }
            case 7: {
                action0 = ClientAction.CLIENT_ACTION_UPGRADE_OR_REROUTE;
                break;
            }
            default: {
                action0 = null;
                break;
            }
        }
        return action0 == null ? ClientAction.UNRECOGNIZED : action0;
    }

    public final ErrorCode getCode() {
        ErrorCode code0 = ErrorCode.forNumber(this.code_);
        return code0 == null ? ErrorCode.UNRECOGNIZED : code0;
    }

    public final int getRetryAfterMs() {
        return this.retryAfterMs_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ErrorResponse, Builder> {
        private Builder() {
            super(ErrorResponse.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setCode(ErrorCode value) {
            value.getClass();
            copyOnWrite();
            instance.code_ = value.getNumber();
            return this;
        }

        public Builder setAction(ClientAction value) {
            value.getClass();
            copyOnWrite();
            instance.action_ = value.getNumber();
            return this;
        }

        public Builder setRetryAfterMs(int value) {
            copyOnWrite();
            instance.retryAfterMs_ = value;
            return this;
        }
    }

}
