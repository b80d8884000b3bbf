package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

public final class AiAdviceConfig extends GeneratedMessageLite<AiAdviceConfig, AiAdviceConfig.Builder> {
    public static final int DOU_DIZHU_FIELD_NUMBER = 2;
    public static final int PAO_DE_KUAI_FIELD_NUMBER = 3;
    public static final int REQUESTED_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final AiAdviceConfig DEFAULT_INSTANCE = new AiAdviceConfig();
    private boolean requested_;
    private Object rules_;
    private int rulesCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(AiAdviceConfig.class, DEFAULT_INSTANCE);
    }

    private AiAdviceConfig() {}

    public static void setDouDizhu(AiAdviceConfig aiAdviceConfig, DouDizhuAiRules douDizhuAiRules) {
        aiAdviceConfig.getClass();
        aiAdviceConfig.rules_ = douDizhuAiRules;
        aiAdviceConfig.rulesCase_ = 2;
    }

    public static void setPaoDeKuai(AiAdviceConfig aiAdviceConfig, PaoDeKuaiAiRules paoDeKuaiAiRules) {
        aiAdviceConfig.getClass();
        aiAdviceConfig.rules_ = paoDeKuaiAiRules;
        aiAdviceConfig.rulesCase_ = 3;
    }

    public static void setRequested(AiAdviceConfig aiAdviceConfig, boolean requested) {
        aiAdviceConfig.requested_ = requested;
    }

    public static AiAdviceConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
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
            Object[] fieldNames = new Object[]{"rules_", "rulesCase_", "requested_", DouDizhuAiRules.class, PaoDeKuaiAiRules.class};
            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002<\u0000\u0003<\u0000", fieldNames);
        }
        if (ordinal == 3) {
            return new AiAdviceConfig();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal == 6) {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AiAdviceConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AiAdviceConfig>(DEFAULT_INSTANCE);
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

    public final boolean getRequested() {
        return this.requested_;
    }

    public final DouDizhuAiRules getDouDizhu() {
        return this.rulesCase_ == 2 ? (DouDizhuAiRules) this.rules_ : DouDizhuAiRules.getDefaultInstance();
    }

    public final PaoDeKuaiAiRules getPaoDeKuai() {
        return this.rulesCase_ == 3 ? (PaoDeKuaiAiRules) this.rules_ : PaoDeKuaiAiRules.getDefaultInstance();
    }

    public final boolean hasDouDizhu() {
        return this.rulesCase_ == 2;
    }

    public final boolean hasPaoDeKuai() {
        return this.rulesCase_ == 3;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AiAdviceConfig, Builder> {
        private Builder() {
            super(AiAdviceConfig.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }

        public Builder setRequested(boolean value) {
            copyOnWrite();
            AiAdviceConfig.setRequested(instance, value);
            return this;
        }

        public Builder setDouDizhu(DouDizhuAiRules value) {
            copyOnWrite();
            AiAdviceConfig.setDouDizhu(instance, value);
            return this;
        }

        public Builder setPaoDeKuai(PaoDeKuaiAiRules value) {
            copyOnWrite();
            AiAdviceConfig.setPaoDeKuai(instance, value);
            return this;
        }
    }
}
