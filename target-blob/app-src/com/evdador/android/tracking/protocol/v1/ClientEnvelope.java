package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ClientEnvelope extends GeneratedMessageLite<ClientEnvelope, ClientEnvelope.Builder> {
    public static final int FRAME_FIELD_NUMBER = 2;
    public static final int KEEPALIVE_FIELD_NUMBER = 5;
    public static final int LATENCY_PROBE_FIELD_NUMBER = 6;
    public static final int OPEN_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int REAUTH_FIELD_NUMBER = 4;
    public static final int RESET_FIELD_NUMBER = 3;
    private static final ClientEnvelope DEFAULT_INSTANCE = new ClientEnvelope();
    private Object message_;
    private int messageCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(ClientEnvelope.class, DEFAULT_INSTANCE);
    }

    private ClientEnvelope() {}

    public static void setFrame(final ClientEnvelope envelope, final FrameCommand value) {
        envelope.getClass();
        value.getClass();
        envelope.message_ = value;
        envelope.messageCase_ = 2;
    }

    public static void setKeepalive(final ClientEnvelope envelope, final Keepalive value) {
        envelope.getClass();
        value.getClass();
        envelope.message_ = value;
        envelope.messageCase_ = 5;
    }

    public static void setLatencyProbe(final ClientEnvelope envelope, final LatencyProbe value) {
        envelope.getClass();
        envelope.message_ = value;
        envelope.messageCase_ = 6;
    }

    public static void setOpen(final ClientEnvelope envelope, final OpenRequest value) {
        envelope.getClass();
        envelope.message_ = value;
        envelope.messageCase_ = 1;
    }

    public static void setReauth(final ClientEnvelope envelope, final ReauthRequest value) {
        envelope.getClass();
        envelope.message_ = value;
        envelope.messageCase_ = 4;
    }

    public static void setReset(final ClientEnvelope envelope, final ResetCommand value) {
        envelope.getClass();
        value.getClass();
        envelope.message_ = value;
        envelope.messageCase_ = 3;
    }

    public static ClientEnvelope getDefaultInstance() {
        return ClientEnvelope.DEFAULT_INSTANCE;
    }

    public static ClientEnvelope parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ClientEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return ((Builder)DEFAULT_INSTANCE.createBuilder());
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
                return newMessageInfo(ClientEnvelope.DEFAULT_INSTANCE, "\u0000\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000", new Object[]{"message_", "messageCase_", OpenRequest.class, FrameCommand.class, ResetCommand.class, ReauthRequest.class, Keepalive.class, LatencyProbe.class});
            }
            case 3: {
                return new ClientEnvelope();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return ClientEnvelope.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = ClientEnvelope.PARSER;
                if(parser == null) {
                    synchronized(ClientEnvelope.class) {
                        parser = ClientEnvelope.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ClientEnvelope>(DEFAULT_INSTANCE);
                            ClientEnvelope.PARSER = parser;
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

    public final MessageCase getMessageCase() {
        switch (this.messageCase_) {
            case 0:
                return MessageCase.MESSAGE_NOT_SET;
            case 1:
                return MessageCase.OPEN;
            case 2:
                return MessageCase.FRAME;
            case 3:
                return MessageCase.RESET;
            case 4:
                return MessageCase.REAUTH;
            case 5:
                return MessageCase.KEEPALIVE;
            case 6:
                return MessageCase.LATENCY_PROBE;
            default:
                return null;
        }
    }

    public final OpenRequest getOpen() {
        return this.messageCase_ == 1 ? (OpenRequest) this.message_ : OpenRequest.getDefaultInstance();
    }

    public final FrameCommand getFrame() {
        return this.messageCase_ == 2 ? (FrameCommand) this.message_ : FrameCommand.getDefaultInstance();
    }

    public final ResetCommand getReset() {
        return this.messageCase_ == 3 ? (ResetCommand) this.message_ : ResetCommand.getDefaultInstance();
    }

    public final ReauthRequest getReauth() {
        return this.messageCase_ == 4 ? (ReauthRequest) this.message_ : ReauthRequest.getDefaultInstance();
    }

    public final Keepalive getKeepalive() {
        return this.messageCase_ == 5 ? (Keepalive) this.message_ : Keepalive.getDefaultInstance();
    }

    public final LatencyProbe getLatencyProbe() {
        return this.messageCase_ == 6 ? (LatencyProbe) this.message_ : LatencyProbe.getDefaultInstance();
    }

    public enum MessageCase {
        OPEN,
        FRAME,
        RESET,
        REAUTH,
        KEEPALIVE,
        LATENCY_PROBE,
        MESSAGE_NOT_SET
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClientEnvelope, Builder> {
        private Builder() {
            super(ClientEnvelope.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setOpen(OpenRequest value) {
            copyOnWrite();
            ClientEnvelope.setOpen(instance, value);
            return this;
        }

        public Builder setFrame(FrameCommand value) {
            copyOnWrite();
            ClientEnvelope.setFrame(instance, value);
            return this;
        }

        public Builder setReset(ResetCommand value) {
            copyOnWrite();
            ClientEnvelope.setReset(instance, value);
            return this;
        }

        public Builder setReauth(ReauthRequest value) {
            copyOnWrite();
            ClientEnvelope.setReauth(instance, value);
            return this;
        }

        public Builder setKeepalive(Keepalive value) {
            copyOnWrite();
            ClientEnvelope.setKeepalive(instance, value);
            return this;
        }

        public Builder setLatencyProbe(LatencyProbe value) {
            copyOnWrite();
            ClientEnvelope.setLatencyProbe(instance, value);
            return this;
        }
    }

}
