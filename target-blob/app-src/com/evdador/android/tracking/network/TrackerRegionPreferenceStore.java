package com.evdador.android.tracking.network;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.text.Regex;

public final class TrackerRegionPreferenceStore {
    public static final Regex regionPattern;
    public final SharedPreferences preferences;

    static {
        new Companion(0);
        // A region is 1 to 64 characters long. It starts with a letter or digit, followed by up to
        // 63 letters, digits, '.', '_', ':' or '-'.
        regionPattern = new Regex("^[A-Za-z0-9][A-Za-z0-9._:-]{0,63}$");
    }

    public TrackerRegionPreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("tracker_routing_v1", 0);
    }

    public static boolean isValidRegion(String region) {
        return regionPattern.matches(region);
    }

    /** The region of the last lease, or null when none or no valid one is stored. */
    public final String lastRegion() {
        String region = this.preferences.getString("last_region", null);
        return region != null && isValidRegion(region) ? region : null;
    }

    /** The region the last latency probe chose, or null once that result is older than maxAgeMillis. */
    public final String probedRegion(long nowMillis, long maxAgeMillis) {
        String region = this.preferences.getString("probed_region", null);
        long probedAt = this.preferences.getLong("probed_at", 0L);
        if (region == null || !isValidRegion(region) || nowMillis < probedAt || nowMillis - probedAt > maxAgeMillis) {
            return null;
        }
        return region;
    }

    public final void rememberProbe(String region, long nowMillis) {
        this.preferences.edit().putString("probed_region", region).putLong("probed_at", nowMillis).apply();
    }

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }
}
