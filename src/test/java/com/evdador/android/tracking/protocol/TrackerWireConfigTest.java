package com.evdador.android.tracking.protocol;

import static org.junit.Assert.*;

import com.evdador.android.tracking.protocol.v1.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Describing the chosen game to the server: the wire config, its AI advice rules and their digests. */
public class TrackerWireConfigTest {
    private static RuntimeProfileRegistryGenerated.Profile profile(String identity) {
        for (Object o : RuntimeProfileRegistryGenerated.PROFILES) {
            RuntimeProfileRegistryGenerated.Profile p = (RuntimeProfileRegistryGenerated.Profile) o;
            if (p.identity.equals(identity)) return p;
        }
        throw new AssertionError(identity);
    }

    private static TrackerWireConfig wire(RuntimeProfileRegistryGenerated.Profile p) {
        return new TrackerWireConfig(p.gameCode, p.variantCode, p.playerCount, p.handCount, p.bottomCount, p.cardCounts, "kid-7", "sealed-key");
    }

    private static String sha256(String... parts) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(String.join("\u0000", parts).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder("sha256:");
        for (byte b : d) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static OpenRequest sendOpen(TrackerWireConfig wire, AiAdviceConfig advice) throws Exception {
        ClientEnvelope sent = ClientEnvelope.newBuilder().setOpen(OpenRequest.newBuilder().setToken("credential")
                .setConfig(wire.toProto()).setAiAdvice(advice).build()).build();
        String text = new String(sent.toByteArray(), StandardCharsets.ISO_8859_1);
        assertFalse("the detector key never goes on the wire", text.contains("kid-7") || text.contains("sealed-key"));
        ClientEnvelope read = ClientEnvelope.parseFrom(sent.toByteArray());
        assertEquals(ClientEnvelope.MessageCase.OPEN, read.getMessageCase());
        return read.getOpen();
    }

    @Test public void describesDouDizhuThreePlayers() throws Exception {
        RuntimeProfileRegistryGenerated.Profile p = profile("dou_dizhu/three_player");
        TrackerWireConfig wire = wire(p);
        AiAdviceConfig advice = AiAdviceConfig.newBuilder().setRequested(true)
                .setDouDizhu(DouDizhuAiRules.newBuilder().setEnable32(true).setEnable42(false).build()).build();
        OpenRequest open = sendOpen(wire, advice);
        TrackerConfig config = open.getConfig();
        assertEquals(wire.toProto(), config);
        assertEquals("dou_dizhu", config.getGameCode());
        assertEquals("three_player", config.getVariantCode());
        assertEquals(Arrays.asList(3, 17, 3), Arrays.asList(config.getPlayerCount(), config.getHandCount(), config.getBottomCount()));
        assertEquals(p.cardCounts, config.getCardCounts());
        assertEquals("sha256:d752e1a0b9d801ed6551e12ec2e4dfaf1b1048e2aba9b142a6283ed353e26024", config.getDetectorManifestDigest());
        assertTrue(open.getAiAdvice().getRequested() && open.getAiAdvice().hasDouDizhu());
        assertTrue(open.getAiAdvice().getDouDizhu().getEnable32() && !open.getAiAdvice().getDouDizhu().getEnable42());
        assertEquals("dou_dizhu", p.aiRulesKind);
        assertEquals(sha256("super-tracker-ai-profile-v2", "dou_dizhu", "three_player", "1", "dou_dizhu", "1", "0"),
                new TrackerAiAdviceConfig(true, new TrackerAiRules.DouDizhu(true, false)).fingerprint(wire));
    }

    @Test public void describesPaoDeKuaiFifteenCards() throws Exception {
        RuntimeProfileRegistryGenerated.Profile p = profile("pao_de_kuai/three_player_15");
        TrackerWireConfig wire = wire(p);
        TrackerAiRules.PaoDeKuai rules = new TrackerAiRules.PaoDeKuai(false, false, true, false, false, false, true, false, true, false, false, true);
        AiAdviceConfig advice = AiAdviceConfig.newBuilder().setRequested(true).setPaoDeKuai(PaoDeKuaiAiRules.newBuilder()
                .setEnable32(true).setEnableSerial32(true).setEnable43(true).setIs15(true).build()).build();
        OpenRequest open = sendOpen(wire, advice);
        assertEquals(15, open.getConfig().getHandCount());
        PaoDeKuaiAiRules read = open.getAiAdvice().getPaoDeKuai();
        assertTrue(open.getAiAdvice().hasPaoDeKuai() && read.getEnable32() && read.getEnableSerial32() && read.getEnable43() && read.getIs15());
        assertFalse(read.getEnable3() || read.getEnable42() || read.getEnablePass());
        // Registry key order: enable_3, enable_3_1, enable_3_2, enable_3_pair, enable_aaa_bomb, enable_serial_triple,
        // enable_serial_3_2, enable_4_2, enable_4_3, enable_4_3_is_bomb, enable_pass, is_15.
        assertEquals(sha256("super-tracker-ai-profile-v2", "pao_de_kuai", "three_player_15", "1", "pao_de_kuai",
                        "0", "0", "1", "0", "0", "0", "1", "0", "1", "0", "0", "1"),
                new TrackerAiAdviceConfig(true, rules).fingerprint(wire));
        assertEquals(sha256("super-tracker-ai-profile-v2", "pao_de_kuai", "three_player_15", "0", "none"),
                new TrackerAiAdviceConfig(false, TrackerAiRules.None.INSTANCE).fingerprint(wire));
    }

    /** Games and variants the registry does not hold, counts that differ from the profile, and rules of another kind. */
    @Test public void unsupportedConfigurationsAreRefused() {
        RuntimeProfileRegistryGenerated.Profile p = profile("dou_dizhu/three_player");
        TrackerAiAdviceConfig none = new TrackerAiAdviceConfig(false, TrackerAiRules.None.INSTANCE);
        for (TrackerWireConfig w : Arrays.asList(
                new TrackerWireConfig("dou_dizhu", "nine_player", 3, 17, 3, p.cardCounts, "", ""),
                new TrackerWireConfig("mahjong", "three_player", 3, 17, 3, p.cardCounts, "", ""),
                new TrackerWireConfig("dou_dizhu", "three_player", 3, 18, 3, p.cardCounts, "", ""))) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> none.fingerprint(w));
            assertEquals("unsupported authoritative tracker wire profile", e.getMessage());
        }
        TrackerWireConfig pao = wire(profile("pao_de_kuai/two_player_16"));
        assertThrows(IllegalArgumentException.class, () -> new TrackerAiAdviceConfig(true, new TrackerAiRules.DouDizhu(true, true)).fingerprint(pao));
        // dou_dizhu/two_player has no AI rules kind, so no rules fit it.
        TrackerWireConfig noAi = wire(profile("dou_dizhu/two_player"));
        assertThrows(IllegalArgumentException.class, () -> new TrackerAiAdviceConfig(true, new TrackerAiRules.DouDizhu(true, true)).fingerprint(noAi));
        assertThrows(IllegalArgumentException.class, () -> new TrackerAiAdviceConfig(true, TrackerAiRules.None.INSTANCE));
    }

    @Test public void customProfileIdentityAndItsLimits() throws Exception {
        String identity = "custom/v1_3_17_3_444444444444411";
        RuntimeProfileRegistryGenerated.Profile custom = CustomRuntimeProfile.create("runtime-profile-registry-v2", identity);
        assertNotNull(custom);
        assertEquals("v1_3_17_3_444444444444411", custom.variantCode);
        assertEquals(Arrays.asList(4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1), custom.cardCounts);
        assertEquals(sha256("super-tracker-custom-runtime-profile-v1",
                "sha256:57282a58d0768ee8f9373898cdf3cc0e656456ccbea74830e12c8da9a3d5688c", identity), custom.expectedRuntimeDigest);
        assertEquals(sha256("super-tracker-ai-profile-v2", "custom", custom.variantCode, "0", "none"),
                new TrackerAiAdviceConfig(false, TrackerAiRules.None.INSTANCE).fingerprint(wire(custom)));
        List<String> refused = Arrays.asList(
                "custom/v1_3_17_3_944444444444411", // first 13 counts stop at 8
                "custom/v1_3_17_3_444444444444413", // jokers stop at 2
                "custom/v1_03_17_3_444444444444411", // numbers are canonical
                "custom/v1_5_17_3_444444444444411", // two to four players
                "custom/v1_3_18_3_444444444444411", // 3 * 18 + 3 cards exceed the 54 counted
                "custom/v2_3_17_3_444444444444411",
                "dou_dizhu/v1_3_17_3_444444444444411");
        for (String id : refused) assertNull(id, CustomRuntimeProfile.create("runtime-profile-registry-v2", id));
        assertNull(CustomRuntimeProfile.create("runtime-profile-registry-v1", identity));
    }
}
