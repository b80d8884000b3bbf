package app.api;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import kotlin.jvm.functions.Function0;

/**
 * Actions that capture nothing, chosen by kind. Kind 7 is the cancel button's action: the button
 * has already dismissed its dialog, so there is nothing left to do. Kind 6 makes the HTTP client
 * of CustomerServiceController.cancelLazy, which loads the customer-service QR image.
 */
public final class DialogCancelAction implements Function0 {
    public final int kind;

    public DialogCancelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.kind == 6 ? new OkHttpClient() : Unit.INSTANCE;
    }
}
