package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class LatencyProbeAck extends GeneratedMessageLite<LatencyProbeAck, LatencyProbeAck.Builder> {
    public static final int NONCE_FIELD_NUMBER = 1;
    public static final int SERVER_ID_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final LatencyProbeAck DEFAULT_INSTANCE;
    private ByteString nonce_ = ByteString.EMPTY;
    private String serverId_ = "";

    static {
        LatencyProbeAck ack = new LatencyProbeAck();
        DEFAULT_INSTANCE = ack;
        GeneratedMessageLite.registerDefaultInstance(LatencyProbeAck.class, ack);
    }

    private LatencyProbeAck() {
    }

    public static LatencyProbeAck getDefaultInstance() {
        return LatencyProbeAck.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) LatencyProbeAck.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(LatencyProbeAck.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\u0208", new Object[]{"nonce_", "serverId_"});
            }
            case 3: {
                return new LatencyProbeAck();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return LatencyProbeAck.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = LatencyProbeAck.PARSER;
                if(parser == null) {
                    synchronized(LatencyProbeAck.class) {
                        parser = LatencyProbeAck.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LatencyProbeAck>(DEFAULT_INSTANCE);
                            LatencyProbeAck.PARSER = parser;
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

    public final ByteString getNonce() {
        return this.nonce_;
    }

    public final String getServerId() {
        return this.serverId_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LatencyProbeAck, Builder> {
        private Builder() {
            super(LatencyProbeAck.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setNonce(ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.nonce_ = value;
            return this;
        }

        public Builder setServerId(String value) {
            value.getClass();
            copyOnWrite();
            instance.serverId_ = value;
            return this;
        }
    }

}
