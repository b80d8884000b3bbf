package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.a0_2;
import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w0_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.RawMessageInfo;

import util.ModeConfig;

public final class AiRecommendationUpdate extends GeneratedMessageLite {
    public static final int CANDIDATES_FIELD_NUMBER = 6;
    public static final int DECISION_KEY_FIELD_NUMBER = 3;
    public static final int OPERATION_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    public static final int REVISION_FIELD_NUMBER = 2;
    public static final int SESSION_GENERATION_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 5;
    public static final int UNAVAILABLE_REASON_FIELD_NUMBER = 7;
    private static final AiRecommendationUpdate DEFAULT_INSTANCE = new AiRecommendationUpdate();
    private int operation_;
    private int status_;
    private int unavailableReason_;
    private ByteString decisionKey_ = ByteString.EMPTY;
    private a0_2 candidates_ = w0_2.e;
    private long revision_;
    private long sessionGeneration_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AiRecommendationUpdate.class, DEFAULT_INSTANCE);
    }

    private AiRecommendationUpdate() {}

    public static AiRecommendationUpdate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AiRecommendationUpdate getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object f(int methodToInvoke) {
        int ordinal = ModeConfig.dispatch(methodToInvoke);
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] fieldNames = new Object[]{"sessionGeneration_", "revision_", "decisionKey_", "operation_", "status_", "candidates_", AiRecommendationCandidate.class, "unavailableReason_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
        }
        if (ordinal == 3) {
            return new AiRecommendationUpdate();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AiRecommendationUpdate.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v_2();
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

    public final int getCandidatesCount() {
        return this.candidates_.size();
    }

    public final a0_2 getCandidatesList() {
        return this.candidates_;
    }

    public final ByteString getDecisionKey() {
        return this.decisionKey_;
    }

    public final AiOperationKind getOperation() {
        AiOperationKind aiOperationKind = AiOperationKind.forNumber(this.operation_);
        return aiOperationKind == null ? AiOperationKind.UNRECOGNIZED : aiOperationKind;
    }

    public final long getRevision() {
        return this.revision_;
    }

    public final long getSessionGeneration() {
        return this.sessionGeneration_;
    }

    public final AiRecommendationStatus getStatus() {
        AiRecommendationStatus status;
        int i = this.status_;
        AiRecommendationStatus unrecognized = AiRecommendationStatus.UNRECOGNIZED;
        AiRecommendationStatus result = null;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    status = AiRecommendationStatus.AI_RECOMMENDATION_STATUS_UNAVAILABLE;
                    result = status;
                }
            } else {
                status = AiRecommendationStatus.AI_RECOMMENDATION_STATUS_READY;
                result = status;
            }
        } else {
            status = AiRecommendationStatus.AI_RECOMMENDATION_STATUS_UNSPECIFIED;
            result = status;
        }
        return result == null ? unrecognized : result;
    }

    public final AiUnavailableReason getUnavailableReason() {
        AiUnavailableReason aiUnavailableReason = AiUnavailableReason.forNumber(this.unavailableReason_);
        return aiUnavailableReason == null ? AiUnavailableReason.UNRECOGNIZED : aiUnavailableReason;
    }


    public static final class Builder extends u_2 {
        private Builder() {
            super(AiRecommendationUpdate.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }
    }
}
