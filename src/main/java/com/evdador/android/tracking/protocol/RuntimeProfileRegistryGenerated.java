/*
 * Holds a fixed in-memory registry of card-game runtime profiles that is built once when the class
 * is first loaded. The static initializer fills five public constants, each built from literal
 * data: a release map, per-game rule option names, the current profile list, the same list under a
 * second name, and a combined list. Every profile is an immutable Profile value carrying its
 * release tag, game and variant codes, deal sizes, a per-slot card count list, an AI rules kind
 * and an expected runtime digest. Nothing is mutated after class initialization, so readers can
 * share these constants without setup calls.
 */
package com.evdador.android.tracking.protocol;

import app.dispatch.DimensionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the static constants are meant to be used; the private constructor runs once, for INSTANCE.
 */
public final class RuntimeProfileRegistryGenerated {
    public static final RuntimeProfileRegistryGenerated INSTANCE = new RuntimeProfileRegistryGenerated();

    /**
     * Keyed by release identity string; the initializer puts one entry, for the same tag that
     * every profile in PROFILES carries.
     */
    public static final Map CUSTOM_RELEASES;
    /**
     * Declared as Object although it holds a Map from game code to a List of rule option name
     * strings, so callers must cast before lookup.
     */
    public static final Object GAME_RULE_OPTIONS;
    /**
     * Ten profiles, all tagged with the v2 release identity, in declaration order.
     */
    public static final List PROFILES;
    /**
     * The very same list object as PROFILES, not a copy.
     */
    public static final List CURRENT_PROFILES;
    /**
     * Seventeen profiles: the ten current ones followed by the seven legacy v1 ones.
     */
    public static final ArrayList ALL_PROFILES;

    /**
     * Carries no fields: every instance equals every other instance, hashes to one constant and
     * prints one fixed string, so any instance can stand in for any other.
     */
    public static final class CustomRelease {

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof CustomRelease);
        }

        @Override
        public final int hashCode() {
            return -941098093;
        }

        @Override
        public final String toString() {
            // The digests appear only inside this literal; they are not fields and are not read
            // anywhere else here.
            return "CustomRelease(artifactDigest=sha256:57282a58d0768ee8f9373898cdf3cc0e656456ccbea74830e12c8da9a3d5688c, detectorManifestDigest=sha256:d752e1a0b9d801ed6551e12ec2e4dfaf1b1048e2aba9b142a6283ed353e26024)";
        }
    }

    /**
     * Immutable value type for one game variant; equality and hashing cover all ten fields.
     */
    public static final class Profile {

        public final String releaseIdentity;

        public final String identity;

        public final String gameCode;

        public final String variantCode;

        public final int playerCount;

        public final int handCount;

        public final int bottomCount;

        /**
         * Every registered profile passes exactly fifteen counts; the constructor does not check
         * the length.
         */
        public final List cardCounts;

        public final String aiRulesKind;

        public final String expectedRuntimeDigest;

        /**
         * Only identity and expectedRuntimeDigest are checked for null and throw if null; the
         * other reference arguments are stored unchecked, and equals, hashCode and toString call
         * methods on most of them.
         */
        public Profile(String releaseIdentity, String identity, String gameCode, String variantCode, int playerCount, int handCount, int bottomCount, List cardCounts, String aiRulesKind, String expectedRuntimeDigest) {
            Intrinsics.checkNotNullParameter(identity, "identity");
            Intrinsics.checkNotNullParameter(expectedRuntimeDigest, "expectedRuntimeDigest");
            this.releaseIdentity = releaseIdentity;
            this.identity = identity;
            this.gameCode = gameCode;
            this.variantCode = variantCode;
            this.playerCount = playerCount;
            this.handCount = handCount;
            this.bottomCount = bottomCount;
            this.cardCounts = cardCounts;
            this.aiRulesKind = aiRulesKind;
            this.expectedRuntimeDigest = expectedRuntimeDigest;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Profile) {
                    Profile profile = (Profile) obj;
                    // releaseIdentity is part of equality, so a v1 and a v2 profile with identical
                    // game data are never equal, for example the two dou_dizhu/two_player entries
                    // in ALL_PROFILES.
                    if (this.releaseIdentity.equals(profile.releaseIdentity) && Intrinsics.areEqual(this.identity, profile.identity) && this.gameCode.equals(profile.gameCode) && this.variantCode.equals(profile.variantCode) && this.playerCount == profile.playerCount && this.handCount == profile.handCount && this.bottomCount == profile.bottomCount && this.cardCounts.equals(profile.cardCounts) && this.aiRulesKind.equals(profile.aiRulesKind) && Intrinsics.areEqual(this.expectedRuntimeDigest, profile.expectedRuntimeDigest)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the fields innermost-first in the same order equals compares them, passing 31
            // at each step and seeding with releaseIdentity.hashCode() * 31 + 748513970, then
            // multiplied by 31. Any field added to equals must be added here too, or equal
            // profiles could hash differently.
            return this.expectedRuntimeDigest.hashCode() + DimensionHelpers.hashString(this.aiRulesKind, (this.cardCounts.hashCode() + DimensionHelpers.hashInt(this.bottomCount, DimensionHelpers.hashInt(this.handCount, DimensionHelpers.hashInt(this.playerCount, DimensionHelpers.hashString(this.variantCode, DimensionHelpers.hashString(this.gameCode, DimensionHelpers.hashString(this.identity, (this.releaseIdentity.hashCode() * 31 + 748513970) * 31, 31), 31), 31), 31), 31), 31)) * 31, 31);
        }

        @Override
        public final String toString() {
            // The detector manifest digest is a literal repeated from CustomRelease.toString, not
            // a field, so changing it means editing both strings.
            StringBuilder builder = DimensionHelpers.startBuilder("Profile(releaseIdentity=", this.releaseIdentity, ", detectorManifestDigest=sha256:d752e1a0b9d801ed6551e12ec2e4dfaf1b1048e2aba9b142a6283ed353e26024, identity=", this.identity, ", gameCode=");
            builder.append(this.gameCode);
            builder.append(", variantCode=");
            builder.append(this.variantCode);
            builder.append(", playerCount=");
            builder.append(this.playerCount);
            builder.append(", handCount=");
            builder.append(this.handCount);
            builder.append(", bottomCount=");
            builder.append(this.bottomCount);
            builder.append(", cardCounts=");
            builder.append(this.cardCounts);
            builder.append(", aiRulesKind=");
            builder.append(this.aiRulesKind);
            builder.append(", expectedRuntimeDigest=");
            builder.append(this.expectedRuntimeDigest);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Private so that INSTANCE remains the single instance.
     */
    private RuntimeProfileRegistryGenerated() {
    }

    static {
        // Only the v2 tag is registered here; the v1 tag used by the legacy profiles has no entry,
        // so a lookup with it returns null.
        CUSTOM_RELEASES = MapsKt.mapOf(new Pair("runtime-profile-registry-v2", new CustomRelease()));
        // Only two game codes have option lists; looking up any other code returns null rather
        // than an empty list.
        GAME_RULE_OPTIONS = MapsKt.mapOf(new Pair[]{new Pair("dou_dizhu", CollectionsKt.listOf(new String[]{"enable_3_2", "enable_4_2"})), new Pair("pao_de_kuai", CollectionsKt.listOf(new String[]{"enable_3", "enable_3_1", "enable_3_2", "enable_3_pair", "enable_aaa_bomb", "enable_serial_triple", "enable_serial_3_2", "enable_4_2", "enable_4_3", "enable_4_3_is_bomb", "enable_pass", "is_15"}))});
        // Identities are unique within this list. Deal sizes do not follow one fixed formula:
        // three_player gives 3 * 17 + 3 = 54, which matches its count sum of 13 * 4 + 2 = 54,
        // while two_player gives 2 * 21 + 3 = 45 against the same sum of 54.
        PROFILES = CollectionsKt.listOf(new Profile[]{
                new Profile("runtime-profile-registry-v2", "dou_dizhu/two_player", "dou_dizhu", "two_player", 2, 21, 3, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1}), "", "sha256:1a7571621c2cc11d02de0594ff01da6f0329941fa0c0c0e21b0ab7e484f86326"),
                new Profile("runtime-profile-registry-v2", "dou_dizhu/three_player", "dou_dizhu", "three_player", 3, 17, 3, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1}), "dou_dizhu", "sha256:2c2e808f349cbf26b2bc8e10ae9a59ae28e204806cd0a3325d079f977100386c"),
                new Profile("runtime-profile-registry-v2", "dou_dizhu/four_player", "dou_dizhu", "four_player", 4, 25, 8, CollectionsKt.listOf(new Integer[]{8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 2, 2}), "", "sha256:7a00bea9e894351b4bdb1f31804f3e54cd7e13ffa89b2833d296926de66b6022"),
                new Profile("runtime-profile-registry-v2", "pao_de_kuai/two_player_16", "pao_de_kuai", "two_player_16", 2, 16, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 0, 0}), "pao_de_kuai", "sha256:c2c9844104851b128939930a5a58b2b3fc1e4e54f0cb01cff71b39a4a9c2873c"),
                new Profile("runtime-profile-registry-v2", "pao_de_kuai/two_player_15", "pao_de_kuai", "two_player_15", 2, 15, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 1, 0, 0}), "pao_de_kuai", "sha256:ae7cf308d3eb32b88b108ebaaa3d6658477f34c079f374ae4519b2c0fcccdfee"),
                new Profile("runtime-profile-registry-v2", "pao_de_kuai/three_player_16", "pao_de_kuai", "three_player_16", 3, 16, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 0, 0}), "pao_de_kuai", "sha256:7d2d614232eeb411a42f65273361527e9159d6ddc073b3169b1facf5e7f35bae"),
                new Profile("runtime-profile-registry-v2", "pao_de_kuai/three_player_15", "pao_de_kuai", "three_player_15", 3, 15, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 1, 0, 0}), "pao_de_kuai", "sha256:2f060785edc748b12689d9c541cbb8f1fd3bc1006c02260e9cc555e17995c685"),
                new Profile("runtime-profile-registry-v2", "dou_dizhu/two_player_no_34", "dou_dizhu", "two_player_no_34", 2, 17, 3, CollectionsKt.listOf(new Integer[]{0, 0, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1}), "", "sha256:acebfc07996eadd9ce532726d679b8f118a3efca81218d6bb2969694d9668eea"),
                new Profile("runtime-profile-registry-v2", "dou_dizhu/three_player_no_345", "dou_dizhu", "three_player_no_345", 3, 13, 3, CollectionsKt.listOf(new Integer[]{0, 0, 0, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1}), "", "sha256:8e9c1430e9334ca33fe7d7abf3f23c5b975577457359f3df0432c63b670d19f7"),
                new Profile("runtime-profile-registry-v2", "dou_dizhu/three_player_linfen", "dou_dizhu", "three_player_linfen", 3, 16, 4, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 2, 1, 1}), "", "sha256:93c00dbc3664eea4fa6501a3e95d1796774bb8aeeebd6e45264496e59ee0d89d")
        });
        // Repeats the first seven current profiles field for field except for the v1 release
        // identity, so each of these identities appears twice in ALL_PROFILES.
        List legacyProfiles = CollectionsKt.listOf(new Profile[]{
                new Profile("runtime-profile-registry-v1", "dou_dizhu/two_player", "dou_dizhu", "two_player", 2, 21, 3, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1}), "", "sha256:1a7571621c2cc11d02de0594ff01da6f0329941fa0c0c0e21b0ab7e484f86326"),
                new Profile("runtime-profile-registry-v1", "dou_dizhu/three_player", "dou_dizhu", "three_player", 3, 17, 3, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1}), "dou_dizhu", "sha256:2c2e808f349cbf26b2bc8e10ae9a59ae28e204806cd0a3325d079f977100386c"),
                new Profile("runtime-profile-registry-v1", "dou_dizhu/four_player", "dou_dizhu", "four_player", 4, 25, 8, CollectionsKt.listOf(new Integer[]{8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 2, 2}), "", "sha256:7a00bea9e894351b4bdb1f31804f3e54cd7e13ffa89b2833d296926de66b6022"),
                new Profile("runtime-profile-registry-v1", "pao_de_kuai/two_player_16", "pao_de_kuai", "two_player_16", 2, 16, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 0, 0}), "pao_de_kuai", "sha256:c2c9844104851b128939930a5a58b2b3fc1e4e54f0cb01cff71b39a4a9c2873c"),
                new Profile("runtime-profile-registry-v1", "pao_de_kuai/two_player_15", "pao_de_kuai", "two_player_15", 2, 15, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 1, 0, 0}), "pao_de_kuai", "sha256:ae7cf308d3eb32b88b108ebaaa3d6658477f34c079f374ae4519b2c0fcccdfee"),
                new Profile("runtime-profile-registry-v1", "pao_de_kuai/three_player_16", "pao_de_kuai", "three_player_16", 3, 16, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 0, 0}), "pao_de_kuai", "sha256:7d2d614232eeb411a42f65273361527e9159d6ddc073b3169b1facf5e7f35bae"),
                new Profile("runtime-profile-registry-v1", "pao_de_kuai/three_player_15", "pao_de_kuai", "three_player_15", 3, 15, 0, CollectionsKt.listOf(new Integer[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 1, 0, 0}), "pao_de_kuai", "sha256:2f060785edc748b12689d9c541cbb8f1fd3bc1006c02260e9cc555e17995c685")
        });
        // ALL_PROFILES relies on CollectionsKt.plus returning an ArrayList for the cast to hold.
        // Because the current entries come first, a search by identity alone in ALL_PROFILES finds
        // the v2 profile before its v1 duplicate.
        CURRENT_PROFILES = PROFILES;
        // Current profiles first, followed by the v1 profiles
        ALL_PROFILES = (ArrayList) CollectionsKt.plus(CURRENT_PROFILES, legacyProfiles);
    }
}
