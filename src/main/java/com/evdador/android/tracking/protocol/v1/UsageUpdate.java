package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.j;
import com.google.protobuf.t0_2;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w_2;
import com.google.protobuf.x0_2;

import w.ModeConfig;

public final class UsageUpdate extends w_2 {
    public static final int BUSINESS_DATE_FIELD_NUMBER = 2;
    public static final int CAPSULE_FIELD_NUMBER = 8;
    public static final int CAPSULE_GENERATION_FIELD_NUMBER = 10;
    public static final int CHECKPOINT_SEQ_FIELD_NUMBER = 9;
    public static final int CONSUMED_FIELD_NUMBER = 5;
    public static final int DECISION_FIELD_NUMBER = 3;
    private static final UsageUpdate DEFAULT_INSTANCE;
    public static final int GAME_COUNTED_FIELD_NUMBER = 12;
    public static final int GRANT_KIND_FIELD_NUMBER = 4;
    private static volatile t0_2 PARSER = null;
    public static final int REMAINING_FIELD_NUMBER = 6;
    public static final int REVISION_FIELD_NUMBER = 11;
    public static final int STOP_AFTER_CURRENT_GAME_FIELD_NUMBER = 7;
    public static final int USAGE_EVENT_ID_FIELD_NUMBER = 1;
    private int bitField0_;
    private String businessDate_ = "";
    private j capsule_ = j.b_3;
    private long capsuleGeneration_;
    private long checkpointSeq_;
    private boolean consumed_;
    private int decision_;
    private GameCounted gameCounted_;
    private int grantKind_;
    private int remaining_;
    private long revision_;
    private boolean stopAfterCurrentGame_;
    private j usageEventId_ = j.b_3;

    // Dispatch for the protobuf lite runtime's per-message operations.
    @Override
    public final Object f(int i) {
        switch (ModeConfig.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"bitField0_", "usageEventId_", "businessDate_", "decision_", "grantKind_",
                        "consumed_", "remaining_", "stopAfterCurrentGame_", "capsule_", "checkpointSeq_",
                        "capsuleGeneration_", "revision_", "gameCounted_"};
                return new x0_2(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new UsageUpdate();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                t0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (UsageUpdate.class) {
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

    public static UsageUpdate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UsageUpdate getDefaultUsageUpdate() {
        return DEFAULT_INSTANCE;
    }

    public final String getBusinessDate() {
        return this.businessDate_;
    }

    public final j getCapsule() {
        return this.capsule_;
    }

    public final long getCapsuleGeneration() {
        return this.capsuleGeneration_;
    }

    public final long getCheckpointSeq() {
        return this.checkpointSeq_;
    }

    public final boolean getConsumed() {
        return this.consumed_;
    }

    public final int getRemaining() {
        return this.remaining_;
    }

    public final long getRevision() {
        return this.revision_;
    }

    public final boolean getStopAfterCurrentGame() {
        return this.stopAfterCurrentGame_;
    }

    public final j getUsageEventId() {
        return this.usageEventId_;
    }

    public final boolean hasUsageEventId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final UsageDecision getDecision() {
        UsageDecision usageDecision;
        int i = this.decision_;
        if (i == 0) {
            usageDecision = UsageDecision.USAGE_DECISION_UNSPECIFIED;
        } else if (i == 1) {
            usageDecision = UsageDecision.USAGE_DECISION_ALLOWED;
        } else if (i != 2) {
            usageDecision = null;
        } else {
            usageDecision = UsageDecision.USAGE_DECISION_EXHAUSTED;
        }
        if (usageDecision == null) {
            return UsageDecision.UNRECOGNIZED;
        }
        return usageDecision;
    }

    public final GameCounted getGameCounted() {
        GameCounted gameCounted = this.gameCounted_;
        return gameCounted == null ? GameCounted.getDefaultGameCounted() : gameCounted;
    }

    public final UsageGrantKind getGrantKind() {
        UsageGrantKind usageGrantKind;
        int i = this.grantKind_;
        if (i == 0) {
            usageGrantKind = UsageGrantKind.USAGE_GRANT_KIND_UNSPECIFIED;
        } else if (i == 1) {
            usageGrantKind = UsageGrantKind.USAGE_GRANT_KIND_PAID;
        } else if (i == 2) {
            usageGrantKind = UsageGrantKind.USAGE_GRANT_KIND_FREE;
        } else if (i != 3) {
            usageGrantKind = null;
        } else {
            usageGrantKind = UsageGrantKind.USAGE_GRANT_KIND_NONE;
        }
        if (usageGrantKind == null) {
            return UsageGrantKind.UNRECOGNIZED;
        }
        return usageGrantKind;
    }

    public static final class Builder extends u_2 {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UsageUpdate.getDefaultInstance());
        }
    }

    static {
        UsageUpdate usageUpdate = new UsageUpdate();
        DEFAULT_INSTANCE = usageUpdate;
        w_2.n(UsageUpdate.class, usageUpdate);
    }

    private UsageUpdate() {
    }
}
