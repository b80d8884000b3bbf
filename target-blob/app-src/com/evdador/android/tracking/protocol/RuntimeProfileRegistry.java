package com.evdador.android.tracking.protocol;

import app.rules.GameAlgorithm;
import app.rules.TrackerModeConfig;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimeProfileRegistry {
    public static final RuntimeProfileRegistry instance = new RuntimeProfileRegistry();

    private RuntimeProfileRegistry() {
    }

    /**
     * Custom modes build a canonical identity; other modes must match exactly one generated
     * profile on game code, sizes and card counts.
     */
    public static RuntimeProfileRegistryGenerated.Profile findProfile(TrackerModeConfig trackerModeConfig) {
        Intrinsics.checkNotNullParameter(trackerModeConfig, "config");
        int bottomCount = trackerModeConfig.bottomCount;
        int handCount = trackerModeConfig.handCount;
        int playerCount = trackerModeConfig.playerCount;
        List cardCounts = trackerModeConfig.cardCounts;
        GameAlgorithm gameAlgorithm = trackerModeConfig.algorithm;
        String str = gameAlgorithm.label;
        if (gameAlgorithm == GameAlgorithm.CUSTOM) {
            // Custom needs 15 counts of 0..8 each; create then narrows the last two to 0..2.
            if (cardCounts.size() == 15) {
                if (!cardCounts.isEmpty()) {
                    Iterator it = cardCounts.iterator();
                    while (it.hasNext()) {
                        int intValue = ((Number) it.next()).intValue();
                        if (intValue < 0 || intValue >= 9) {
                            return null;
                        }
                    }
                }
                // Example: 3 players, hand 17, bottom 3, and counts of 4 thirteen times then 1,1
                // give custom/v1_3_17_3_444444444444411.
                return CustomRuntimeProfile.create("runtime-profile-registry-v2",
                        "custom/" + CollectionsKt.joinToString(CollectionsKt.listOf("v1", playerCount, handCount, bottomCount, CollectionsKt.joinToString(cardCounts, "", "", "", -1, "...", null)), "_", "", "", -1, "...", null));
            }
            return null;
        }
        Iterable values = RuntimeProfileRegistryGenerated.PROFILES;
        Intrinsics.checkNotNullParameter(cardCounts, "cardCounts");
        Intrinsics.checkNotNullParameter(values, "candidates");
        Iterator it2 = values.iterator();
        RuntimeProfileRegistryGenerated.Profile profile = null;
        boolean found = false;
        // Only a single matching profile is accepted; ambiguous matches yield null.
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            RuntimeProfileRegistryGenerated.Profile candidate = (RuntimeProfileRegistryGenerated.Profile) next;
            // List equality compares counts in order, so the same totals in another order do not
            // match.
            if (candidate.gameCode.equals(str) && candidate.playerCount == playerCount && candidate.handCount == handCount && candidate.bottomCount == bottomCount && candidate.cardCounts.equals(cardCounts)) {
                if (found) {
                    return null;
                }
                profile = candidate;
                found = true;
            }
        }
        if (!found) {
            return null;
        }
        return profile;
    }
}
