package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.a_2;
import com.google.protobuf.b_2;
import com.google.protobuf.t0_2;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w_2;
import com.google.protobuf.x0_2;
import com.google.protobuf.x_2;
import com.google.protobuf.z_2;

import w.ModeConfig;

public final class TrackerConfig extends w_2 {
    public static final int BOTTOM_COUNT_FIELD_NUMBER = 5;
    public static final int CARD_COUNTS_FIELD_NUMBER = 6;
    public static final int DETECTOR_MANIFEST_DIGEST_FIELD_NUMBER = 7;
    private static final TrackerConfig DEFAULT_INSTANCE;
    public static final int GAME_CODE_FIELD_NUMBER = 1;
    public static final int HAND_COUNT_FIELD_NUMBER = 4;
    private static volatile t0_2 PARSER = null;
    public static final int PLAYER_COUNT_FIELD_NUMBER = 3;
    public static final int VARIANT_CODE_FIELD_NUMBER = 2;
    private int bottomCount_;
    private z_2 cardCounts_ = x_2.e;
    private int cardCountsMemoizedSerializedSize = -1;
    private String detectorManifestDigest_ = "";
    private String gameCode_ = "";
    private int handCount_;
    private int playerCount_;
    private String variantCode_ = "";

    // Dispatch for the protobuf lite runtime's per-message operations.
    @Override
    public final Object f(int i) {
        switch (ModeConfig.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"gameCode_", "variantCode_", "playerCount_", "handCount_", "bottomCount_",
                        "cardCounts_", "detectorManifestDigest_"};
                return new x0_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new TrackerConfig();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                t0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (TrackerConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v_2();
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
        z_2 cardCounts = trackerConfig.cardCounts_;
        if (!((b_2) cardCounts).a) {
            // Replace the immutable list with a mutable copy of double capacity.
            x_2 intList = (x_2) cardCounts;
            trackerConfig.cardCounts_ = intList.a(intList.c * 2);
        }
        a_2.a(iterable, trackerConfig.cardCounts_);
    }

    public static void clearDetectorManifestDigest(TrackerConfig trackerConfig) {
        trackerConfig.getClass();
        trackerConfig.detectorManifestDigest_ = "";
    }

    public static void setBottomCount(TrackerConfig trackerConfig, int i) {
        trackerConfig.bottomCount_ = i;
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
        return (Builder) DEFAULT_INSTANCE.e();
    }

    public static final class Builder extends u_2 {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(TrackerConfig.getDefaultInstance());
        }
    }

    static {
        TrackerConfig trackerConfig = new TrackerConfig();
        DEFAULT_INSTANCE = trackerConfig;
        w_2.n(TrackerConfig.class, trackerConfig);
    }

    private TrackerConfig() {
    }
}
