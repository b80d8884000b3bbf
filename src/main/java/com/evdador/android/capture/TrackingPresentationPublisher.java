package com.evdador.android.capture;

import k4.l_2;
import k4.p_2;

/**
 * 发布回调：快照、帧指标和覆盖层渲染请求。
 */
public final class TrackingPresentationPublisher {

    /**
     * These are final callbacks set once in the constructor. PresentationPublisherFactory supplies
     * them.
     */
    public final l_2 snapshotPublisher;
    public final p_2 frameMetricsPublisher;
    public final k4.a_2 overlayRenderer;

    public TrackingPresentationPublisher(
            l_2 snapshotPublisher,
            p_2 frameMetricsPublisher,
            k4.a_2 overlayRenderer
    ) {
        this.snapshotPublisher = snapshotPublisher;
        this.frameMetricsPublisher = frameMetricsPublisher;
        this.overlayRenderer = overlayRenderer;
    }
}
