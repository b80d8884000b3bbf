package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class OpenRequest extends GeneratedMessageLite<OpenRequest, OpenRequest.Builder> {
    public static final int AI_ADVICE_FIELD_NUMBER = 7;
    public static final int CLIENT_INSTANCE_ID_FIELD_NUMBER = 5;
    public static final int CONFIG_FIELD_NUMBER = 6;
    public static final int RECOVERY_FIELD_NUMBER = 8;
    public static final int RULES_DIGEST_FIELD_NUMBER = 4;
    public static final int TOKEN_FIELD_NUMBER = 1;
    public static final int WIRE_MAJOR_FIELD_NUMBER = 2;
    public static final int WIRE_MINOR_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private static final OpenRequest DEFAULT_INSTANCE;
    private int bitField0_;
    private AiAdviceConfig aiAdvice_;
    private String clientInstanceId_ = "";
    private TrackerConfig config_;
    private RecoveryBundle recovery_;
    private String rulesDigest_ = "";
    private String token_ = "";
    private int wireMajor_;
    private int wireMinor_;

    static {
        OpenRequest request = new OpenRequest();
        DEFAULT_INSTANCE = request;
        GeneratedMessageLite.registerDefaultInstance(OpenRequest.class, request);
    }

    private OpenRequest() {
    }

    public static OpenRequest getDefaultInstance() {
        return OpenRequest.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) OpenRequest.DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(OpenRequest.DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u1009\u0000\u0007\u1009\u0001\b\u1009\u0002", new Object[]{"bitField0_", "token_", "wireMajor_", "wireMinor_", "rulesDigest_", "clientInstanceId_", "config_", "aiAdvice_", "recovery_"});
            }
            case 3: {
                return new OpenRequest();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return OpenRequest.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = OpenRequest.PARSER;
                if(parser == null) {
                    synchronized(OpenRequest.class) {
                        parser = OpenRequest.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<OpenRequest>(DEFAULT_INSTANCE);
                            OpenRequest.PARSER = parser;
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

    public final String getToken() {
        return this.token_;
    }

    public final int getWireMajor() {
        return this.wireMajor_;
    }

    public final int getWireMinor() {
        return this.wireMinor_;
    }

    public final String getRulesDigest() {
        return this.rulesDigest_;
    }

    public final String getClientInstanceId() {
        return this.clientInstanceId_;
    }

    public final TrackerConfig getConfig() {
        return this.config_ == null ? TrackerConfig.getDefaultInstance() : this.config_;
    }

    public final boolean hasConfig() {
        return (this.bitField0_ & 1) != 0;
    }

    public final AiAdviceConfig getAiAdvice() {
        return this.aiAdvice_ == null ? AiAdviceConfig.getDefaultInstance() : this.aiAdvice_;
    }

    public final boolean hasAiAdvice() {
        return (this.bitField0_ & 2) != 0;
    }

    public final RecoveryBundle getRecovery() {
        return this.recovery_ == null ? RecoveryBundle.getDefaultInstance() : this.recovery_;
    }

    public final boolean hasRecovery() {
        return (this.bitField0_ & 4) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<OpenRequest, Builder> {
        private Builder() {
            super(OpenRequest.getDefaultInstance());
        }

        public Builder(int unused) {
            this();
        }

        public Builder setToken(String value) {
            value.getClass();
            copyOnWrite();
            instance.token_ = value;
            return this;
        }

        public Builder setWireMajor(int value) {
            copyOnWrite();
            instance.wireMajor_ = value;
            return this;
        }

        public Builder setWireMinor(int value) {
            copyOnWrite();
            instance.wireMinor_ = value;
            return this;
        }

        public Builder setRulesDigest(String value) {
            value.getClass();
            copyOnWrite();
            instance.rulesDigest_ = value;
            return this;
        }

        public Builder setClientInstanceId(String value) {
            value.getClass();
            copyOnWrite();
            instance.clientInstanceId_ = value;
            return this;
        }

        public Builder setConfig(TrackerConfig value) {
            value.getClass();
            copyOnWrite();
            instance.config_ = value;
            instance.bitField0_ |= 1;
            return this;
        }

        public Builder setAiAdvice(AiAdviceConfig value) {
            value.getClass();
            copyOnWrite();
            instance.aiAdvice_ = value;
            instance.bitField0_ |= 2;
            return this;
        }

        public Builder setRecovery(RecoveryBundle value) {
            value.getClass();
            copyOnWrite();
            instance.recovery_ = value;
            instance.bitField0_ |= 4;
            return this;
        }
    }

}
