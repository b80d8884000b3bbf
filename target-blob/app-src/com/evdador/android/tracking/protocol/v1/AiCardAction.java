package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;

public final class AiCardAction extends GeneratedMessageLite<AiCardAction, AiCardAction.Builder> {
    public static final int CARDS_FIELD_NUMBER = 1;
    public static final int PASS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final AiCardAction DEFAULT_INSTANCE = new AiCardAction();
    private int cardsMemoizedSerializedSize = -1;
    private Internal.IntList cards_ = emptyIntList();
    private boolean pass_;

    static {
        GeneratedMessageLite.registerDefaultInstance(AiCardAction.class, DEFAULT_INSTANCE);
    }

    private AiCardAction() {}

    public static AiCardAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AiCardAction getEmptyInstance() {
        return DEFAULT_INSTANCE;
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
            Object[] fieldNames = new Object[]{"cards_", "pass_"};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\'\u0002\u0007", fieldNames);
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
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AiCardAction>(DEFAULT_INSTANCE);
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

    public final Internal.IntList getCards() {
        return this.cards_;
    }

    public final boolean getPass() {
        return this.pass_;
    }


    private static Internal.IntList appendAll(Internal.IntList list, Iterable<? extends Integer> values) {
        if (!list.isModifiable()) {
            list = mutableCopy(list);
        }
        AbstractMessageLite.addAll(values, list);
        return list;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AiCardAction, Builder> {
        private Builder() {
            super(AiCardAction.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }

        public Builder addAllCards(Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.cards_ = appendAll(instance.cards_, values);
            return this;
        }

        public Builder setPass(boolean value) {
            copyOnWrite();
            instance.pass_ = value;
            return this;
        }
    }
}
