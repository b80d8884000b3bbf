package com.evdador.android.capture;

import app.coroutines.context.e_2;
import app.coroutines.context.i;
import app.coroutines.context.j;

import com.evdador.android.inference.InferenceEngine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import u4.c1_2;
import u4.f_2;
import u4.h0_2;
import u4.l1_2;
import u4.p0_2;
import u4.r_2;
import u4.s0_2;
import u4.w_2;
import u4.y_2;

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
            // 在当前线程阻塞运行清理协程，直到其完成
            j emptyContext = j.a;
            Thread thread = Thread.currentThread();
            e_2 interceptorKey = e_2.a;
            p0_2 eventLoop = l1_2.a();
            i context = y_2.e(emptyContext, eventLoop, true);
            b5.e_2 defaultDispatcher = h0_2.a;
            i coroutineContext = context != defaultDispatcher && context.o(interceptorKey) == null
                    ? context.A(defaultDispatcher) : context;
            f_2 coroutine = new f_2(coroutineContext, thread, eventLoop);
            coroutine.X(w_2.DEFAULT, coroutine, teardown);
            p0_2 blockingLoop = coroutine.e;
            if (blockingLoop != null) {
                // The thread keeps looping while the coroutine state is an s0_2. It parks for the
                // event loop's next delay between checks.
                blockingLoop.M(false);
            }
            AtomicReferenceFieldUpdater stateUpdater;
            try {
                while (true) {
                    long parkNanos = blockingLoop != null ? blockingLoop.N() : Long.MAX_VALUE;
                    stateUpdater = c1_2.a;
                    if (!(stateUpdater.get(coroutine) instanceof s0_2)) {
                        break;
                    }
                    LockSupport.parkNanos(coroutine, parkNanos);
                    // An interrupt does not end the wait. It is passed to the coroutine as an
                    // InterruptedException, and the loop continues.
                    if (Thread.interrupted()) {
                        coroutine.n(new InterruptedException());
                    }
                }
            } finally {
                // This runs even if the wait throws, so the event loop is always released.
                if (blockingLoop != null) {
                    blockingLoop.K(false);
                }
            }
            Object state = y_2.q(stateUpdater.get(coroutine));
            r_2 failure;
            if (state instanceof r_2) {
                failure = (r_2) state;
            } else {
                failure = null;
            }
            // When the final state is an r_2, its field a is thrown. The session and engine on the
            // service are then left unchanged.
            if (failure != null) {
                throw failure.a;
            }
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
