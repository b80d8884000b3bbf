package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;

public final class AiRecommendationUpdate extends GeneratedMessageLite<AiRecommendationUpdate, AiRecommendationUpdate.Builder> {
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
    private Internal.ProtobufList candidates_ = emptyProtobufList();
    private long revision_;
    private long sessionGeneration_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AiRecommendationUpdate.class, DEFAULT_INSTANCE);
    }

    private AiRecommendationUpdate() {}

    public static AiRecommendationUpdate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AiRecommendationUpdate getEmptyInstance() {
        return DEFAULT_INSTANCE;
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
            Object[] fieldNames = new Object[]{"sessionGeneration_", "revision_", "decisionKey_", "operation_", "status_", "candidates_", AiRecommendationCandidate.class, "unavailableReason_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u0002\u0002\u0002\u0003\n\u0004\f\u0005\f\u0006\u001b\u0007\f", fieldNames);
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
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AiRecommendationUpdate>(DEFAULT_INSTANCE);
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

    public final Internal.ProtobufList<AiRecommendationCandidate> getCandidatesList() {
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


    private static Internal.ProtobufList appendAll(Internal.ProtobufList list, Iterable values) {
        if (!list.isModifiable()) {
            list = mutableCopy(list);
        }
        AbstractMessageLite.addAll(values, list);
        return list;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AiRecommendationUpdate, Builder> {
        private Builder() {
            super(AiRecommendationUpdate.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }

        public Builder setSessionGeneration(long value) {
            copyOnWrite();
            instance.sessionGeneration_ = value;
            return this;
        }

        public Builder setRevision(long value) {
            copyOnWrite();
            instance.revision_ = value;
            return this;
        }

        public Builder setDecisionKey(ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.decisionKey_ = value;
            return this;
        }

        public Builder setOperation(AiOperationKind value) {
            value.getClass();
            copyOnWrite();
            instance.operation_ = value.getNumber();
            return this;
        }

        public Builder setStatus(AiRecommendationStatus value) {
            value.getClass();
            copyOnWrite();
            instance.status_ = value.getNumber();
            return this;
        }

        public Builder addAllCandidates(Iterable<? extends AiRecommendationCandidate> values) {
            copyOnWrite();
            instance.candidates_ = appendAll(instance.candidates_, values);
            return this;
        }

        public Builder setUnavailableReason(AiUnavailableReason value) {
            value.getClass();
            copyOnWrite();
            instance.unavailableReason_ = value.getNumber();
            return this;
        }
    }
}
