package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ReauthOk extends GeneratedMessageLite<ReauthOk, ReauthOk.Builder> {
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ReauthOk getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"bitField0_", "tokenExpiresAtMs_", "canStartNextGame_", "minUsageTransitionSeq_", "aiAdviceEnabled_", "aiAdvice_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1002\u0000\u0002\u0007\u0003\u0002\u0004\u0007\u0005\u1009\u0001", arrayCopy);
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
                    Parser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<ReauthOk>(DEFAULT_INSTANCE);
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

    public final boolean hasAiAdvice() {
        return (this.bitField0_ & 2) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReauthOk, Builder> {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ReauthOk.getDefaultInstance());
        }

        public Builder setTokenExpiresAtMs(long value) {
            copyOnWrite();
            instance.tokenExpiresAtMs_ = value;
            instance.bitField0_ |= 1;
            return this;
        }

        public Builder setCanStartNextGame(boolean value) {
            copyOnWrite();
            instance.canStartNextGame_ = value;
            return this;
        }

        public Builder setMinUsageTransitionSeq(long value) {
            copyOnWrite();
            instance.minUsageTransitionSeq_ = value;
            return this;
        }

        public Builder setAiAdviceEnabled(boolean value) {
            copyOnWrite();
            instance.aiAdviceEnabled_ = value;
            return this;
        }

        public Builder setAiAdvice(AiAdviceRef value) {
            value.getClass();
            copyOnWrite();
            instance.aiAdvice_ = value;
            instance.bitField0_ |= 2;
            return this;
        }
    }
}
