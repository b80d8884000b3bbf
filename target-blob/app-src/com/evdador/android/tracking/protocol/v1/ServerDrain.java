package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ServerDrain extends GeneratedMessageLite<ServerDrain, ServerDrain.Builder> {
    public static final int CAPSULE_FIELD_NUMBER = 2;
    public static final int CAPSULE_GENERATION_FIELD_NUMBER = 5;
    public static final int CHECKPOINT_SEQ_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private static final ServerDrain DEFAULT_INSTANCE;
    public static final int REGION_HINT_FIELD_NUMBER = 1;
    public static final int REVISION_FIELD_NUMBER = 6;
    public static final int SESSION_GENERATION_FIELD_NUMBER = 4;
    private long capsuleGeneration_;
    private ByteString capsule_ = ByteString.EMPTY;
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ServerDrain getDefaultInstanceForParse() {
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
                Object[] arrayCopy = {"regionHint_", "capsule_", "checkpointSeq_", "sessionGeneration_", "capsuleGeneration_", "revision_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\n\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002", arrayCopy);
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
                    Parser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<ServerDrain>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<ServerDrain, Builder> {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ServerDrain.getDefaultInstance());
        }

        public Builder setRegionHint(String value) {
            value.getClass();
            copyOnWrite();
            instance.regionHint_ = value;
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

        public Builder setSessionGeneration(long value) {
            copyOnWrite();
            instance.sessionGeneration_ = value;
            return this;
        }

        public Builder setCapsuleGeneration(long value) {
            copyOnWrite();
            instance.capsuleGeneration_ = value;
            return this;
        }

        public Builder setRevision(long value) {
            copyOnWrite();
            instance.revision_ = value;
            return this;
        }
    }
}
