/*
 * Checks two things the overlays read. The first is the shared TrackerStates snapshot, into which
 * publishFrameMetrics must fold detector figures while leaving the last published snapshot's other
 * fields unchanged. The second is TrackerAiPresentationGate, which chooses per decision id whether
 * AI advice shows as idle, loading or the result already held. The first test writes to static
 * state, so it puts the starting snapshot back before it ends.
 */
package com.evdador.android.capture;

import static org.junit.Assert.*;

import com.evdador.android.inference.InferenceResult;
import java.util.Collections;
import org.junit.Test;
import tracking.state.IdleRecommendations;
import tracking.state.LoadingRecommendations;
import tracking.state.RecommendationResult;
import tracking.state.TrackerStates;
import tracking.state.TrackingSnapshot;
import tracking.state.UnavailableReason;
import tracking.state.UnavailableRecommendations;

/** What the session publishes for the overlays: snapshots, frame figures and the AI advice gate. */
public class TrackingPresentationTest {
    @Test public void frameMetricsLandInThePublishedSnapshotAndKeepItsState() {
        // Whatever snapshot the state holds at the start is the base that copy builds the running
        // snapshot from.
        TrackingSnapshot idle = (TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue();
        RecommendationResult busy = new UnavailableRecommendations(UnavailableReason.SERVICE_BUSY);
        TrackingSnapshot running = TrackingSnapshot.copy$default(idle, "记牌中", 0, 0L, 0L, busy, 0x380);
        TrackerStates.INSTANCE.publish(running);
        assertSame(running, TrackerStates.trackingSnapshotState.getValue());

        // The InferenceResult's 7 and 42 must come out as rawDetectionCount and detectorMillis,
        // and the second argument 3 as framesProcessed; the result is read from
        // trackingSnapshotFlow, which must carry the same update.
        TrackerStates.INSTANCE.publishFrameMetrics(new InferenceResult(Collections.emptyList(), Collections.emptyList(), 7, 42L), 3L);
        TrackingSnapshot withMetrics = (TrackingSnapshot) TrackerStates.trackingSnapshotFlow.getValue();
        assertEquals(7, withMetrics.rawDetectionCount);
        assertEquals(42L, withMetrics.detectorMillis);
        assertEquals(3L, withMetrics.framesProcessed);
        assertEquals(running.phase, withMetrics.phase);
        assertEquals("记牌中", withMetrics.message);
        assertSame(busy, withMetrics.aiAdvice);
        assertEquals(running.remainingCards, withMetrics.remainingCards);
        // TrackerStates is static and outlives this test, so the starting snapshot is published
        // again for the tests that follow.
        TrackerStates.INSTANCE.publish(idle);
    }

    @Test public void aiAdviceLoadsOnANewDecisionAndClearsWithoutOne() {
        TrackerAiPresentationGate gate = new TrackerAiPresentationGate();
        assertSame(IdleRecommendations.INSTANCE, gate.presentation);
        // A decision id the gate has not seen switches it to loading.
        assertSame(LoadingRecommendations.INSTANCE, gate.resolvePresentation("d1"));
        RecommendationResult shown = new UnavailableRecommendations(UnavailableReason.TIMEOUT);
        gate.presentation = shown;
        // The same decision keeps what is shown; another one loads again.
        assertSame(shown, gate.resolvePresentation("d1"));
        assertSame(LoadingRecommendations.INSTANCE, gate.resolvePresentation("d2"));
        assertSame(IdleRecommendations.INSTANCE, gate.resolvePresentation(null));
    }
}
