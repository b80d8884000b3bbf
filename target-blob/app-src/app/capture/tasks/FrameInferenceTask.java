package app.capture.tasks;

import android.graphics.Bitmap;

import app.dispatch.TaskRunner;

import com.evdador.android.capture.ScreenCaptureService;
import com.evdador.android.diagnostics.TrackerFailureCode;
import com.evdador.android.inference.InferenceEngine;
import com.evdador.android.inference.InferenceResult;
import com.evdador.android.inference.MissingDetectorModelKeyException;
import com.evdador.android.tracking.session.AuthoritativeTrackerSession;
import com.evdador.android.tracking.session.TrackerCommand;
import com.evdador.android.tracking.session.TrackerSession;

import kotlin.NoWhenBranchMatchedException;

import overlay.TableGeometry;

import tracking.state.TrackerStates;
import tracking.state.TrackingRuntimeStatus;

public final class FrameInferenceTask implements Runnable {
    public final ScreenCaptureService service;
    public final long timestamp;
    public final Bitmap frame;

    public FrameInferenceTask(ScreenCaptureService service, Bitmap frame, long timestamp, long elapsedNanos) {
        this.service = service;
        this.frame = frame;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScreenCaptureService service = this.service;
        Bitmap frame = this.frame;
        long timestamp = this.timestamp;
        ScreenCaptureService.Companion companion = ScreenCaptureService.companion;
        try {
            try {
                // A frame flagged as interference, or a missing engine or session, is dropped
                // without detection.
                if (!service.checkCaptureInterference(frame, timestamp)) {
                    InferenceEngine inferenceEngine = service.inferenceEngine;
                    if (inferenceEngine != null) {
                        TrackerSession trackerSession = service.trackerSession;
                        if (trackerSession != null) {
                            InferenceResult inferenceResultDetect = inferenceEngine.detect(frame);
                            TableGeometry tableGeometry = new TableGeometry(inferenceResultDetect, frame.getWidth(), frame.getHeight(), service.gameConfig.orientation.degrees);
                            // Table geometry is applied on the main thread, while detections are
                            // handled here on the detector thread.
                            service.getMainHandler().post(new TaskRunner(1, service, tableGeometry));
                            service.handleDetections(inferenceResultDetect.cards, timestamp);
                            // accountReady is cleared before the frame command, so capture pauses
                            // until it is set again. Ordinals 1 and 2 clear it again, 2 also
                            // publishes a restart status, and any other nonzero ordinal throws.
                            service.accountReady.set(false);
                            int ordinal = ((AuthoritativeTrackerSession) trackerSession).submitCommand(new TrackerCommand.Frame(inferenceResultDetect)).ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    service.accountReady.set(false);
                                    service.publishStatus(TrackingRuntimeStatus.copy$default((TrackingRuntimeStatus) TrackerStates.statusState.getValue(), false, "记牌会话需要重新开始", 1));
                                } else {
                                    service.accountReady.set(false);
                                }
                            }
                        }
                    }
                }
            } catch (MissingDetectorModelKeyException missingKey) {
                service.reportFailure(TrackerFailureCode.DETECTOR_MODEL_KEY_MISSING, missingKey);
                service.getMainHandler().post(new ServiceTask(service, 5));
            } catch (Throwable error) {
                service.reportFailure(TrackerFailureCode.INFERENCE_FAILED, error);
                service.getMainHandler().post(new ServiceTask(service, 6));
            }
        } finally {
            frame.recycle();
            service.running.set(false);
        }
    }
}
