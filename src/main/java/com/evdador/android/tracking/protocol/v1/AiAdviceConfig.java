package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Parser;
import com.google.protobuf.u_2;
import com.google.protobuf.v_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.RawMessageInfo;

import util.ModeConfig;

public final class AiAdviceConfig extends GeneratedMessageLite {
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
    public final Object f(int methodToInvoke) {
        int ordinal = ModeConfig.dispatch(methodToInvoke);
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] fieldNames = new Object[]{"rules_", "rulesCase_", "requested_", DouDizhuAiRules.class, PaoDeKuaiAiRules.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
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
                            parser = new v_2();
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

    public static final class Builder extends u_2 {
        private Builder() {
            super(AiAdviceConfig.DEFAULT_INSTANCE);
        }

        public Builder(int i) {
            this();
        }
    }
}
