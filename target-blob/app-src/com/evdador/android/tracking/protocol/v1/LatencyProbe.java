package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class LatencyProbe extends GeneratedMessageLite<LatencyProbe, LatencyProbe.Builder> {
    public static final int NONCE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final LatencyProbe DEFAULT_INSTANCE;
    private ByteString nonce_ = ByteString.EMPTY;

    static {
        LatencyProbe probe = new LatencyProbe();
        DEFAULT_INSTANCE = probe;
        GeneratedMessageLite.registerDefaultInstance(LatencyProbe.class, probe);
    }

    private LatencyProbe() {
    }

    public static LatencyProbe getDefaultInstance() {
        return LatencyProbe.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) LatencyProbe.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(LatencyProbe.DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", new Object[]{"nonce_"});
            }
            case 3: {
                return new LatencyProbe();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return LatencyProbe.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = LatencyProbe.PARSER;
                if(parser == null) {
                    synchronized(LatencyProbe.class) {
                        parser = LatencyProbe.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LatencyProbe>(DEFAULT_INSTANCE);
                            LatencyProbe.PARSER = parser;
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

    public static final class Builder extends GeneratedMessageLite.Builder<LatencyProbe, Builder> {
        private Builder() {
            super(LatencyProbe.getDefaultInstance());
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
    }

}
