package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class Ready extends GeneratedMessageLite {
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
    private ByteString capsule_ = ByteString.b_3;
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
        return gameSnapshot == null ? GameSnapshot.getEmptyInstance() : gameSnapshot;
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
    public final Object f(int method) {
        switch (ModeConfig.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"bitField0_", "serverId_", "serverInstanceGeneration_", "sessionGeneration_", "connectionGeneration_", "tokenExpiresAtMs_", "", "revision_", "snapshot_", "canStartNextGame_", "capsule_", "checkpointSeq_", "capsuleGeneration_", "aiAdvice_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayCopy);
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
                    v_2 newParser = new v_2();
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

    public static final class Builder extends u_2 {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(Ready.getDefaultInstance());
        }
    }
}
