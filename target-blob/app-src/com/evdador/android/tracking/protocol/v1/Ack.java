package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class Ack extends GeneratedMessageLite<Ack, Ack.Builder> {
    public static final int ACK_SEQ_FIELD_NUMBER = 2;
    public static final int AI_ADVICE_FIELD_NUMBER = 8;
    public static final int CAPSULE_FIELD_NUMBER = 5;
    public static final int CAPSULE_GENERATION_FIELD_NUMBER = 7;
    public static final int CHECKPOINT_SEQ_FIELD_NUMBER = 6;
    public static final int REVISION_FIELD_NUMBER = 3;
    public static final int SESSION_GENERATION_FIELD_NUMBER = 1;
    public static final int SNAPSHOT_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    private static final Ack DEFAULT_INSTANCE = new Ack();
    private long ackSeq_;
    private AiAdviceRef aiAdvice_;
    private int bitField0_;
    private long capsuleGeneration_;
    private long checkpointSeq_;
    private long revision_;
    private long sessionGeneration_;
    private GameSnapshot snapshot_;
    private ByteString capsule_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(Ack.class, DEFAULT_INSTANCE);
    }

    private Ack() {}

    public static Ack getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Ack getEmptyInstance() {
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
            Object[] fieldNames = new Object[]{"bitField0_", "sessionGeneration_", "ackSeq_", "revision_","snapshot_", "capsule_", "checkpointSeq_", "capsuleGeneration_", "aiAdvice_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1002\u0000\u0002\u0002\u0003\u1002\u0001\u0004\u1009\u0002\u0005\n\u0006\u0002\u0007\u0002\b\u1009\u0003", fieldNames);
        }
        if (ordinal == 3) {
            return new Ack();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Ack.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Ack>(DEFAULT_INSTANCE);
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

    public final long getAckSeq() {
        return this.ackSeq_;
    }

    public final AiAdviceRef getAiAdvice() {
        AiAdviceRef aiAdviceRef = this.aiAdvice_;
        return aiAdviceRef == null ? AiAdviceRef.getEmptyInstance() : aiAdviceRef;
    }

    public final ByteString getCapsule() {
        return this.capsule_;
    }

    public final long getCapsuleGeneration() {
        return this.capsuleGeneration_;
    }

    public final long getCheckpointSeq() {
        return this.checkpointSeq_;
    }

    public final long getRevision() {
        return this.revision_;
    }

    public final long getSessionGeneration() {
        return this.sessionGeneration_;
    }

    public final GameSnapshot getSnapshot() {
        GameSnapshot gameSnapshot = this.snapshot_;
        return gameSnapshot == null ? GameSnapshot.getDefaultInstance() : gameSnapshot;
    }

    public final boolean hasSessionGeneration() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasRevision() {
        return (this.bitField0_ & 2) != 0;
    }


    public final boolean hasSnapshot() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasAiAdvice() {
        return (this.bitField0_ & 8) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Ack, Builder> {
        private Builder() {
            super(Ack.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }

        public Builder setSessionGeneration(long value) {
            copyOnWrite();
            instance.sessionGeneration_ = value;
            instance.bitField0_ |= 1;
            return this;
        }

        public Builder setAckSeq(long value) {
            copyOnWrite();
            instance.ackSeq_ = value;
            return this;
        }

        public Builder setRevision(long value) {
            copyOnWrite();
            instance.revision_ = value;
            instance.bitField0_ |= 2;
            return this;
        }

        public Builder setSnapshot(GameSnapshot value) {
            value.getClass();
            copyOnWrite();
            instance.snapshot_ = value;
            instance.bitField0_ |= 4;
            return this;
        }

        public Builder setCapsule(ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.capsule_ = value;
            return this;
        }

        public Builder setCheckpointSeq(long value) {
            copyOnWrite();
            instance.checkpointSeq_ = value;
            return this;
        }

        public Builder setCapsuleGeneration(long value) {
            copyOnWrite();
            instance.capsuleGeneration_ = value;
            return this;
        }

        public Builder setAiAdvice(AiAdviceRef value) {
            value.getClass();
            copyOnWrite();
            instance.aiAdvice_ = value;
            instance.bitField0_ |= 8;
            return this;
        }
    }
}
