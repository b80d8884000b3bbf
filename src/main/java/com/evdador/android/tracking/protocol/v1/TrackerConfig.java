package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class TrackerConfig extends GeneratedMessageLite<TrackerConfig, TrackerConfig.Builder> {
    public static final int BOTTOM_COUNT_FIELD_NUMBER = 5;
    public static final int CARD_COUNTS_FIELD_NUMBER = 6;
    public static final int DETECTOR_MANIFEST_DIGEST_FIELD_NUMBER = 7;
    private static final TrackerConfig DEFAULT_INSTANCE;
    public static final int GAME_CODE_FIELD_NUMBER = 1;
    public static final int HAND_COUNT_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int PLAYER_COUNT_FIELD_NUMBER = 3;
    public static final int VARIANT_CODE_FIELD_NUMBER = 2;
    private int bottomCount_;
    private Internal.IntList cardCounts_ = emptyIntList();
    private int cardCountsMemoizedSerializedSize = -1;
    private String detectorManifestDigest_ = "";
    private String gameCode_ = "";
    private int handCount_;
    private int playerCount_;
    private String variantCode_ = "";

    // Dispatch for the protobuf lite runtime's per-message operations.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"gameCode_", "variantCode_", "playerCount_", "handCount_", "bottomCount_",
                        "cardCounts_", "detectorManifestDigest_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u0004\u0005\u0004\u0006\'\u0007\u0208", objects);
            }
            case 3:
                return new TrackerConfig();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TrackerConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<TrackerConfig>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void addAllCardCounts(TrackerConfig trackerConfig, Iterable<? extends Integer> iterable) {
        Internal.IntList cardCounts = trackerConfig.cardCounts_;
        if (!cardCounts.isModifiable()) {
            // Replace the immutable list with a mutable copy of double capacity.
            Internal.IntList intList = cardCounts;
            trackerConfig.cardCounts_ = intList.mutableCopyWithCapacity(intList.size() * 2);
        }
        AbstractMessageLite.addAll(iterable, trackerConfig.cardCounts_);
    }

    public static void clearDetectorManifestDigest(TrackerConfig trackerConfig) {
        trackerConfig.getClass();
        trackerConfig.detectorManifestDigest_ = "";
    }

    public static void setBottomCount(TrackerConfig trackerConfig, int i) {
        trackerConfig.bottomCount_ = i;
    }

    public static void setDetectorManifestDigest(TrackerConfig trackerConfig, String str) {
        trackerConfig.getClass();
        trackerConfig.detectorManifestDigest_ = str;
    }

    public static void setGameCode(TrackerConfig trackerConfig, String str) {
        trackerConfig.getClass();
        trackerConfig.gameCode_ = str;
    }

    public static void setHandCount(TrackerConfig trackerConfig, int i) {
        trackerConfig.handCount_ = i;
    }

    public static void setPlayerCount(TrackerConfig trackerConfig, int i) {
        trackerConfig.playerCount_ = i;
    }

    public static void setVariantCode(TrackerConfig trackerConfig, String str) {
        trackerConfig.getClass();
        trackerConfig.variantCode_ = str;
    }

    public static TrackerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getGameCode() {
        return this.gameCode_;
    }

    public final String getVariantCode() {
        return this.variantCode_;
    }

    public final int getPlayerCount() {
        return this.playerCount_;
    }

    public final int getHandCount() {
        return this.handCount_;
    }

    public final int getBottomCount() {
        return this.bottomCount_;
    }

    public final Internal.IntList getCardCounts() {
        return this.cardCounts_;
    }

    public final String getDetectorManifestDigest() {
        return this.detectorManifestDigest_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TrackerConfig, Builder> {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(TrackerConfig.getDefaultInstance());
        }

        public Builder setGameCode(String value) {
            copyOnWrite();
            TrackerConfig.setGameCode(instance, value);
            return this;
        }

        public Builder setVariantCode(String value) {
            copyOnWrite();
            TrackerConfig.setVariantCode(instance, value);
            return this;
        }

        public Builder setPlayerCount(int value) {
            copyOnWrite();
            TrackerConfig.setPlayerCount(instance, value);
            return this;
        }

        public Builder setHandCount(int value) {
            copyOnWrite();
            TrackerConfig.setHandCount(instance, value);
            return this;
        }

        public Builder setBottomCount(int value) {
            copyOnWrite();
            TrackerConfig.setBottomCount(instance, value);
            return this;
        }

        public Builder addAllCardCounts(Iterable<? extends Integer> values) {
            copyOnWrite();
            TrackerConfig.addAllCardCounts(instance, values);
            return this;
        }

        public Builder setDetectorManifestDigest(String value) {
            copyOnWrite();
            TrackerConfig.setDetectorManifestDigest(instance, value);
            return this;
        }

        public Builder clearDetectorManifestDigest() {
            copyOnWrite();
            TrackerConfig.clearDetectorManifestDigest(instance);
            return this;
        }
    }

    static {
        TrackerConfig trackerConfig = new TrackerConfig();
        DEFAULT_INSTANCE = trackerConfig;
        GeneratedMessageLite.registerDefaultInstance(TrackerConfig.class, trackerConfig);
    }

    private TrackerConfig() {
    }
}
