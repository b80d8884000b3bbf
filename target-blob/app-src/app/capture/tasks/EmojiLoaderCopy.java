package app.capture.tasks;

import android.content.Context;

import g1.y_2;

import java.util.concurrent.ThreadPoolExecutor;

import app.ui.kit.k_2;
import app.ui.kit.n_2;
import app.ui.kit.u_2;

/**
 * The rest of MultiTask: its kind 1, a copy of emoji2's EmojiCompatInitializer.BackgroundDefaultLoader
 * loading the default emoji font on the loader's executor.
 */
public final class EmojiLoaderCopy implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object payload;

    public EmojiLoaderCopy(Object target, Object payload, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                u0.o_2 logger = (u0.o_2) this.target;
                t4.e_2 initCallback = (t4.e_2) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.argument;
                try {
                    y_2 fontRequest = u0.e_2.f((Context) logger.a);
                    // Without a font provider, the error reaches initCallback and the catch below
                    // shuts the executor down.
                    if (fontRequest == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    u_2 cardTable = (u_2) (k_2) fontRequest.b;
                    // The executor is set under the lock in d before loading is started with it.
                    synchronized (cardTable.d) {
                        cardTable.f = executor;
                    }
                    ((k_2) fontRequest.b).a(new n_2(initCallback, executor));
                } catch (Throwable error) {
                    initCallback.j(error);
                    executor.shutdown();
                }
                return;
        }
    }
}
