package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Keepalive extends GeneratedMessageLite<Keepalive, Keepalive.Builder> {
    private static volatile Parser PARSER;
    private static final Keepalive DEFAULT_INSTANCE;

    static {
        Keepalive keepalive = new Keepalive();
        DEFAULT_INSTANCE = keepalive;
        GeneratedMessageLite.registerDefaultInstance(Keepalive.class, keepalive);
    }

    private Keepalive() {
    }

    public static Keepalive getDefaultInstance() {
        return Keepalive.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) Keepalive.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(Keepalive.DEFAULT_INSTANCE, "\u0000\u0000", null);
            }
            case 3: {
                return new Keepalive();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return Keepalive.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = Keepalive.PARSER;
                if(parser == null) {
                    synchronized(Keepalive.class) {
                        parser = Keepalive.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Keepalive>(DEFAULT_INSTANCE);
                            Keepalive.PARSER = parser;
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

    public static final class Builder extends GeneratedMessageLite.Builder<Keepalive, Builder> {
        private Builder() {
            super(Keepalive.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }
    }

}
