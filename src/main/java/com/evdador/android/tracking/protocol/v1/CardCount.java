package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Parser;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.RawMessageInfo;

import util.ModeConfig;

public final class CardCount extends GeneratedMessageLite {
    public static final int CARD_TYPE_FIELD_NUMBER = 1;
    public static final int COUNT_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final CardCount DEFAULT_INSTANCE = new CardCount();
    private int cardType_;
    private int count_;

    static {
        GeneratedMessageLite.registerDefaultInstance(CardCount.class, DEFAULT_INSTANCE);
    }

    private CardCount() {}

    public static CardCount getDefaultInstance() {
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
            Object[] fieldNames = new Object[]{"cardType_", "count_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
        }
        if (ordinal == 3) {
            return new CardCount();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CardCount.class) {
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

    public final int getCardType() {
        return this.cardType_;
    }

    public final int getCount() {
        return this.count_;
    }


    public static final class Builder extends u_2 {
        private Builder() {
            super(CardCount.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }
    }
}
