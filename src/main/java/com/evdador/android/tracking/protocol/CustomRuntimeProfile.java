package com.evdador.android.tracking.protocol;

import app.ui.builders.HexFormat;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class CustomRuntimeProfile {
    public static final CustomRuntimeProfile instance = new CustomRuntimeProfile();

    private CustomRuntimeProfile() {
    }

    // Identity format: custom/v1_<players>_<hand size>_<bottom size>_<15 card-count digits>
    public static RuntimeProfileRegistryGenerated.Profile create(String releaseKey, String identity) {
        try {
            Integer playerValue;
            Intrinsics.checkNotNullParameter(identity, "identity");
            RuntimeProfileRegistryGenerated.CustomRelease customRelease = (RuntimeProfileRegistryGenerated.CustomRelease) RuntimeProfileRegistryGenerated.CUSTOM_RELEASES.get(releaseKey);
            if (customRelease != null && StringsKt.startsWith(identity, "custom/", false)) {
                String body = StringsKt.removePrefix(identity, "custom/");
                List parts = StringsKt.split(body, new char[]{'_'}, false, 0);
                if (parts.size() == 5 && Intrinsics.areEqual(parts.get(0), "v1") && ((String) parts.get(4)).length() == 15 && (playerValue = parseCanonicalInt((String) parts.get(1))) != null) {
                    int playerCount = playerValue.intValue();
                    Integer handValue = parseCanonicalInt((String) parts.get(2));
                    if (handValue != null) {
                        int handCount = handValue.intValue();
                        Integer bottomValue = parseCanonicalInt((String) parts.get(3));
                        if (bottomValue != null) {
                            int bottomCount = bottomValue.intValue();
                            if (2 <= playerCount && playerCount < 5 && 1 <= handCount && handCount < 55 && bottomCount >= 0 && bottomCount < 11) {
                                CharSequence charSequence = (CharSequence) parts.get(4);
                                ArrayList cardCounts = new ArrayList(charSequence.length());
                                int position = 0;
                                for (int i = 0; i < charSequence.length(); i++) {
                                    char charAt = charSequence.charAt(i);
                                    // The first 13 counts allow 0..8, the last two 0..2.
                                    char maxDigit = position < 13 ? '8' : '2';
                                    if ('0' <= charAt && charAt <= maxDigit) {
                                        cardCounts.add(Integer.valueOf(charAt - '0'));
                                        position++;
                                    } else {
                                        return null;
                                    }
                                }
                                int required = (handCount * playerCount) + bottomCount;
                                Iterator it = cardCounts.iterator();
                                int total = 0;
                                while (it.hasNext()) {
                                    total += ((Number) it.next()).intValue();
                                }
                                if (required <= total) {
                                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{"super-tracker-custom-runtime-profile-v1", "sha256:57282a58d0768ee8f9373898cdf3cc0e656456ccbea74830e12c8da9a3d5688c", identity}), "\u0000", "", "", -1, "...", null).getBytes(Charsets.UTF_8));
                                    Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                                    return new RuntimeProfileRegistryGenerated.Profile(releaseKey, identity, "custom", body, playerCount, handCount, bottomCount, cardCounts, "", "sha256:" + ArraysKt.joinToString(digest, "", "", "", -1, "...", new HexFormat(5)));
                                }
                                return null;
                            }
                            return null;
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Integer parseCanonicalInt(String str) {
        Integer intOrNull = StringsKt.toIntOrNull(str);
        if (intOrNull != null && Intrinsics.areEqual(String.valueOf(intOrNull.intValue()), str)) {
            return intOrNull;
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
