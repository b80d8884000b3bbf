package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class ServerEnvelope extends GeneratedMessageLite<ServerEnvelope, ServerEnvelope.Builder> {
    public static final int ACK_FIELD_NUMBER = 2;
    public static final int AI_RECOMMENDATION_UPDATE_FIELD_NUMBER = 7;
    private static final ServerEnvelope DEFAULT_INSTANCE;
    public static final int ERROR_FIELD_NUMBER = 6;
    public static final int LATENCY_PROBE_ACK_FIELD_NUMBER = 8;
    private static volatile Parser PARSER = null;
    public static final int READY_FIELD_NUMBER = 1;
    public static final int REAUTH_OK_FIELD_NUMBER = 3;
    public static final int SERVER_DRAIN_FIELD_NUMBER = 5;
    public static final int USAGE_UPDATE_FIELD_NUMBER = 4;
    private int messageCase_ = 0;
    private Object message_;

    public static final class Builder extends GeneratedMessageLite.Builder<ServerEnvelope, Builder> {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(ServerEnvelope.getDefaultInstance());
        }

        public Builder setReady(Ready value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 1;
            return this;
        }

        public Builder setAck(Ack value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 2;
            return this;
        }

        public Builder setReauthOk(ReauthOk value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 3;
            return this;
        }

        public Builder setUsageUpdate(UsageUpdate value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 4;
            return this;
        }

        public Builder setServerDrain(ServerDrain value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 5;
            return this;
        }

        public Builder setError(ErrorResponse value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 6;
            return this;
        }

        public Builder setAiRecommendationUpdate(AiRecommendationUpdate value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 7;
            return this;
        }

        public Builder setLatencyProbeAck(LatencyProbeAck value) {
            value.getClass();
            copyOnWrite();
            instance.message_ = value;
            instance.messageCase_ = 8;
            return this;
        }
    }

    public enum MessageCase {
        READY,
        ACK,
        REAUTH_OK,
        USAGE_UPDATE,
        SERVER_DRAIN,
        ERROR,
        AI_RECOMMENDATION_UPDATE,
        LATENCY_PROBE_ACK,
        MESSAGE_NOT_SET
    }

    // Dispatch for the protobuf lite runtime's per-message operations.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"message_", "messageCase_", Ready.class, Ack.class, ReauthOk.class,
                        UsageUpdate.class, ServerDrain.class, ErrorResponse.class, AiRecommendationUpdate.class,
                        LatencyProbeAck.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0001\u0000\u0001\b\b\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000", objects);
            }
            case 3:
                return new ServerEnvelope();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ServerEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ServerEnvelope>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ServerEnvelope serverEnvelope = new ServerEnvelope();
        DEFAULT_INSTANCE = serverEnvelope;
        GeneratedMessageLite.registerDefaultInstance(ServerEnvelope.class, serverEnvelope);
    }

    private ServerEnvelope() {
    }

    public static ServerEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ServerEnvelope parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ServerEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public final Ack getAck() {
        return this.messageCase_ == 2 ? (Ack) this.message_ : Ack.getDefaultInstance();
    }

    public final AiRecommendationUpdate getAiRecommendationUpdate() {
        return this.messageCase_ == 7 ? (AiRecommendationUpdate) this.message_ : AiRecommendationUpdate.getEmptyInstance();
    }

    public final ErrorResponse getError() {
        return this.messageCase_ == 6 ? (ErrorResponse) this.message_ : ErrorResponse.getDefaultInstance();
    }

    public final LatencyProbeAck getLatencyProbeAck() {
        return this.messageCase_ == 8 ? (LatencyProbeAck) this.message_ : LatencyProbeAck.getDefaultInstance();
    }

    public final MessageCase getMessageCase() {
        switch (this.messageCase_) {
            case 0:
                return MessageCase.MESSAGE_NOT_SET;
            case 1:
                return MessageCase.READY;
            case 2:
                return MessageCase.ACK;
            case 3:
                return MessageCase.REAUTH_OK;
            case 4:
                return MessageCase.USAGE_UPDATE;
            case 5:
                return MessageCase.SERVER_DRAIN;
            case 6:
                return MessageCase.ERROR;
            case 7:
                return MessageCase.AI_RECOMMENDATION_UPDATE;
            case 8:
                return MessageCase.LATENCY_PROBE_ACK;
            default:
                return null;
        }
    }

    public final Ready getReady() {
        return this.messageCase_ == 1 ? (Ready) this.message_ : Ready.getDefaultInstanceCopy();
    }

    public final ReauthOk getReauthOk() {
        return this.messageCase_ == 3 ? (ReauthOk) this.message_ : ReauthOk.getDefaultInstanceCopy();
    }

    public final ServerDrain getServerDrain() {
        return this.messageCase_ == 5 ? (ServerDrain) this.message_ : ServerDrain.getDefaultInstanceForParse();
    }

    public final UsageUpdate getUsageUpdate() {
        return this.messageCase_ == 4 ? (UsageUpdate) this.message_ : UsageUpdate.getDefaultUsageUpdate();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
