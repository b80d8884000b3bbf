package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Ready extends GeneratedMessageLite<Ready, Ready.Builder> {
    public static final int ACK_SEQ_FIELD_NUMBER = 6;
    public static final int AI_ADVICE_FIELD_NUMBER = 13;
    public static final int CAN_START_NEXT_GAME_FIELD_NUMBER = 9;
    public static final int CAPSULE_FIELD_NUMBER = 10;
    public static final int CAPSULE_GENERATION_FIELD_NUMBER = 12;
    public static final int CHECKPOINT_SEQ_FIELD_NUMBER = 11;
    public static final int CONNECTION_GENERATION_FIELD_NUMBER = 4;
    private static final Ready DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int REVISION_FIELD_NUMBER = 7;
    public static final int SERVER_ID_FIELD_NUMBER = 1;
    public static final int SERVER_INSTANCE_GENERATION_FIELD_NUMBER = 2;
    public static final int SESSION_GENERATION_FIELD_NUMBER = 3;
    public static final int SNAPSHOT_FIELD_NUMBER = 8;
    public static final int TOKEN_EXPIRES_AT_MS_FIELD_NUMBER = 5;
    private long ackSeq_;
    private AiAdviceRef aiAdvice_;
    private int bitField0_;
    private boolean canStartNextGame_;
    private long capsuleGeneration_;
    private ByteString capsule_ = ByteString.EMPTY;
    private long checkpointSeq_;
    private long connectionGeneration_;
    private long revision_;
    private String serverId_ = "";
    private long serverInstanceGeneration_;
    private long sessionGeneration_;
    private GameSnapshot snapshot_;
    private long tokenExpiresAtMs_;

    static {
        Ready defaultInstance = new Ready();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Ready.class, defaultInstance);
    }

    private Ready() {
    }

    public static Ready getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Ready getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public final long getServerInstanceGeneration() {
        return this.serverInstanceGeneration_;
    }

    public final long getSessionGeneration() {
        return this.sessionGeneration_;
    }

    public final GameSnapshot getSnapshot() {
        GameSnapshot gameSnapshot = this.snapshot_;
        return gameSnapshot == null ? GameSnapshot.getDefaultInstance() : gameSnapshot;
    }

    public final long getTokenExpiresAtMs() {
        return this.tokenExpiresAtMs_;
    }

    public final boolean hasServerInstanceGeneration() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasServerId() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"bitField0_", "serverId_", "serverInstanceGeneration_", "sessionGeneration_", "connectionGeneration_", "tokenExpiresAtMs_", "ackSeq_", "revision_", "snapshot_", "canStartNextGame_", "capsule_", "checkpointSeq_", "capsuleGeneration_", "aiAdvice_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0001\u0001\r\r\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1002\u0001\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u1009\u0002\t\u0007\n\n\u000b\u0002\f\u0002\r\u1009\u0003", arrayCopy);
            case 3:
                return new Ready();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (Ready.class) {
                    Parser parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    Parser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<Ready>(DEFAULT_INSTANCE);
                    PARSER = newParser;
                    return newParser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final long getAckSeq() {
        return this.ackSeq_;
    }

    public final AiAdviceRef getAiAdvice() {
        AiAdviceRef aiAdviceRef = this.aiAdvice_;
        return aiAdviceRef == null ? AiAdviceRef.getEmptyInstance() : aiAdviceRef;
    }

    public final boolean getCanStartNextGame() {
        return this.canStartNextGame_;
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

    public final long getConnectionGeneration() {
        return this.connectionGeneration_;
    }

    public final long getRevision() {
        return this.revision_;
    }

    public final String getServerId() {
        return this.serverId_;
    }

    public final boolean hasSnapshot() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasAiAdvice() {
        return (this.bitField0_ & 8) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Ready, Builder> {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(Ready.getDefaultInstance());
        }

        public Builder setServerId(String value) {
            value.getClass();
            copyOnWrite();
            instance.serverId_ = value;
            instance.bitField0_ |= 1;
            return this;
        }

        public Builder setServerInstanceGeneration(long value) {
            copyOnWrite();
            instance.serverInstanceGeneration_ = value;
            instance.bitField0_ |= 2;
            return this;
        }

        public Builder setSessionGeneration(long value) {
            copyOnWrite();
            instance.sessionGeneration_ = value;
            return this;
        }

        public Builder setConnectionGeneration(long value) {
            copyOnWrite();
            instance.connectionGeneration_ = value;
            return this;
        }

        public Builder setTokenExpiresAtMs(long value) {
            copyOnWrite();
            instance.tokenExpiresAtMs_ = value;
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
            return this;
        }

        public Builder setSnapshot(GameSnapshot value) {
            value.getClass();
            copyOnWrite();
            instance.snapshot_ = value;
            instance.bitField0_ |= 4;
            return this;
        }

        public Builder setCanStartNextGame(boolean value) {
            copyOnWrite();
            instance.canStartNextGame_ = value;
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
