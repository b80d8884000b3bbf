package tracking.state;

import app.ui.kit.ActivityHolder;

/**
 * Process-wide holders for tracking state, each seeded with its default value when the class
 * loads.
 */
public final class TrackerStates {
    public static final TrackerStates INSTANCE = new TrackerStates();
    public static final x4.j trackingSnapshotFlow;
    public static final ActivityHolder trackingSnapshotState;
    public static final x4.j actionFlow;
    public static final ActivityHolder actionState;
    public static final x4.j statusFlow;
    public static final ActivityHolder statusState;
    public static final x4.j routeMetricsFlow;
    public static long sequenceCounter;

    static {
        // 4194303 is 0x3FFFFF, with every mask bit set, so each argument is replaced by its
        // default.
        x4.j mutableStateFlow = x4.g_2.a(new TrackingSnapshot(null, null, null, null, null, null, 0, 0, 0L, 0L,
                0L, 0L, false, 0, null, null, null, null, 0, 0, null, 4194303));
        trackingSnapshotFlow = mutableStateFlow;
        trackingSnapshotState = new ActivityHolder(mutableStateFlow);

        x4.j mutableStateFlow2 = x4.g_2.a(null);
        actionFlow = mutableStateFlow2;
        actionState = new ActivityHolder(mutableStateFlow2);

        // Mask 15 gives started=false, connection=IDLE and message=null.
        x4.j mutableStateFlow3 = x4.g_2.a(new TrackingRuntimeStatus(15));
        statusFlow = mutableStateFlow3;
        statusState = new ActivityHolder(mutableStateFlow3);

        x4.j mutableStateFlow4 = x4.g_2.a(new TrackerDebugRouteMetrics());
        routeMetricsFlow = mutableStateFlow4;
        new ActivityHolder(mutableStateFlow4);
    }
}
