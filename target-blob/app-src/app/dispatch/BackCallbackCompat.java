package app.dispatch;

import android.content.Intent;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackCompat {
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static Object getResultData(Intent intent) {
        return intent.getParcelableExtra("result_data", Intent.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokedCallback backInvokedCallback) {
        // 1000000 equals OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback runs before
        // default-priority back callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backInvokedCallback);
    }
}
