package com.evdador.android.tracking.network;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class OpaqueTrackerCredential {
    public final AtomicBoolean consumed;
    public final String value;

    public OpaqueTrackerCredential(String value) {
        this.value = value;
        this.consumed = new AtomicBoolean(false);
        // Blank values and values longer than 8192 characters are rejected.
        if (StringsKt.isBlank(value) || value.length() > 8192) {
            throw new IllegalArgumentException("invalid tracker credential");
        }
    }

    @Override
    public final String toString() {
        // Keeps the value out of the lease and route plan toString output.
        return "<redacted>";
    }
}
