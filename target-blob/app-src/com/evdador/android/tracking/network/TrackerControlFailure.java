package com.evdador.android.tracking.network;

import java.io.IOException;

/**
 * Carries a numeric code and whether the caller may retry. It is a checked IOException.
 */
public final class TrackerControlFailure extends IOException {
    public final int code;
    public final boolean retryable;

    public TrackerControlFailure(int code, boolean retryable, String message) {
        super(message);
        this.code = code;
        this.retryable = retryable;
    }
}
