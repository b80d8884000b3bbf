package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FrameCommand extends GeneratedMessageLite<FrameCommand, FrameCommand.Builder> {
    public static final int PACKED_OBSERVATIONS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int SEQ_FIELD_NUMBER = 1;
    private static final FrameCommand DEFAULT_INSTANCE;
    private long seq_;
    private ByteString packedObservations_;

    static {
        FrameCommand command = new FrameCommand();
        DEFAULT_INSTANCE = command;
        GeneratedMessageLite.registerDefaultInstance(FrameCommand.class, command);
    }

    private FrameCommand() {
        this.packedObservations_ = ByteString.EMPTY;
    }

    public static void setPackedObservations(FrameCommand command, ByteString value) {
        command.getClass();
        command.packedObservations_ = value;
    }

    public static void setSeq(FrameCommand command, long value) {
        command.seq_ = value;
    }

    public static FrameCommand getDefaultInstance() {
        return FrameCommand.DEFAULT_INSTANCE;
    }

    public static FrameCommand defaultInstance() {
        return FrameCommand.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) FrameCommand.DEFAULT_INSTANCE.createBuilder();
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return newMessageInfo(FrameCommand.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\n", new Object[]{"seq_", "packedObservations_"});
            }
            case 3: {
                return new FrameCommand();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return FrameCommand.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = FrameCommand.PARSER;
                if(parser == null) {
                    synchronized(FrameCommand.class) {
                        parser = FrameCommand.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<FrameCommand>(DEFAULT_INSTANCE);
                            FrameCommand.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final ByteString getPackedObservations() {
        return this.packedObservations_;
    }

    public final long getSeq() {
        return this.seq_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FrameCommand, Builder> {
        private Builder() {
            super(FrameCommand.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setSeq(long value) {
            copyOnWrite();
            FrameCommand.setSeq(instance, value);
            return this;
        }

        public Builder setPackedObservations(ByteString value) {
            copyOnWrite();
            FrameCommand.setPackedObservations(instance, value);
            return this;
        }
    }

}
