package app.dispatch;

import queue.CallbackQueue;
import queue.DeferredRunner;

/**
 * The rest of TaskRunner: its kinds 0 (a guide state posted to a callback queue's dispatcher) and
 * 4 (a copy of appcompat's SerialExecutor task, which frees the runner after the task).
 */
public final class QueueTasks implements Runnable {

    public final int kind;

    public final Object receiver;

    public final Object argument;

    public QueueTasks(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object receiver = this.receiver;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                CallbackQueue callbackQueue = (CallbackQueue) receiver;
                GuideState guideState = (GuideState) argument;
                int state = ActivityClick.state;
                callbackQueue.dispatcher.post(new ModeConfig(guideState, callbackQueue));
                return;
            case 4:
                DeferredRunner deferredRunner = (DeferredRunner) receiver;
                Runnable runnable = (Runnable) argument;
                deferredRunner.getClass();
                // release() sits in finally so the runner is freed even when the task throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    deferredRunner.release();
                }
        }
    }
}
