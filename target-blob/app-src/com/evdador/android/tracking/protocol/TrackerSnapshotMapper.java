package com.evdador.android.tracking.protocol;

/**
 * Stateless holder. The private constructor leaves INSTANCE as the only instance.
 */
public final class TrackerSnapshotMapper {
    public static final TrackerSnapshotMapper INSTANCE = new TrackerSnapshotMapper();

    private TrackerSnapshotMapper() {
    }

}
