package com.evdador.android.capture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 发布回调：快照、帧指标和覆盖层渲染请求。
 */
public final class TrackingPresentationPublisher {

    /**
     * These are final callbacks set once in the constructor. PresentationPublisherFactory supplies
     * them.
     */
    public final Function1 snapshotPublisher;
    public final Function2 frameMetricsPublisher;
    public final Function0 overlayRenderer;

    public TrackingPresentationPublisher(
            Function1 snapshotPublisher,
            Function2 frameMetricsPublisher,
            Function0 overlayRenderer
    ) {
        this.snapshotPublisher = snapshotPublisher;
        this.frameMetricsPublisher = frameMetricsPublisher;
        this.overlayRenderer = overlayRenderer;
    }
}
