package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class ReauthOk extends GeneratedMessageLite {
    public static final int AI_ADVICE_ENABLED_FIELD_NUMBER = 4;
    public static final int AI_ADVICE_FIELD_NUMBER = 5;
    public static final int CAN_START_NEXT_GAME_FIELD_NUMBER = 2;
    public static final int MIN_USAGE_TRANSITION_SEQ_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int TOKEN_EXPIRES_AT_MS_FIELD_NUMBER = 1;
    private static final ReauthOk DEFAULT_INSTANCE;
    private boolean aiAdviceEnabled_;
    private AiAdviceRef aiAdvice_;
    private int bitField0_;
    private boolean canStartNextGame_;
    private long minUsageTransitionSeq_;
    private long tokenExpiresAtMs_;

    static {
        ReauthOk defaultInstance = new ReauthOk();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ReauthOk.class, defaultInstance);
    }

    private ReauthOk() {
    }

    public static ReauthOk getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReauthOk getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object f(int method) {
        switch (ModeConfig.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"bitField0_", "tokenExpiresAtMs_", "canStartNextGame_", "minUsageTransitionSeq_", "aiAdviceEnabled_", "aiAdvice_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayCopy);
            case 3:
                return new ReauthOk();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ReauthOk.class) {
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

    public final AiAdviceRef getAiAdvice() {
        AiAdviceRef aiAdviceRef = this.aiAdvice_;
        return aiAdviceRef == null ? AiAdviceRef.getEmptyInstance() : aiAdviceRef;
    }

    public final boolean getAiAdviceEnabled() {
        return this.aiAdviceEnabled_;
    }

    public final boolean getCanStartNextGame() {
        return this.canStartNextGame_;
    }

    public final long getMinUsageTransitionSeq() {
        return this.minUsageTransitionSeq_;
    }

    public final long getTokenExpiresAtMs() {
        return this.tokenExpiresAtMs_;
    }

    public final boolean hasTokenExpiresAtMs() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends u_2 {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ReauthOk.getDefaultInstance());
        }
    }
}
