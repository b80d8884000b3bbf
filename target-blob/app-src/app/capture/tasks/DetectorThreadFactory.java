package app.capture.tasks;

import com.evdador.android.capture.ScreenCaptureService;

import java.util.concurrent.ThreadFactory;

public final class DetectorThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        ScreenCaptureService.Companion companion = ScreenCaptureService.companion;
        Thread thread = new Thread(runnable, "detector-inference");
        // Priority 6 is one above NORM_PRIORITY (5), favouring inference over default threads.
        thread.setPriority(6);
        return thread;
    }
}
