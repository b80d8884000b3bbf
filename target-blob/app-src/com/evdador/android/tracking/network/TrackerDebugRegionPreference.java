package com.evdador.android.tracking.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrackerDebugRegionPreference {
    public static final List options;
    public final SharedPreferences preferences;

    static {
        new Companion(0);
        // Built once at class load and shared by all instances, in the order listed.
        options = CollectionsKt.listOf(new Option[]{new Option("", "\u81ea\u52a8\uff08\u6d4b\u901f\uff09"), new Option("ap-beijing", "\u5317\u4eac ap-beijing"), new Option("ap-shanghai", "\u4e0a\u6d77 ap-shanghai"), new Option("ap-guangzhou", "\u5e7f\u5dde ap-guangzhou")});
    }

    public TrackerDebugRegionPreference(Context context) {
        // This file name differs from the one TrackerRegionPreferenceStore opens.
        this.preferences = context.getApplicationContext().getSharedPreferences("tracker_debug_routing_v1", 0);
    }

    /** The region chosen for debugging, or "" (automatic, by latency probe) when none of the options is stored. */
    public final String selectedRegion() {
        String region = this.preferences.getString("region", "");
        for (Object option : options) {
            if (((Option) option).region.equals(region)) {
                return region;
            }
        }
        return "";
    }

    /** Stores the region of one of the options; "" goes back to automatic selection. */
    public final void select(String region) {
        for (Object option : options) {
            if (((Option) option).region.equals(region)) {
                this.preferences.edit().putString("region", region).apply();
                return;
            }
        }
        throw new IllegalArgumentException("unknown debug region");
    }

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class Option {
        public final String region;
        public final String title;

        public Option(String region, String title) {
            this.region = region;
            this.title = title;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Option)) {
                return false;
            }
            Option option = (Option) other;
            // Options are equal only when both region and title match. hashCode combines the same
            // two fields.
            if (!Intrinsics.areEqual(this.region, option.region)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, option.title)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.title.hashCode() + (this.region.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "Option(region=" + this.region + ", title=" + this.title + ")";
        }
    }
}
