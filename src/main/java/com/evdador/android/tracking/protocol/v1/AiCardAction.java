package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Parser;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.x_2;
import com.google.protobuf.z_2;

import util.ModeConfig;

public final class AiCardAction extends GeneratedMessageLite {
    public static final int CARDS_FIELD_NUMBER = 1;
    public static final int PASS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final AiCardAction DEFAULT_INSTANCE = new AiCardAction();
    private int cardsMemoizedSerializedSize = -1;
    private z_2 cards_ = x_2.e;
    private boolean pass_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AiCardAction.class, DEFAULT_INSTANCE);
    }

    private AiCardAction() {}

    public static AiCardAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AiCardAction getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object f(int methodToInvoke) {
        int ordinal = ModeConfig.dispatch(methodToInvoke);
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] fieldNames = new Object[]{"cards_", "pass_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
        }
        if (ordinal == 3) {
            return new AiCardAction();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AiCardAction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            throw new UnsupportedOperationException();
        }
        return new Builder(0);
    }

    public final z_2 getCards() {
        return this.cards_;
    }

    public final boolean getPass() {
        return this.pass_;
    }


    public static final class Builder extends u_2 {
        private Builder() {
            super(AiCardAction.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }
    }
}
