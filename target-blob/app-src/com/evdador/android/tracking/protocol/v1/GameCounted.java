package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class GameCounted extends GeneratedMessageLite<GameCounted, GameCounted.Builder> {
    public static final int GAME_COUNT_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final GameCounted DEFAULT_INSTANCE;
    private long gameCount_;

    static {
        GameCounted counted = new GameCounted();
        DEFAULT_INSTANCE = counted;
        GeneratedMessageLite.registerDefaultInstance(GameCounted.class, counted);
    }

    private GameCounted() {
    }

    public static GameCounted getDefaultInstance() {
        return GameCounted.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GameCounted defaultInstance() {
        return GameCounted.DEFAULT_INSTANCE;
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
                return newMessageInfo(GameCounted.DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", new Object[]{"gameCount_"});
            }
            case 3: {
                return new GameCounted();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return GameCounted.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = GameCounted.PARSER;
                if(parser == null) {
                    synchronized(GameCounted.class) {
                        parser = GameCounted.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GameCounted>(DEFAULT_INSTANCE);
                            GameCounted.PARSER = parser;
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

    public final long getGameCount() {
        return this.gameCount_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GameCounted, Builder> {
        private Builder() {
            super(GameCounted.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setGameCount(long value) {
            copyOnWrite();
            instance.gameCount_ = value;
            return this;
        }
    }

}
