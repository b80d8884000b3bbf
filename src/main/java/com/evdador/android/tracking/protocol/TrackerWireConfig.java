/*
 * Holds one tracker session's game identity, its player, hand and bottom counts, its per-card
 * counts and two detector key strings. toProto copies the identity and counts into the v1
 * TrackerConfig message, together with the fixed detector manifest digest.
 * TrackerAiAdviceConfig.fingerprint reads gameCode and variantCode to find the matching generated
 * profile, then rejects the config if any of the four count fields differs from that profile.
 * equals and hashCode cover all eight instance fields.
 */
package com.evdador.android.tracking.protocol;

import app.dispatch.DimensionHelpers;

import com.evdador.android.tracking.protocol.v1.TrackerConfig;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerWireConfig {
    /** The detector manifest digest, the same for every config. */
    public static final String DETECTOR_MANIFEST_DIGEST = "sha256:d752e1a0b9d801ed6551e12ec2e4dfaf1b1048e2aba9b142a6283ed353e26024";
    public final int bottomCount;
    /**
     * The caller's list is stored as passed. toProto appends its elements in order, and
     * fingerprint compares it with the profile's list using equals, so element order matters.
     */
    public final List cardCounts;
    public final String detectorModelKeyId;
    public final String detectorSealedModelKey;
    public final int handCount;
    public final String gameCode;
    public final int playerCount;
    public final String variantCode;

    /**
     * Only the two detector strings are null-checked; the game codes and cardCounts are stored
     * without checks.
     */
    public TrackerWireConfig(String gameCode, String variantCode, int playerCount, int handCount, int bottomCount, List cardCounts, String detectorModelKeyId, String detectorSealedModelKey) {
        Intrinsics.checkNotNullParameter(detectorModelKeyId, "detectorModelKeyId");
        Intrinsics.checkNotNullParameter(detectorSealedModelKey, "detectorSealedModelKey");
        this.gameCode = gameCode;
        this.variantCode = variantCode;
        this.playerCount = playerCount;
        this.handCount = handCount;
        this.bottomCount = bottomCount;
        this.cardCounts = cardCounts;
        this.detectorModelKeyId = detectorModelKeyId;
        this.detectorSealedModelKey = detectorSealedModelKey;
    }

    /**
     * Writes the game identity, counts and detector manifest digest. The detector key id and
     * sealed key are never copied into the proto.
     */
    public final TrackerConfig toProto() {
        TrackerConfig.Builder newBuilder = TrackerConfig.newBuilder();
        newBuilder.setGameCode(this.gameCode);
        newBuilder.setVariantCode(this.variantCode);
        newBuilder.setPlayerCount(this.playerCount);
        newBuilder.setHandCount(this.handCount);
        newBuilder.setBottomCount(this.bottomCount);
        // Elements are appended in list order, so the proto keeps the same card-count sequence.
        newBuilder.addAllCardCounts(this.cardCounts);
        // The same constant goes into every proto, whatever this object's fields hold.
        newBuilder.setDetectorManifestDigest(DETECTOR_MANIFEST_DIGEST);
        return newBuilder.build();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackerWireConfig)) {
            return false;
        }
        TrackerWireConfig trackerWireConfig = (TrackerWireConfig) obj;
        // Compares every instance field; strings and the list use equals, and the counts use ==.
        if (!this.gameCode.equals(trackerWireConfig.gameCode) || !this.variantCode.equals(trackerWireConfig.variantCode) || this.playerCount != trackerWireConfig.playerCount || this.handCount != trackerWireConfig.handCount || this.bottomCount != trackerWireConfig.bottomCount || !this.cardCounts.equals(trackerWireConfig.cardCounts) || !Intrinsics.areEqual(this.detectorModelKeyId, trackerWireConfig.detectorModelKeyId) || !Intrinsics.areEqual(this.detectorSealedModelKey, trackerWireConfig.detectorSealedModelKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the fields through DimensionHelpers in constructor order, with 31 passed
        // alongside each one. A fixed constant, 748513970, is mixed in between cardCounts and
        // detectorModelKeyId. That term is the same for every instance, so the hash still depends
        // only on the fields that equals compares.
        return this.detectorSealedModelKey.hashCode() + DimensionHelpers.hashString(this.detectorModelKeyId, ((this.cardCounts.hashCode() + DimensionHelpers.hashInt(this.bottomCount, DimensionHelpers.hashInt(this.handCount, DimensionHelpers.hashInt(this.playerCount, DimensionHelpers.hashString(this.variantCode, this.gameCode.hashCode() * 31, 31), 31), 31), 31)) * 31 + 748513970) * 31, 31);
    }

    @Override
    public final String toString() {
        String gameCode = this.gameCode;
        String variantCode = this.variantCode;
        int playerCount = this.playerCount;
        int handCount = this.handCount;
        int bottomCount = this.bottomCount;
        List cardCounts = this.cardCounts;
        String detectorModelKeyId = this.detectorModelKeyId;
        String detectorSealedModelKey = this.detectorSealedModelKey;
        // detectorManifestDigest is the class constant, not a field, and equals does not compare it.
        return "TrackerWireConfig(gameCode=" + gameCode + ", variantCode=" + variantCode + ", playerCount=" + playerCount + ", handCount=" + handCount + ", bottomCount=" + bottomCount + ", cardCounts=" + cardCounts + ", detectorManifestDigest=" + DETECTOR_MANIFEST_DIGEST + ", detectorModelKeyId=" + detectorModelKeyId + ", detectorSealedModelKey=" + detectorSealedModelKey + ")";
    }
}
