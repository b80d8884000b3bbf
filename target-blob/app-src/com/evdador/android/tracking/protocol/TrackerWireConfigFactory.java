package com.evdador.android.tracking.protocol;

/**
 * Stateless holder. The private constructor leaves INSTANCE as the only instance.
 */
public final class TrackerWireConfigFactory {
    public static final TrackerWireConfigFactory INSTANCE = new TrackerWireConfigFactory();

    private TrackerWireConfigFactory() {
    }

}
