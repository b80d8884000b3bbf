package com.evdador.android.capture;

import com.evdador.android.inference.InferenceEngine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class TeardownTask implements Runnable {
    public final ScreenCaptureService service;

    public TeardownTask(ScreenCaptureService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Any failure, checked exceptions included, leaves run unchanged through sneakyThrow.
        try {
            ScreenCaptureService service = this.service;
            ScreenCaptureService$onDestroy$teardown$1$1$1 teardown = new ScreenCaptureService$onDestroy$teardown$1$1$1(service, null);
            // 在当前线程阻塞运行清理协程，直到其完成。A failed teardown is rethrown here, and the
            // session and engine on the service are then left unchanged.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, teardown);
            // The session is cleared before the engine is closed, and the engine is only closed
            // after teardown finishes without failure.
            service.trackerSession = null;
            InferenceEngine inferenceEngine = service.inferenceEngine;
            if (inferenceEngine != null) {
                inferenceEngine.close();
            }
            service.inferenceEngine = null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
