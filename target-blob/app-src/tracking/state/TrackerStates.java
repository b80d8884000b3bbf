package tracking.state;

import com.evdador.android.inference.InferenceResult;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide holders for tracking state, each seeded with its default value when the class
 * loads.
 */
public final class TrackerStates {
    public static final TrackerStates INSTANCE = new TrackerStates();
    public static final MutableStateFlow trackingSnapshotFlow;
    public static final StateFlow trackingSnapshotState;
    public static final MutableStateFlow actionFlow;
    public static final StateFlow actionState;
    public static final MutableStateFlow statusFlow;
    public static final StateFlow statusState;
    public static final MutableStateFlow routeMetricsFlow;
    public static long sequenceCounter;

    static {
        // 4194303 is 0x3FFFFF, with every mask bit set, so each argument is replaced by its
        // default.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new TrackingSnapshot(null, null, null, null, null, null, 0, 0, 0L, 0L,
                0L, 0L, false, 0, null, null, null, null, 0, 0, null, 4194303));
        trackingSnapshotFlow = mutableStateFlow;
        trackingSnapshotState = FlowKt.asStateFlow(mutableStateFlow);

        MutableStateFlow mutableStateFlow2 = StateFlowKt.MutableStateFlow(null);
        actionFlow = mutableStateFlow2;
        actionState = FlowKt.asStateFlow(mutableStateFlow2);

        // Mask 15 gives started=false, connection=IDLE and message=null.
        MutableStateFlow mutableStateFlow3 = StateFlowKt.MutableStateFlow(new TrackingRuntimeStatus(15));
        statusFlow = mutableStateFlow3;
        statusState = FlowKt.asStateFlow(mutableStateFlow3);

        MutableStateFlow mutableStateFlow4 = StateFlowKt.MutableStateFlow(new TrackerDebugRouteMetrics());
        routeMetricsFlow = mutableStateFlow4;
        FlowKt.asStateFlow(mutableStateFlow4);
    }

    /**
     * Publishes a confirmed snapshot to the overlay and the home screen.
     */
    public final synchronized void publish(TrackingSnapshot snapshot) {
        trackingSnapshotFlow.setValue(snapshot);
    }

    /**
     * Puts a confirmed frame's detector figures into the current snapshot. Mask 0x200005 keeps
     * phase, message and advice and replaces the three counters.
     */
    public final synchronized void publishFrameMetrics(InferenceResult result, long framesProcessed) {
        TrackingSnapshot current = (TrackingSnapshot) trackingSnapshotFlow.getValue();
        trackingSnapshotFlow.setValue(TrackingSnapshot.copy$default(current, null, result.rawDetectionCount,
                result.detectorMillis, framesProcessed, null, 0x200005));
    }
}
