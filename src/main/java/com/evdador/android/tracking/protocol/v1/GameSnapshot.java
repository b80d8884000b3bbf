package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.v_2;
import com.google.protobuf.x_2;
import com.google.protobuf.z_2;

import util.ModeConfig;

public final class GameSnapshot extends GeneratedMessageLite {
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
    private z_2 bids_;
    private z_2 bottomCards_;
    private long gameCount_;
    private z_2 currentHandCards_;
    private z_2 handCards_;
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
        this.handCards_ = x_2.e;
        this.bottomCards_ = x_2.e;
        this.prevPlayerHistory_ = ProtobufArrayList.e;
        this.selfHistory_ = ProtobufArrayList.e;
        this.nextPlayerHistory_ = ProtobufArrayList.e;
        this.oppositePlayerHistory_ = ProtobufArrayList.e;
        this.remainingCards_ = ProtobufArrayList.e;
        this.bids_ = x_2.e;
        this.playSequence_ = ProtobufArrayList.e;
        this.currentHandCards_ = x_2.e;
    }

    public static GameSnapshot getDefaultInstance() {
        return GameSnapshot.DEFAULT_INSTANCE;
    }

    public static GameSnapshot defaultInstance() {
        return GameSnapshot.DEFAULT_INSTANCE;
    }

    public final int getBidOrder() {
        return this.bidOrder_;
    }

    public final z_2 getBids() {
        return this.bids_;
    }

    public final z_2 getBottomCards() {
        return this.bottomCards_;
    }

    public final z_2 getCurrentHandCards() {
        return this.currentHandCards_;
    }

    public final long getGameCount() {
        return this.gameCount_;
    }

    public final int getHandCardsCount() {
        return ((x_2) this.handCards_).size();
    }

    public final int getLandlordPosition() {
        return this.landlordPosition_;
    }

    public final boolean getNeedOperate() {
        return this.needOperate_;
    }

    public final Internal.ProtobufList getNextPlayerHistory() {
        return this.nextPlayerHistory_;
    }

    public final Internal.ProtobufList getOppositePlayerHistory() {
        return this.oppositePlayerHistory_;
    }

    public final Internal.ProtobufList getPlaySequence() {
        return this.playSequence_;
    }

    public final Internal.ProtobufList getPrevPlayerHistory() {
        return this.prevPlayerHistory_;
    }

    public final Internal.ProtobufList getRemainingCards() {
        return this.remainingCards_;
    }

    public final long getResetVersion() {
        return this.resetVersion_;
    }

    public final int getSelfDizhuPosition() {
        return this.selfDizhuPosition_;
    }

    public final Internal.ProtobufList getSelfHistory() {
        return this.selfHistory_;
    }

    public final int getStatus() {
        return this.status_;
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
                return new RawMessageInfo(GameSnapshot.DEFAULT_INSTANCE, "", new Object[]{"handCards_", "bottomCards_", "prevPlayerHistory_", PlayRecord.class, "selfHistory_", PlayRecord.class, "nextPlayerHistory_", PlayRecord.class, "oppositePlayerHistory_", PlayRecord.class, "gameCount_", "remainingCards_", CardCount.class, "landlordPosition_", "needOperate_", "bidOrder_", "bids_", "playSequence_", PlaySequenceItem.class, "selfDizhuPosition_", "currentHandCards_", "status_", "resetVersion_"});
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
                            parser = new v_2();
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

    public static final class Builder extends GeneratedMessageLite.Builder {
        private Builder() {
            super(GameSnapshot.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }
    }

}
