package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class PlayRecord extends GeneratedMessageLite<PlayRecord, PlayRecord.Builder> {
    public static final int CARDS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final PlayRecord DEFAULT_INSTANCE;
    private Internal.IntList cards_ = emptyIntList();

    static {
        PlayRecord record = new PlayRecord();
        DEFAULT_INSTANCE = record;
        GeneratedMessageLite.registerDefaultInstance(PlayRecord.class, record);
    }

    private PlayRecord() {
    }

    public static PlayRecord getDefaultInstance() {
        return PlayRecord.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) PlayRecord.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(PlayRecord.DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\'", new Object[]{"cards_"});
            }
            case 3: {
                return new PlayRecord();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return PlayRecord.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = PlayRecord.PARSER;
                if(parser == null) {
                    synchronized(PlayRecord.class) {
                        parser = PlayRecord.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PlayRecord>(DEFAULT_INSTANCE);
                            PlayRecord.PARSER = parser;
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

    public final Internal.IntList getCards() {
        return this.cards_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PlayRecord, Builder> {
        private Builder() {
            super(PlayRecord.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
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
