package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class PaoDeKuaiAiRules extends GeneratedMessageLite<PaoDeKuaiAiRules, PaoDeKuaiAiRules.Builder> {
    public static final int ENABLE31_FIELD_NUMBER = 2;
    public static final int ENABLE32_FIELD_NUMBER = 3;
    public static final int ENABLE3_FIELD_NUMBER = 1;
    public static final int ENABLE3_PAIR_FIELD_NUMBER = 4;
    public static final int ENABLE42_FIELD_NUMBER = 8;
    public static final int ENABLE43_FIELD_NUMBER = 9;
    public static final int ENABLE43_IS_BOMB_FIELD_NUMBER = 10;
    public static final int ENABLE_AAA_BOMB_FIELD_NUMBER = 5;
    public static final int ENABLE_PASS_FIELD_NUMBER = 11;
    public static final int ENABLE_SERIAL32_FIELD_NUMBER = 7;
    public static final int ENABLE_SERIAL_TRIPLE_FIELD_NUMBER = 6;
    public static final int IS15_FIELD_NUMBER = 12;
    private static volatile Parser PARSER;
    private static final PaoDeKuaiAiRules DEFAULT_INSTANCE;
    private boolean enable3_;
    private boolean enable31_;
    private boolean enable32_;
    private boolean enable3Pair_;
    private boolean enable42_;
    private boolean enable43_;
    private boolean enable43IsBomb_;
    private boolean enableAaaBomb_;
    private boolean enablePass_;
    private boolean enableSerial32_;
    private boolean enableSerialTriple_;
    private boolean is15_;

    static {
        PaoDeKuaiAiRules rules = new PaoDeKuaiAiRules();
        DEFAULT_INSTANCE = rules;
        GeneratedMessageLite.registerDefaultInstance(PaoDeKuaiAiRules.class, rules);
    }

    private PaoDeKuaiAiRules() {
    }

    public static PaoDeKuaiAiRules getDefaultInstance() {
        return PaoDeKuaiAiRules.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) PaoDeKuaiAiRules.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(PaoDeKuaiAiRules.DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007\b\u0007\t\u0007\n\u0007\u000b\u0007\f\u0007", new Object[]{"enable3_", "enable31_", "enable32_", "enable3Pair_", "enableAaaBomb_", "enableSerialTriple_", "enableSerial32_", "enable42_", "enable43_", "enable43IsBomb_", "enablePass_", "is15_"});
            }
            case 3: {
                return new PaoDeKuaiAiRules();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return PaoDeKuaiAiRules.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = PaoDeKuaiAiRules.PARSER;
                if(parser == null) {
                    synchronized(PaoDeKuaiAiRules.class) {
                        parser = PaoDeKuaiAiRules.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PaoDeKuaiAiRules>(DEFAULT_INSTANCE);
                            PaoDeKuaiAiRules.PARSER = parser;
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

    public final boolean getEnable3() {
        return this.enable3_;
    }

    public final boolean getEnable31() {
        return this.enable31_;
    }

    public final boolean getEnable32() {
        return this.enable32_;
    }

    public final boolean getEnable3Pair() {
        return this.enable3Pair_;
    }

    public final boolean getEnableAaaBomb() {
        return this.enableAaaBomb_;
    }

    public final boolean getEnableSerialTriple() {
        return this.enableSerialTriple_;
    }

    public final boolean getEnableSerial32() {
        return this.enableSerial32_;
    }

    public final boolean getEnable42() {
        return this.enable42_;
    }

    public final boolean getEnable43() {
        return this.enable43_;
    }

    public final boolean getEnable43IsBomb() {
        return this.enable43IsBomb_;
    }

    public final boolean getEnablePass() {
        return this.enablePass_;
    }

    public final boolean getIs15() {
        return this.is15_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PaoDeKuaiAiRules, Builder> {
        private Builder() {
            super(PaoDeKuaiAiRules.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setEnable3(boolean value) {
            copyOnWrite();
            instance.enable3_ = value;
            return this;
        }

        public Builder setEnable31(boolean value) {
            copyOnWrite();
            instance.enable31_ = value;
            return this;
        }

        public Builder setEnable32(boolean value) {
            copyOnWrite();
            instance.enable32_ = value;
            return this;
        }

        public Builder setEnable3Pair(boolean value) {
            copyOnWrite();
            instance.enable3Pair_ = value;
            return this;
        }

        public Builder setEnableAaaBomb(boolean value) {
            copyOnWrite();
            instance.enableAaaBomb_ = value;
            return this;
        }

        public Builder setEnableSerialTriple(boolean value) {
            copyOnWrite();
            instance.enableSerialTriple_ = value;
            return this;
        }

        public Builder setEnableSerial32(boolean value) {
            copyOnWrite();
            instance.enableSerial32_ = value;
            return this;
        }

        public Builder setEnable42(boolean value) {
            copyOnWrite();
            instance.enable42_ = value;
            return this;
        }

        public Builder setEnable43(boolean value) {
            copyOnWrite();
            instance.enable43_ = value;
            return this;
        }

        public Builder setEnable43IsBomb(boolean value) {
            copyOnWrite();
            instance.enable43IsBomb_ = value;
            return this;
        }

        public Builder setEnablePass(boolean value) {
            copyOnWrite();
            instance.enablePass_ = value;
            return this;
        }

        public Builder setIs15(boolean value) {
            copyOnWrite();
            instance.is15_ = value;
            return this;
        }
    }

}
