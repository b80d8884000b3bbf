package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class CardCount extends GeneratedMessageLite<CardCount, CardCount.Builder> {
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] fieldNames = new Object[]{"cardType_", "count_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", fieldNames);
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
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CardCount>(DEFAULT_INSTANCE);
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


    public static final class Builder extends GeneratedMessageLite.Builder<CardCount, Builder> {
        private Builder() {
            super(CardCount.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }

        public Builder setCardType(int value) {
            copyOnWrite();
            instance.cardType_ = value;
            return this;
        }

        public Builder setCount(int value) {
            copyOnWrite();
            instance.count_ = value;
            return this;
        }
    }
}
