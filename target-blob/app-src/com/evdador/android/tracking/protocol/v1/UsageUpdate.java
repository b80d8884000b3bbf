package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class UsageUpdate extends GeneratedMessageLite<UsageUpdate, UsageUpdate.Builder> {
    public static final int BUSINESS_DATE_FIELD_NUMBER = 2;
    public static final int CAPSULE_FIELD_NUMBER = 8;
    public static final int CAPSULE_GENERATION_FIELD_NUMBER = 10;
    public static final int CHECKPOINT_SEQ_FIELD_NUMBER = 9;
    public static final int CONSUMED_FIELD_NUMBER = 5;
    public static final int DECISION_FIELD_NUMBER = 3;
    private static final UsageUpdate DEFAULT_INSTANCE;
    public static final int GAME_COUNTED_FIELD_NUMBER = 12;
    public static final int GRANT_KIND_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int REMAINING_FIELD_NUMBER = 6;
    public static final int REVISION_FIELD_NUMBER = 11;
    public static final int STOP_AFTER_CURRENT_GAME_FIELD_NUMBER = 7;
    public static final int USAGE_EVENT_ID_FIELD_NUMBER = 1;
    private int bitField0_;
    private String businessDate_ = "";
    private ByteString capsule_ = ByteString.EMPTY;
    private long capsuleGeneration_;
    private long checkpointSeq_;
    private boolean consumed_;
    private int decision_;
    private GameCounted gameCounted_;
    private int grantKind_;
    private int remaining_;
    private long revision_;
    private boolean stopAfterCurrentGame_;
    private ByteString usageEventId_ = ByteString.EMPTY;

    // Dispatch for the protobuf lite runtime's per-message operations.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"bitField0_", "usageEventId_", "businessDate_", "decision_", "grantKind_",
                        "consumed_", "remaining_", "stopAfterCurrentGame_", "capsule_", "checkpointSeq_",
                        "capsuleGeneration_", "revision_", "gameCounted_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0001\u0001\f\f\u0000\u0000\u0000\u0001\u100a\u0000\u0002\u0208\u0003\f\u0004\f\u0005\u0007\u0006\u0004\u0007\u0007\b\n\t\u0002\n\u0002\u000b\u0002\f\u1009\u0001", objects);
            }
            case 3:
                return new UsageUpdate();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UsageUpdate.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<UsageUpdate>(DEFAULT_INSTANCE);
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UsageUpdate getDefaultUsageUpdate() {
        return DEFAULT_INSTANCE;
    }

    public final String getBusinessDate() {
        return this.businessDate_;
    }

    public final ByteString getCapsule() {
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

    public final ByteString getUsageEventId() {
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
        return gameCounted == null ? GameCounted.getDefaultInstance() : gameCounted;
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

    public final boolean hasGameCounted() {
        return (this.bitField0_ & 2) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UsageUpdate, Builder> {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UsageUpdate.getDefaultInstance());
        }

        public Builder setUsageEventId(ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.usageEventId_ = value;
            instance.bitField0_ |= 1;
            return this;
        }

        public Builder setBusinessDate(String value) {
            value.getClass();
            copyOnWrite();
            instance.businessDate_ = value;
            return this;
        }

        public Builder setDecision(UsageDecision value) {
            value.getClass();
            copyOnWrite();
            instance.decision_ = value.getNumber();
            return this;
        }

        public Builder setGrantKind(UsageGrantKind value) {
            value.getClass();
            copyOnWrite();
            instance.grantKind_ = value.getNumber();
            return this;
        }

        public Builder setConsumed(boolean value) {
            copyOnWrite();
            instance.consumed_ = value;
            return this;
        }

        public Builder setRemaining(int value) {
            copyOnWrite();
            instance.remaining_ = value;
            return this;
        }

        public Builder setStopAfterCurrentGame(boolean value) {
            copyOnWrite();
            instance.stopAfterCurrentGame_ = value;
            return this;
        }

        public Builder setCapsule(ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.capsule_ = value;
            return this;
        }

        public Builder setCheckpointSeq(long value) {
            copyOnWrite();
            instance.checkpointSeq_ = value;
            return this;
        }

        public Builder setCapsuleGeneration(long value) {
            copyOnWrite();
            instance.capsuleGeneration_ = value;
            return this;
        }

        public Builder setRevision(long value) {
            copyOnWrite();
            instance.revision_ = value;
            return this;
        }

        public Builder setGameCounted(GameCounted value) {
            value.getClass();
            copyOnWrite();
            instance.gameCounted_ = value;
            instance.bitField0_ |= 2;
            return this;
        }
    }

    static {
        UsageUpdate usageUpdate = new UsageUpdate();
        DEFAULT_INSTANCE = usageUpdate;
        GeneratedMessageLite.registerDefaultInstance(UsageUpdate.class, usageUpdate);
    }

    private UsageUpdate() {
    }
}
