package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class ClientEnvelope extends GeneratedMessageLite {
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

    public static Builder newBuilder() {
        return ((Builder)DEFAULT_INSTANCE.e());
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object f(int method) {
        switch (ModeConfig.methodOf(method)) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(ClientEnvelope.DEFAULT_INSTANCE, "", new Object[]{"message_", "messageCase_", OpenRequest.class, FrameCommand.class, ResetCommand.class, ReauthRequest.class, Keepalive.class, LatencyProbe.class});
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
                            parser = new v_2();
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

    public static final class Builder extends GeneratedMessageLite.Builder {
        private Builder() {
            super(ClientEnvelope.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }
    }

}
