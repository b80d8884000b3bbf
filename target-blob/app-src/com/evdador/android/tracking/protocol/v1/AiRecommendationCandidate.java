package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class AiRecommendationCandidate extends GeneratedMessageLite<AiRecommendationCandidate, AiRecommendationCandidate.Builder> {
    public static final int BID_FIELD_NUMBER = 1;
    public static final int PLAY_FIELD_NUMBER = 2;
    public static final int WIN_PROBABILITY_PPM_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private static final AiRecommendationCandidate DEFAULT_INSTANCE = new AiRecommendationCandidate();
    private Object action_;
    private int actionCase_ = 0;
    private int winProbabilityPpm_;

    public enum ActionCase {
        BID,
        PLAY,
        ACTION_NOT_SET
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AiRecommendationCandidate.class, DEFAULT_INSTANCE);
    }

    private AiRecommendationCandidate() {}

    public static AiRecommendationCandidate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] fieldNames = new Object[]{"action_", "actionCase_", AiCardAction.class, "winProbabilityPpm_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u00017\u0000\u0002<\u0000\u0003\u0004", fieldNames);
        }
        if (ordinal == 3) {
            return new AiRecommendationCandidate();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AiRecommendationCandidate.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AiRecommendationCandidate>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            throw new UnsupportedOperationException();
        }
        return new Builder(0);
    }

    public final ActionCase getActionCase() {
        int i = this.actionCase_;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return null;
                }
                return ActionCase.PLAY;
            }
            return ActionCase.BID;
        }
        return ActionCase.ACTION_NOT_SET;
    }

    public final int getBid() {
        if (this.actionCase_ == 1) {
            return ((Integer) this.action_).intValue();
        }
        return 0;
    }

    public final AiCardAction getPlay() {
        if (this.actionCase_ == 2) {
            return (AiCardAction) this.action_;
        }
        return AiCardAction.getEmptyInstance();
    }

    public final int getWinProbabilityPpm() {
        return this.winProbabilityPpm_;
    }


    public static final class Builder extends GeneratedMessageLite.Builder<AiRecommendationCandidate, Builder> {
        private Builder() {
            super(AiRecommendationCandidate.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }

        public Builder setBid(int value) {
            copyOnWrite();
            instance.action_ = value;
            instance.actionCase_ = 1;
            return this;
        }

        public Builder setPlay(AiCardAction value) {
            value.getClass();
            copyOnWrite();
            instance.action_ = value;
            instance.actionCase_ = 2;
            return this;
        }

        public Builder setWinProbabilityPpm(int value) {
            copyOnWrite();
            instance.winProbabilityPpm_ = value;
            return this;
        }
    }
}
