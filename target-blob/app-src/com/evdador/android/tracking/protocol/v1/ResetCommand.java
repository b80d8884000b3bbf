package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ResetCommand extends GeneratedMessageLite<ResetCommand, ResetCommand.Builder> {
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
                Object[] arrayCopy = {"seq_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", arrayCopy);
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
                    Parser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<ResetCommand>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<ResetCommand, Builder> {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ResetCommand.getDefaultInstance());
        }

        public Builder setSeq(long value) {
            copyOnWrite();
            ResetCommand.setSeq(instance, value);
            return this;
        }
    }
}
