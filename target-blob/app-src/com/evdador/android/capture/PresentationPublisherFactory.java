package com.evdador.android.capture;

import kotlin.jvm.functions.Function0;

import tracking.state.TrackerStates;

public final class PresentationPublisherFactory implements Function0 {
    public final ScreenCaptureService service;

    public PresentationPublisherFactory(ScreenCaptureService service) {
        this.service = service;
    }

    /**
     * Each call builds a new publisher. It binds TrackerStates publish and publishFrameMetrics,
     * and this service's requestOverlayRender.
     */
    @Override
    public final Object invoke() {
        TrackerStates trackerStates = TrackerStates.INSTANCE;
        ScreenCaptureService screenCaptureService = this.service;
        return new TrackingPresentationPublisher(new ScreenCaptureService$presentationPublisher$2$1(1, trackerStates, TrackerStates.class, "publish", "publish(Lcom/evdador/android/state/TrackingSnapshot;)V", 0, 0), new ScreenCaptureService$presentationPublisher$2$2(2, trackerStates, TrackerStates.class, "publishFrameMetrics", "publishFrameMetrics(Lcom/evdador/android/inference/InferenceResult;J)V", 0, 0), new ScreenCaptureService$presentationPublisher$2$3(0, screenCaptureService, ScreenCaptureService.class, "requestOverlayRender", "requestOverlayRender()V", 0, 0));
    }
}
