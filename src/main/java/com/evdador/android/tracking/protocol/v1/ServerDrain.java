package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class ServerDrain extends GeneratedMessageLite {
    public static final int CAPSULE_FIELD_NUMBER = 2;
    public static final int CAPSULE_GENERATION_FIELD_NUMBER = 5;
    public static final int CHECKPOINT_SEQ_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private static final ServerDrain DEFAULT_INSTANCE;
    public static final int REGION_HINT_FIELD_NUMBER = 1;
    public static final int REVISION_FIELD_NUMBER = 6;
    public static final int SESSION_GENERATION_FIELD_NUMBER = 4;
    private long capsuleGeneration_;
    private ByteString capsule_ = ByteString.b_3;
    private long checkpointSeq_;
    private long revision_;
    private long sessionGeneration_;
    private String regionHint_ = "";

    static {
        ServerDrain defaultInstance = new ServerDrain();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ServerDrain.class, defaultInstance);
    }

    private ServerDrain() {
    }

    public static ServerDrain getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ServerDrain getDefaultInstanceForParse() {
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
                Object[] arrayCopy = {"regionHint_", "capsule_", "checkpointSeq_", "sessionGeneration_", "capsuleGeneration_", "revision_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayCopy);
            case 3:
                return new ServerDrain();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ServerDrain.class) {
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

    public static final class Builder extends u_2 {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ServerDrain.getDefaultInstance());
        }
    }
}
