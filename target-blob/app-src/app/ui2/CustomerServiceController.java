package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evdador.android.MainActivity;

import app.api.DialogCancelAction;
import app.callbacks.ResultCallback;
import app.dialog.ActiveDialogHolder;
import app.gallery.PermissionRequired;
import app.payment.SaveFailed;
import app.gallery.SaveResult;
import app.gallery.Saved;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import util.CommonUtils;

/**
 * Customer service actions for one activity: open the chat app, save the QR bitmap, and hold a
 * pending save while a storage permission request is out.
 */
public final class CustomerServiceController {
    public static final Lazy cancelLazy;

    public Pair pendingQr;
    public Pair pendingSave;
    public final MainActivity activity;
    public final Lazy launchCallback;
    public final ActiveDialogHolder stateHolder;
    public final ActivityResultLauncher permissionLauncher;

    static {
        DialogCancelAction initializer = new DialogCancelAction(6);
        cancelLazy = LazyKt.lazy(initializer);
    }

    public CustomerServiceController(MainActivity activity) {
        this.activity = activity;
        DialogProvider dialogProvider = new DialogProvider(this, 0);
        this.launchCallback = LazyKt.lazy(dialogProvider);
        this.stateHolder = new ActiveDialogHolder();
        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // controller must be built while the activity is being created.
        this.permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(2, this));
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
        SaveResult result = CommonUtils.saveToGallery(activity, bitmap, fileName);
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
            this.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        } else if (result instanceof SaveFailed) {
            showToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u8bbf\u95ee\u76f8\u518c");
            return;
        } else {
            // Any SaveResult other than the three handled kinds throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this.activity, message, 0).show();
    }
}
