package com.evdador.android.inference;

/**
 * Stateless; the private constructor makes INSTANCE the only instance.
 */
public final class DetectorModelCipher {
    public static final DetectorModelCipher INSTANCE = new DetectorModelCipher();

    private DetectorModelCipher() {
    }
}
