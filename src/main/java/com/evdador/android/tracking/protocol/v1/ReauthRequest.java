package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class ReauthRequest extends GeneratedMessageLite {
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
        return (Builder) DEFAULT_INSTANCE.e();
    }

    @Override
    public final Object f(int method) {
        switch (ModeConfig.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"token_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayCopy);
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
                    v_2 newParser = new v_2();
                    PARSER = newParser;
                    return newParser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends u_2 {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ReauthRequest.getDefaultInstance());
        }
    }
}
