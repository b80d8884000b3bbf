package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class AiAdviceRef extends GeneratedMessageLite<AiAdviceRef, AiAdviceRef.Builder> {
    public static final int DECISION_KEY_FIELD_NUMBER = 1;
    public static final int OPERATION_FIELD_NUMBER = 3;
    public static final int SOURCE_REVISION_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final AiAdviceRef DEFAULT_INSTANCE = new AiAdviceRef();
    private int operation_;
    private long sourceRevision_;
    private ByteString decisionKey_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(AiAdviceRef.class, DEFAULT_INSTANCE);
    }

    private AiAdviceRef() {}

    public static AiAdviceRef getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AiAdviceRef getEmptyInstance() {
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
            Object[] fieldNames = new Object[]{"decisionKey_", "sourceRevision_", "operation_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\n\u0002\u0002\u0003\f", fieldNames);
        }
        if (ordinal == 3) {
            return new AiAdviceRef();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AiAdviceRef.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AiAdviceRef>(DEFAULT_INSTANCE);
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

    public final ByteString getDecisionKey() {
        return this.decisionKey_;
    }

    public final AiOperationKind getOperation() {
        AiOperationKind aiOperationKind = AiOperationKind.forNumber(this.operation_);
        return aiOperationKind == null ? AiOperationKind.UNRECOGNIZED : aiOperationKind;
    }

    public final long getSourceRevision() {
        return this.sourceRevision_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AiAdviceRef, Builder> {
        private Builder() {
            super(AiAdviceRef.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }

        public Builder setDecisionKey(ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.decisionKey_ = value;
            return this;
        }

        public Builder setSourceRevision(long value) {
            copyOnWrite();
            instance.sourceRevision_ = value;
            return this;
        }

        public Builder setOperation(AiOperationKind value) {
            value.getClass();
            copyOnWrite();
            instance.operation_ = value.getNumber();
            return this;
        }
    }
}
