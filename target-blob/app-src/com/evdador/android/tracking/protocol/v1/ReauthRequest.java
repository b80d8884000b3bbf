package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ReauthRequest extends GeneratedMessageLite<ReauthRequest, ReauthRequest.Builder> {
    private static volatile Parser PARSER;
    private static final ReauthRequest DEFAULT_INSTANCE;
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_ = "";

    static {
        ReauthRequest defaultInstance = new ReauthRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ReauthRequest.class, defaultInstance);
    }

    private ReauthRequest() {
    }

    public static void setToken(ReauthRequest reauthRequest, String token) {
        reauthRequest.getClass();
        token.getClass();
        reauthRequest.token_ = token;
    }

    public static ReauthRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"token_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", arrayCopy);
            case 3:
                return new ReauthRequest();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ReauthRequest.class) {
                    Parser parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    Parser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<ReauthRequest>(DEFAULT_INSTANCE);
                    PARSER = newParser;
                    return newParser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getToken() {
        return this.token_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReauthRequest, Builder> {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ReauthRequest.getDefaultInstance());
        }

        public Builder setToken(String value) {
            copyOnWrite();
            ReauthRequest.setToken(instance, value);
            return this;
        }
    }
}
