package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.a0_2;
import com.google.protobuf.a_2;
import com.google.protobuf.i;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;

import java.util.ArrayList;

import util.ModeConfig;

public final class RecoveryBundle extends GeneratedMessageLite {
    public static final int CAPSULE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final RecoveryBundle DEFAULT_INSTANCE;
    public static final int REPLAY_FIELD_NUMBER = 2;
    private ByteString capsule_ = ByteString.b_3;
    private a0_2 replay_ = ProtobufArrayList.e;

    static {
        RecoveryBundle defaultInstance = new RecoveryBundle();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryBundle.class, defaultInstance);
    }

    private RecoveryBundle() {
    }

    public static void addAllReplay(RecoveryBundle recoveryBundle, ArrayList values) {
        a0_2 replay = recoveryBundle.replay_;
        // Copy the list into a mutable one before appending
        if (!((AbstractProtobufList) replay).a) {
            recoveryBundle.replay_ = replay.a(replay.size() * 2);
        }
        a_2.a(values, recoveryBundle.replay_);
    }

    public static void setCapsule(RecoveryBundle recoveryBundle, i capsule) {
        recoveryBundle.getClass();
        recoveryBundle.capsule_ = capsule;
    }

    public static RecoveryBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.e();
    }

    @Override
    public final Object f(int method) {
        switch (ModeConfig.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"capsule_", "replay_", ReplayCommand.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayCopy);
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
                    v_2 newParser = new v_2();
                    PARSER = newParser;
                    return newParser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends u_2 {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(RecoveryBundle.getDefaultInstance());
        }
    }
}
