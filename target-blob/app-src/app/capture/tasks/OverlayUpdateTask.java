package app.capture.tasks;

import app.settings.TrackerUsagePresentation;

import com.evdador.android.capture.ScreenCaptureService;

import overlay.TrackerOverlay;

public final class OverlayUpdateTask implements Runnable {
    public final ScreenCaptureService service;
    public final TrackerUsagePresentation state;
    public final boolean withLabel;

    public OverlayUpdateTask(ScreenCaptureService service, TrackerUsagePresentation state, boolean withLabel) {
        this.service = service;
        this.state = state;
        this.withLabel = withLabel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing happens while the overlay is unset. The feedback text is shown only when
        // withLabel is true; otherwise null is passed.
        TrackerOverlay trackerOverlay = this.service.overlay;
        if (trackerOverlay != null) {
            TrackerUsagePresentation trackerUsagePresentation = this.state;
            String persistentText = trackerUsagePresentation.persistentText;
            String temporaryText = trackerUsagePresentation.feedbackText;
            trackerOverlay.updateFilter(persistentText, !this.withLabel ? null : temporaryText);
        }
    }
}
