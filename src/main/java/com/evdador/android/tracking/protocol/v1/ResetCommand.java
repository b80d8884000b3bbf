package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class ResetCommand extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final ResetCommand DEFAULT_INSTANCE;
    public static final int SEQ_FIELD_NUMBER = 1;
    private long seq_;

    static {
        ResetCommand defaultInstance = new ResetCommand();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResetCommand.class, defaultInstance);
    }

    private ResetCommand() {
    }

    public static void setSeq(ResetCommand resetCommand, long seq) {
        resetCommand.seq_ = seq;
    }

    public static ResetCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ResetCommand getDefaultInstanceForType() {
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
                Object[] arrayCopy = {"seq_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayCopy);
            case 3:
                return new ResetCommand();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ResetCommand.class) {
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

    public final long getSeq() {
        return this.seq_;
    }

    public static final class Builder extends u_2 {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ResetCommand.getDefaultInstance());
        }
    }
}
