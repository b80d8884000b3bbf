package com.evdador.android.tracking.protocol;

import app.ui.builders.HexFormat;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class TrackerAiAdviceConfig {
    public static final Companion Companion = new Companion(0);
    public final boolean requested;
    public final TrackerAiRules rules;

    public TrackerAiAdviceConfig(boolean requested, TrackerAiRules rules) {
        Intrinsics.checkNotNullParameter(rules, "rules");
        this.requested = requested;
        this.rules = rules;
        if (requested != (!(rules instanceof TrackerAiRules.None))) {
            throw new IllegalArgumentException("AI advice request and game-specific rules must be present together");
        }
    }

    // Appends each generated rule field's flag in Registry order and checks that the bindings cover exactly those fields.
    public static void appendRuleValues(ListBuilder valueList, String aiRulesKind, Map bindings) {
        Object ruleFields = ((Map) RuntimeProfileRegistryGenerated.GAME_RULE_OPTIONS).get(aiRulesKind);
        if (ruleFields == null) {
            throw new IllegalArgumentException("unsupported authoritative AI rules kind");
        }
        Iterator iterator = ((List) ruleFields).iterator();
        while (iterator.hasNext()) {
            Object value = bindings.get((String) iterator.next());
            if (value == null) {
                throw new IllegalArgumentException("generated AI rule field has no Android binding");
            }
            valueList.add(((Boolean) value).booleanValue() ? "1" : "0");
        }
        Set boundKeys = bindings.keySet();
        Object expectedFields = ((Map) RuntimeProfileRegistryGenerated.GAME_RULE_OPTIONS).get(aiRulesKind);
        if (expectedFields == null) {
            throw new IllegalArgumentException("unsupported authoritative AI rules kind");
        }
        if (!Intrinsics.areEqual(boundKeys, CollectionsKt.toSet((List) expectedFields))) {
            throw new IllegalArgumentException("Android AI rule binding contradicts generated Registry fields");
        }
    }

    public final String fingerprint(TrackerWireConfig trackerWireConfig) throws IOException, NoSuchAlgorithmException {
        String gameCode = trackerWireConfig.gameCode;
        String variantCode = trackerWireConfig.variantCode;
        // Only a single matching generated profile counts; several matches count as none.
        RuntimeProfileRegistryGenerated.Profile profile = null;
        boolean found = false;
        Iterator iterator = RuntimeProfileRegistryGenerated.PROFILES.iterator();
        while (iterator.hasNext()) {
            RuntimeProfileRegistryGenerated.Profile candidate = (RuntimeProfileRegistryGenerated.Profile) iterator.next();
            if (!candidate.gameCode.equals(gameCode) || !candidate.variantCode.equals(variantCode)) {
                continue;
            }
            if (found) {
                profile = null;
                break;
            }
            found = true;
            profile = candidate;
        }
        if (profile == null) {
            profile = CustomRuntimeProfile.create("runtime-profile-registry-v2", gameCode + "/" + variantCode);
        }
        if (profile == null || profile.playerCount != trackerWireConfig.playerCount || profile.handCount != trackerWireConfig.handCount
                || profile.bottomCount != trackerWireConfig.bottomCount || !profile.cardCounts.equals(trackerWireConfig.cardCounts)) {
            profile = null;
        }
        if (profile == null) {
            throw new IllegalArgumentException("unsupported authoritative tracker wire profile");
        }
        String aiRulesKind = profile.aiRulesKind;
        ListBuilder valueList = new ListBuilder(10);
        valueList.add("super-tracker-ai-profile-v2");
        valueList.add(gameCode);
        valueList.add(variantCode);
        valueList.add(this.requested ? "1" : "0");
        if (!this.requested) {
            valueList.add("none");
        } else if (this.rules instanceof TrackerAiRules.DouDizhu) {
            if (!aiRulesKind.equals("dou_dizhu")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            valueList.add(aiRulesKind);
            TrackerAiRules.DouDizhu douDizhu = (TrackerAiRules.DouDizhu) this.rules;
            appendRuleValues(valueList, aiRulesKind, MapsKt.mapOf(new Pair[]{new Pair("enable_3_2", Boolean.valueOf(douDizhu.enableThreeWithPair)), new Pair("enable_4_2", Boolean.valueOf(douDizhu.enableFourWithTwo))}));
        } else if (this.rules instanceof TrackerAiRules.PaoDeKuai) {
            if (!aiRulesKind.equals("pao_de_kuai")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            valueList.add(aiRulesKind);
            TrackerAiRules.PaoDeKuai paoDeKuai = (TrackerAiRules.PaoDeKuai) this.rules;
            appendRuleValues(valueList, aiRulesKind, MapsKt.mapOf(new Pair[]{new Pair("enable_3", Boolean.valueOf(paoDeKuai.enableThree)), new Pair("enable_3_1", Boolean.valueOf(paoDeKuai.enableThreeWithOne)), new Pair("enable_3_2", Boolean.valueOf(paoDeKuai.enableThreeWithTwo)), new Pair("enable_3_pair", Boolean.valueOf(paoDeKuai.enableThreeWithPair)), new Pair("enable_aaa_bomb", Boolean.valueOf(paoDeKuai.enableAaaBomb)), new Pair("enable_serial_triple", Boolean.valueOf(paoDeKuai.enableSerialTriple)), new Pair("enable_serial_3_2", Boolean.valueOf(paoDeKuai.enableSerialThreeWithTwo)), new Pair("enable_4_2", Boolean.valueOf(paoDeKuai.enableFourWithTwo)), new Pair("enable_4_3", Boolean.valueOf(paoDeKuai.enableFourWithThree)), new Pair("enable_4_3_is_bomb", Boolean.valueOf(paoDeKuai.enableFourWithThreeAsBomb)), new Pair("enable_pass", Boolean.valueOf(paoDeKuai.enablePass)), new Pair("is_15", Boolean.valueOf(paoDeKuai.isFifteenCard))}));
        } else if (Intrinsics.areEqual(this.rules, TrackerAiRules.None.INSTANCE)) {
            throw new IllegalStateException("requested AI advice requires rules");
        } else {
            throw new NoWhenBranchMatchedException();
        }
        String joined = CollectionsKt.joinToString(valueList.build(), "\u0000", "", "", -1, "...", null);
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        byte[] bytes = joined.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] digest = instance.digest(bytes);
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        return "sha256:" + ArraysKt.joinToString(digest, "", "", "", -1, "...", new HexFormat(6));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackerAiAdviceConfig)) {
            return false;
        }
        TrackerAiAdviceConfig trackerAiAdviceConfig = (TrackerAiAdviceConfig) obj;
        if (this.requested != trackerAiAdviceConfig.requested || !Intrinsics.areEqual(this.rules, trackerAiAdviceConfig.rules)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.rules.hashCode() + (Boolean.hashCode(this.requested) * 31);
    }

    @Override
    public final String toString() {
        boolean requested = this.requested;
        TrackerAiRules rules = this.rules;
        return "TrackerAiAdviceConfig(requested=" + requested + ", rules=" + rules + ")";
    }
}
