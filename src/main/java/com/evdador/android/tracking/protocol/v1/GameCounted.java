package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class GameCounted extends GeneratedMessageLite {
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

    public static GameCounted defaultInstance() {
        return GameCounted.DEFAULT_INSTANCE;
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
                return new RawMessageInfo(GameCounted.DEFAULT_INSTANCE, "", new Object[]{"gameCount_"});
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
                            parser = new v_2();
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

    public static final class Builder extends GeneratedMessageLite.Builder {
        private Builder() {
            super(GameCounted.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }
    }

}
