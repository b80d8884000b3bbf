package app.callbacks;

import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResultCallback;

import app.ui2.CustomerServiceController;
import kotlin.Pair;

/**
 * The storage permission answer for a QR save that waited for it (kind 2): granted retries the
 * save, denied says why nothing was saved.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final CustomerServiceController controller;

    public ResultCallback(int kind, CustomerServiceController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onActivityResult(Object granted) {
        CustomerServiceController controller = this.controller;
        Pair pending = controller.pendingSave;
        controller.pendingSave = null;
        if (pending == null) {
            return;
        }
        if (((Boolean) granted).booleanValue()) {
            controller.saveQrCode((Bitmap) pending.getFirst(), (Dialog) pending.getSecond());
        } else {
            controller.showToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u8bbf\u95ee\u76f8\u518c");
        }
    }
}
