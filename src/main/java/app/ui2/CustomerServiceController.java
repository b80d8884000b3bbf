package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.evdador.android.MainActivity;

import app.api.DialogCancelAction;
import app.callbacks.ResultCallback;
import app.gallery.PermissionRequired;
import app.payment.SaveFailed;
import app.gallery.SaveResult;
import app.gallery.Saved;
import errors.UnknownKindException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Customer service actions for one activity: open the chat app, save the QR bitmap, and hold a
 * pending save while a storage permission request is out.
 */
public final class CustomerServiceController {
    public static final x3.e_2 cancelLazy;

    public Pair pendingQr;
    public Pair pendingSave;
    public final MainActivity activity;
    public final x3.e_2 launchCallback;
    public final p0.e_2 stateHolder;
    public final d.g_2 permissionLauncher;

    static {
        DialogCancelAction initializer = new DialogCancelAction(6);
        cancelLazy = new x3.e_2(initializer);
    }

    public CustomerServiceController(MainActivity activity) {
        this.activity = activity;
        DialogProvider dialogProvider = new DialogProvider(this, 0);
        this.launchCallback = new x3.e_2(dialogProvider);
        this.stateHolder = new p0.e_2(0);
        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // controller must be built while the activity is being created.
        this.permissionLauncher = activity.registerForActivityResult(new e.a_2(1), new ResultCallback(2, this));
    }

    /**
     * Returns true only when startActivity did not throw. If the package has no launch intent, a
     * VIEW intent on the URL scheme is used instead. When nothing handles that intent,
     * startActivity throws and this returns false.
     */
    public final boolean openWeChat() {
        MainActivity mainActivity = this.activity;
        Context context = mainActivity;
        PackageManager packageManager = context.getPackageManager();
        String weChatPackageName = "com.tencent.mm";
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(weChatPackageName);
        Intent launchIntent = launchIntentForPackage == null
                ? new Intent("android.intent.action.VIEW", Uri.parse("weixin://")) : launchIntentForPackage;
        Object result;
        try {
            context.startActivity(launchIntent);
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return !(result instanceof Result.Failure);
    }

    public final void saveQrCode(Bitmap bitmap, Dialog dialog) {
        // The current time in millis in the name keeps repeated saves from overwriting each other.
        String fileName = "超级记牌器客服_" + System.currentTimeMillis() + ".png";
        SaveResult result = l5.l_2.n0(activity, bitmap, fileName);
        if (result.equals(Saved.INSTANCE)) {
            dialog.dismiss();
            // The dialog is dismissed first. The toast appears only when the app could not be
            // opened.
            if (!openWeChat()) {
                showToast("\u4e8c\u7ef4\u7801\u5df2\u4fdd\u5b58\u5230\u76f8\u518c\uff0c\u8bf7\u6253\u5f00\u5fae\u4fe1\u626b\u4e00\u626b");
                return;
            }
            return;
        } else if (result.equals(PermissionRequired.INSTANCE)) {
            // The bitmap and dialog are kept so the save can be retried when the permission result
            // comes back.
            this.pendingSave = new Pair(bitmap, dialog);
            this.permissionLauncher.t0("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        } else if (result instanceof SaveFailed) {
            showToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u8bbf\u95ee\u76f8\u518c");
            return;
        } else {
            // Any SaveResult other than the three handled kinds throws.
            throw new UnknownKindException();
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this.activity, message, 0).show();
    }
}
