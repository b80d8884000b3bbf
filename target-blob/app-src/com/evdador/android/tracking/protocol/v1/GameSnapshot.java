package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class GameSnapshot extends GeneratedMessageLite<GameSnapshot, GameSnapshot.Builder> {
    public static final int BIDS_FIELD_NUMBER = 12;
    public static final int BID_ORDER_FIELD_NUMBER = 11;
    public static final int BOTTOM_CARDS_FIELD_NUMBER = 2;
    public static final int CURRENT_HAND_CARDS_FIELD_NUMBER = 15;
    public static final int GAME_COUNT_FIELD_NUMBER = 7;
    public static final int HAND_CARDS_FIELD_NUMBER = 1;
    public static final int LANDLORD_POSITION_FIELD_NUMBER = 9;
    public static final int NEED_OPERATE_FIELD_NUMBER = 10;
    public static final int NEXT_PLAYER_HISTORY_FIELD_NUMBER = 5;
    public static final int OPPOSITE_PLAYER_HISTORY_FIELD_NUMBER = 6;
    private static volatile Parser PARSER;
    public static final int PLAY_SEQUENCE_FIELD_NUMBER = 13;
    public static final int PREV_PLAYER_HISTORY_FIELD_NUMBER = 3;
    public static final int REMAINING_CARDS_FIELD_NUMBER = 8;
    public static final int RESET_VERSION_FIELD_NUMBER = 17;
    public static final int SELF_DIZHU_POSITION_FIELD_NUMBER = 14;
    public static final int SELF_HISTORY_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 16;
    private static final GameSnapshot DEFAULT_INSTANCE;
    private int bidOrder_;
    private Internal.IntList bids_;
    private Internal.IntList bottomCards_;
    private long gameCount_;
    private Internal.IntList currentHandCards_;
    private Internal.IntList handCards_;
    private int landlordPosition_;
    private boolean needOperate_;
    private Internal.ProtobufList nextPlayerHistory_;
    private Internal.ProtobufList oppositePlayerHistory_;
    private Internal.ProtobufList playSequence_;
    private Internal.ProtobufList prevPlayerHistory_;
    private Internal.ProtobufList remainingCards_;
    private long resetVersion_;
    private int selfDizhuPosition_;
    private Internal.ProtobufList selfHistory_;
    private int status_;
    private int handCardsMemoizedSerializedSize = -1;
    private int bottomCardsMemoizedSerializedSize = -1;
    private int bidsMemoizedSerializedSize = -1;
    private int currentHandCardsMemoizedSerializedSize = -1;

    static {
        GameSnapshot snapshot = new GameSnapshot();
        DEFAULT_INSTANCE = snapshot;
        GeneratedMessageLite.registerDefaultInstance(GameSnapshot.class, snapshot);
    }

    private GameSnapshot() {
        this.handCards_ = emptyIntList();
        this.bottomCards_ = emptyIntList();
        this.prevPlayerHistory_ = emptyProtobufList();
        this.selfHistory_ = emptyProtobufList();
        this.nextPlayerHistory_ = emptyProtobufList();
        this.oppositePlayerHistory_ = emptyProtobufList();
        this.remainingCards_ = emptyProtobufList();
        this.bids_ = emptyIntList();
        this.playSequence_ = emptyProtobufList();
        this.currentHandCards_ = emptyIntList();
    }

    public static GameSnapshot getDefaultInstance() {
        return GameSnapshot.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GameSnapshot defaultInstance() {
        return GameSnapshot.DEFAULT_INSTANCE;
    }

    public final int getBidOrder() {
        return this.bidOrder_;
    }

    public final Internal.IntList getBids() {
        return this.bids_;
    }

    public final Internal.IntList getBottomCards() {
        return this.bottomCards_;
    }

    public final Internal.IntList getCurrentHandCards() {
        return this.currentHandCards_;
    }

    public final long getGameCount() {
        return this.gameCount_;
    }

    public final int getHandCardsCount() {
        return this.handCards_.size();
    }

    public final int getLandlordPosition() {
        return this.landlordPosition_;
    }

    public final boolean getNeedOperate() {
        return this.needOperate_;
    }

    public final Internal.ProtobufList<PlayRecord> getNextPlayerHistory() {
        return this.nextPlayerHistory_;
    }

    public final Internal.ProtobufList<PlayRecord> getOppositePlayerHistory() {
        return this.oppositePlayerHistory_;
    }

    public final Internal.ProtobufList<PlaySequenceItem> getPlaySequence() {
        return this.playSequence_;
    }

    public final Internal.ProtobufList<PlayRecord> getPrevPlayerHistory() {
        return this.prevPlayerHistory_;
    }

    public final Internal.ProtobufList<CardCount> getRemainingCards() {
        return this.remainingCards_;
    }

    public final long getResetVersion() {
        return this.resetVersion_;
    }

    public final int getSelfDizhuPosition() {
        return this.selfDizhuPosition_;
    }

    public final Internal.ProtobufList<PlayRecord> getSelfHistory() {
        return this.selfHistory_;
    }

    public final int getStatus() {
        return this.status_;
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
                return newMessageInfo(GameSnapshot.DEFAULT_INSTANCE, "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\n\u0000\u0001\'\u0002\'\u0003\u001b\u0004\u001b\u0005\u001b\u0006\u001b\u0007\u0002\b\u001b\t\u0004\n\u0007\u000b\u0004\f\'\r\u001b\u000e\u0004\u000f\'\u0010\u0004\u0011\u0002", new Object[]{"handCards_", "bottomCards_", "prevPlayerHistory_", PlayRecord.class, "selfHistory_", PlayRecord.class, "nextPlayerHistory_", PlayRecord.class, "oppositePlayerHistory_", PlayRecord.class, "gameCount_", "remainingCards_", CardCount.class, "landlordPosition_", "needOperate_", "bidOrder_", "bids_", "playSequence_", PlaySequenceItem.class, "selfDizhuPosition_", "currentHandCards_", "status_", "resetVersion_"});
            }
            case 3: {
                return new GameSnapshot();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return GameSnapshot.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = GameSnapshot.PARSER;
                if(parser == null) {
                    synchronized(GameSnapshot.class) {
                        parser = GameSnapshot.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GameSnapshot>(DEFAULT_INSTANCE);
                            GameSnapshot.PARSER = parser;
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

    private static Internal.IntList appendAll(Internal.IntList list, Iterable<? extends Integer> values) {
        if (!list.isModifiable()) {
            list = mutableCopy(list);
        }
        AbstractMessageLite.addAll(values, list);
        return list;
    }

    private static Internal.ProtobufList appendAll(Internal.ProtobufList list, Iterable values) {
        if (!list.isModifiable()) {
            list = mutableCopy(list);
        }
        AbstractMessageLite.addAll(values, list);
        return list;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GameSnapshot, Builder> {
        private Builder() {
            super(GameSnapshot.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder addAllHandCards(Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.handCards_ = appendAll(instance.handCards_, values);
            return this;
        }

        public Builder addAllBottomCards(Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.bottomCards_ = appendAll(instance.bottomCards_, values);
            return this;
        }

        public Builder addAllPrevPlayerHistory(Iterable<? extends PlayRecord> values) {
            copyOnWrite();
            instance.prevPlayerHistory_ = appendAll(instance.prevPlayerHistory_, values);
            return this;
        }

        public Builder addAllSelfHistory(Iterable<? extends PlayRecord> values) {
            copyOnWrite();
            instance.selfHistory_ = appendAll(instance.selfHistory_, values);
            return this;
        }

        public Builder addAllNextPlayerHistory(Iterable<? extends PlayRecord> values) {
            copyOnWrite();
            instance.nextPlayerHistory_ = appendAll(instance.nextPlayerHistory_, values);
            return this;
        }

        public Builder addAllOppositePlayerHistory(Iterable<? extends PlayRecord> values) {
            copyOnWrite();
            instance.oppositePlayerHistory_ = appendAll(instance.oppositePlayerHistory_, values);
            return this;
        }

        public Builder setGameCount(long value) {
            copyOnWrite();
            instance.gameCount_ = value;
            return this;
        }

        public Builder addAllRemainingCards(Iterable<? extends CardCount> values) {
            copyOnWrite();
            instance.remainingCards_ = appendAll(instance.remainingCards_, values);
            return this;
        }

        public Builder setLandlordPosition(int value) {
            copyOnWrite();
            instance.landlordPosition_ = value;
            return this;
        }

        public Builder setNeedOperate(boolean value) {
            copyOnWrite();
            instance.needOperate_ = value;
            return this;
        }

        public Builder setBidOrder(int value) {
            copyOnWrite();
            instance.bidOrder_ = value;
            return this;
        }

        public Builder addAllBids(Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.bids_ = appendAll(instance.bids_, values);
            return this;
        }

        public Builder addAllPlaySequence(Iterable<? extends PlaySequenceItem> values) {
            copyOnWrite();
            instance.playSequence_ = appendAll(instance.playSequence_, values);
            return this;
        }

        public Builder setSelfDizhuPosition(int value) {
            copyOnWrite();
            instance.selfDizhuPosition_ = value;
            return this;
        }

        public Builder addAllCurrentHandCards(Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.currentHandCards_ = appendAll(instance.currentHandCards_, values);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            instance.status_ = value;
            return this;
        }

        public Builder setResetVersion(long value) {
            copyOnWrite();
            instance.resetVersion_ = value;
            return this;
        }
    }

}
