package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.AbstractMessageLite;

public final class RecoveryBundle extends GeneratedMessageLite<RecoveryBundle, RecoveryBundle.Builder> {
    public static final int CAPSULE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final RecoveryBundle DEFAULT_INSTANCE;
    public static final int REPLAY_FIELD_NUMBER = 2;
    private ByteString capsule_ = ByteString.EMPTY;
    private Internal.ProtobufList replay_ = emptyProtobufList();

    static {
        RecoveryBundle defaultInstance = new RecoveryBundle();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryBundle.class, defaultInstance);
    }

    private RecoveryBundle() {
    }

    public static void addAllReplay(RecoveryBundle recoveryBundle, Iterable values) {
        Internal.ProtobufList replay = recoveryBundle.replay_;
        // Copy the list into a mutable one before appending
        if (!replay.isModifiable()) {
            recoveryBundle.replay_ = replay.mutableCopyWithCapacity(replay.size() * 2);
        }
        AbstractMessageLite.addAll(values, recoveryBundle.replay_);
    }

    public static void setCapsule(RecoveryBundle recoveryBundle, ByteString capsule) {
        recoveryBundle.getClass();
        recoveryBundle.capsule_ = capsule;
    }

    public static RecoveryBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"capsule_", "replay_", ReplayCommand.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\n\u0002\u001b", arrayCopy);
            case 3:
                return new RecoveryBundle();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (RecoveryBundle.class) {
                    Parser parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    Parser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryBundle>(DEFAULT_INSTANCE);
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

    public final Internal.ProtobufList<ReplayCommand> getReplayList() {
        return this.replay_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryBundle, Builder> {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(RecoveryBundle.getDefaultInstance());
        }

        public Builder setCapsule(ByteString value) {
            copyOnWrite();
            RecoveryBundle.setCapsule(instance, value);
            return this;
        }

        public Builder addAllReplay(Iterable<? extends ReplayCommand> values) {
            copyOnWrite();
            RecoveryBundle.addAllReplay(instance, values);
            return this;
        }
    }
}
