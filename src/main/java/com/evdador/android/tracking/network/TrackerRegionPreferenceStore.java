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

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }
}
