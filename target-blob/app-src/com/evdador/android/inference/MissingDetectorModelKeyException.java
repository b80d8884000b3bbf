package com.evdador.android.inference;

/**
 * The message is fixed and takes no arguments. This exception is unchecked because it extends
 * IllegalStateException.
 */
public final class MissingDetectorModelKeyException extends IllegalStateException {
    public MissingDetectorModelKeyException() {
        super("\u7f3a\u5c11\u6a21\u578b\u89e3\u5bc6\u5bc6\u94a5");
    }
}
