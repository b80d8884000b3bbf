package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ReplayCommand extends GeneratedMessageLite<ReplayCommand, ReplayCommand.Builder> {
    public static final int FRAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final ReplayCommand DEFAULT_INSTANCE;
    public static final int RESET_FIELD_NUMBER = 2;
    private Object command_;
    private int commandCase_ = 0;

    static {
        ReplayCommand defaultInstance = new ReplayCommand();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ReplayCommand.class, defaultInstance);
    }

    private ReplayCommand() {
    }

    public static void setFrame(ReplayCommand replayCommand, FrameCommand frameCommand) {
        replayCommand.getClass();
        replayCommand.command_ = frameCommand;
        replayCommand.commandCase_ = 1;
    }

    public static void setReset(ReplayCommand replayCommand, ResetCommand resetCommand) {
        replayCommand.getClass();
        replayCommand.command_ = resetCommand;
        replayCommand.commandCase_ = 2;
    }

    public static ReplayCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ReplayCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ReplayCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] arrayCopy = {"command_", "commandCase_", FrameCommand.class, ResetCommand.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", arrayCopy);
            case 3:
                return new ReplayCommand();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ReplayCommand.class) {
                    Parser parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    Parser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<ReplayCommand>(DEFAULT_INSTANCE);
                    PARSER = newParser;
                    return newParser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final CommandCase getCommandCase() {
        int i = this.commandCase_;
        if (i == 0) {
            return CommandCase.COMMAND_NOT_SET;
        }
        if (i == 1) {
            return CommandCase.FRAME;
        }
        if (i != 2) {
            return null;
        }
        return CommandCase.RESET;
    }

    public final FrameCommand getFrame() {
        return this.commandCase_ == 1 ? (FrameCommand) this.command_ : FrameCommand.getDefaultInstance();
    }

    public final ResetCommand getReset() {
        return this.commandCase_ == 2 ? (ResetCommand) this.command_ : ResetCommand.getDefaultInstance();
    }

    public enum CommandCase {
        FRAME,
        RESET,
        COMMAND_NOT_SET
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReplayCommand, Builder> {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(ReplayCommand.getDefaultInstance());
        }

        public Builder setFrame(FrameCommand value) {
            copyOnWrite();
            ReplayCommand.setFrame(instance, value);
            return this;
        }

        public Builder setReset(ResetCommand value) {
            copyOnWrite();
            ReplayCommand.setReset(instance, value);
            return this;
        }
    }
}
