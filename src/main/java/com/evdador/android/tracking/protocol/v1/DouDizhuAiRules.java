package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.v_2;

import util.ModeConfig;

public final class DouDizhuAiRules extends GeneratedMessageLite {
    public static final int ENABLE_3_2_FIELD_NUMBER = 1;
    public static final int ENABLE_4_2_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final DouDizhuAiRules DEFAULT_INSTANCE;
    private boolean enable32_;
    private boolean enable42_;

    static {
        DouDizhuAiRules rules = new DouDizhuAiRules();
        DEFAULT_INSTANCE = rules;
        GeneratedMessageLite.registerDefaultInstance(DouDizhuAiRules.class, rules);
    }

    private DouDizhuAiRules() {
    }

    public static void setEnable32(DouDizhuAiRules rules, boolean value) {
        rules.enable32_ = value;
    }

    public static void setEnable42(DouDizhuAiRules rules, boolean value) {
        rules.enable42_ = value;
    }

    public static DouDizhuAiRules getDefaultInstance() {
        return DouDizhuAiRules.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DouDizhuAiRules.DEFAULT_INSTANCE.e();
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
                return new RawMessageInfo(DouDizhuAiRules.DEFAULT_INSTANCE, "", new Object[]{"enable32_", "enable42_"});
            }
            case 3: {
                return new DouDizhuAiRules();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DouDizhuAiRules.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = DouDizhuAiRules.PARSER;
                if(parser == null) {
                    synchronized(DouDizhuAiRules.class) {
                        parser = DouDizhuAiRules.PARSER;
                        if(parser == null) {
                            parser = new v_2();
                            DouDizhuAiRules.PARSER = parser;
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
            super(DouDizhuAiRules.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }
    }

}
