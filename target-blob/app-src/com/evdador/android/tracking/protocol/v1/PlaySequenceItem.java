package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class PlaySequenceItem extends GeneratedMessageLite<PlaySequenceItem, PlaySequenceItem.Builder> {
    public static final int CARDS_FIELD_NUMBER = 2;
    public static final int POSITION_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final PlaySequenceItem DEFAULT_INSTANCE;
    private Internal.IntList cards_ = emptyIntList();
    private int position_;

    static {
        PlaySequenceItem item = new PlaySequenceItem();
        DEFAULT_INSTANCE = item;
        GeneratedMessageLite.registerDefaultInstance(PlaySequenceItem.class, item);
    }

    private PlaySequenceItem() {
    }

    public static PlaySequenceItem getDefaultInstance() {
        return PlaySequenceItem.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) PlaySequenceItem.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(PlaySequenceItem.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0004\u0002\'", new Object[]{"position_", "cards_"});
            }
            case 3: {
                return new PlaySequenceItem();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return PlaySequenceItem.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = PlaySequenceItem.PARSER;
                if(parser == null) {
                    synchronized(PlaySequenceItem.class) {
                        parser = PlaySequenceItem.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PlaySequenceItem>(DEFAULT_INSTANCE);
                            PlaySequenceItem.PARSER = parser;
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

    public final int getPosition() {
        return this.position_;
    }

    public final Internal.IntList getCards() {
        return this.cards_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PlaySequenceItem, Builder> {
        private Builder() {
            super(PlaySequenceItem.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setPosition(int value) {
            copyOnWrite();
            instance.position_ = value;
            return this;
        }

        public Builder addAllCards(Iterable<? extends Integer> values) {
            copyOnWrite();
            if (!instance.cards_.isModifiable()) {
                instance.cards_ = mutableCopy(instance.cards_);
            }
            AbstractMessageLite.addAll(values, instance.cards_);
            return this;
        }
    }

}
