package com.evdador.android.tracking.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

public abstract class TrackerControlPlaneClientKt {
    /** Parses a control-plane address, mapping WebSocket schemes to their HTTP counterparts. */
    public static final HttpUrl toHttpUrl(String str) {
        String replacePrefix = str;
        if (StringsKt.startsWith(str, "wss://", false)) {
            replacePrefix = "https://" + StringsKt.removePrefix(str, "wss://");
        } else if (StringsKt.startsWith(str, "ws://", false)) {
            replacePrefix = "http://" + StringsKt.removePrefix(str, "ws://");
        }
        Intrinsics.checkNotNullParameter(replacePrefix, "<this>");
        HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
        // Malformed input throws instead of returning null.
        httpUrlBuilder.parse$okhttp(null, replacePrefix);
        return httpUrlBuilder.build();
    }
}
