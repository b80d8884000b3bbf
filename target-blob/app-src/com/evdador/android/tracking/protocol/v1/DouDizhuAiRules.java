package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class DouDizhuAiRules extends GeneratedMessageLite<DouDizhuAiRules, DouDizhuAiRules.Builder> {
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
        return (Builder) DouDizhuAiRules.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(DouDizhuAiRules.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007", new Object[]{"enable32_", "enable42_"});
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
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DouDizhuAiRules>(DEFAULT_INSTANCE);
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

    public final boolean getEnable32() {
        return this.enable32_;
    }

    public final boolean getEnable42() {
        return this.enable42_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DouDizhuAiRules, Builder> {
        private Builder() {
            super(DouDizhuAiRules.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setEnable32(boolean value) {
            copyOnWrite();
            DouDizhuAiRules.setEnable32(instance, value);
            return this;
        }

        public Builder setEnable42(boolean value) {
            copyOnWrite();
            DouDizhuAiRules.setEnable42(instance, value);
            return this;
        }
    }

}
