package app.ui2;

import android.content.Intent;
import android.net.Uri;

import app.api.DialogCancelAction;
import kotlin.ResultKt;
import com.evdador.android.ui.DetailActivity;
import config.ConfigHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.payment.PaymentOrderManager;

import java.util.Iterator;

import app.format.ViewHelpers;
import java.util.List;
import kotlin.Result;
import kotlin.collections.CollectionsKt;

/**
 * Runs one activity action chosen by kind. Only kind 0 returns a value, the loaded config; every
 * other kind returns Unit. Kinds outside 0 to 14 take the default branch.
 */
public final class DetailAction implements Function0 {

    public final int kind;
    public final DetailActivity activity;

    public DetailAction(DetailActivity detailActivity, int i) {
        this.kind = i;
        this.activity = detailActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        DetailActivity detailActivity = this.activity;
        switch (kind) {
            case 0:
                int i = DetailActivity.INITIAL_STATE;
                return ConfigHolder.instance.load(detailActivity);
            case 1:
                int i3 = DetailActivity.INITIAL_STATE;
                // apply() writes the flag asynchronously, so finish() does not wait for the disk
                // write.
                detailActivity.config().preferences.prefs.edit().putBoolean("onboarding_complete", true).apply();
                detailActivity.finish();
                return unit;
            case 2:
                int i4 = DetailActivity.INITIAL_STATE;
                PaymentOrderManager payments = detailActivity.config().orders;
                // The refresh job is cancelled and dropped before the order state is touched.
                kotlinx.coroutines.Job childJob = payments.getRefreshJob();
                if (childJob != null) {
                    childJob.cancel((java.util.concurrent.CancellationException) null);
                }
                payments.setRefreshJob(null);
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = payments.getOrderStateFlow();
                // The state flow and store are cleared only when a state is present; with no
                // state, the store is left as it is.
                if (stateFlow.getValue() != null) {
                    stateFlow.setValue(null);
                    payments.getStore().clearPendingOrder();
                }
                return unit;
            case 3:
                detailActivity.paywallSheet = null;
                return unit;
            case 4:
                int i5 = DetailActivity.INITIAL_STATE;
                Object overlayResult;
                // Launch errors are caught and kept as a value, so a missing settings screen leads
                // to a message instead of crashing the activity.
                try {
                    detailActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + detailActivity.getPackageName())));
                    overlayResult = unit;
                } catch (Throwable th) {
                    overlayResult = ResultKt.createFailure(th);
                }
                if (overlayResult instanceof Result.Failure) {
                    detailActivity.showToast("无法打开权限设置，请手动在系统设置中开启");
                }
                return unit;
            case 5:
                int i6 = DetailActivity.INITIAL_STATE;
                detailActivity.signOut();
                return unit;
            case 6:
                int i7 = DetailActivity.INITIAL_STATE;
                DialogBuilder dialogBuilder = new DialogBuilder(detailActivity);
                dialogBuilder.title = "退出登录？";
                dialogBuilder.message = "退出后需要重新登录才能使用会员和免费次数。";
                dialogBuilder.addSecondaryButton("取消", new DialogCancelAction(7));
                // Confirming runs kind 13, which clears the session and finishes. The cancel
                // button uses a separate action class.
                DetailAction confirmAction = new DetailAction(detailActivity, 13);
                Action exitButton = new Action("退出", ActionKind.DESTRUCTIVE, confirmAction, true);
                dialogBuilder.actions.add(exitButton);
                dialogBuilder.show();
                return unit;
            case 7:
                detailActivity.loginBusy = false;
                return unit;
            case 8:
                detailActivity.dialogShowing = false;
                LoginView loginView = detailActivity.loginView;
                if (loginView != null) {
                    loginView.setPhoneLoading(false);
                }
                return unit;
            case 9:
                int i8 = DetailActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(detailActivity, "context");
                // The vendor-specific screen is listed first and the generic settings screen is
                // the fallback.
                List intents = CollectionsKt.listOf(new Intent[]{new Intent("miui.intent.action.ELECTRIC_RISK"),
                        new Intent("android.settings.SETTINGS")});
                if (!intents.isEmpty()) {
                    Iterator it = intents.iterator();
                    // Try each settings screen in turn until one opens
                    while (it.hasNext()) {
                        Intent intent2 = (Intent) it.next();
                        Object launchResult;
                        try {
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                            detailActivity.startActivity(intent2.addFlags(268435456));
                            launchResult = unit;
                        } catch (Throwable th) {
                            launchResult = ResultKt.createFailure(th);
                        }
                        if (!(launchResult instanceof Result.Failure)) {
                            return unit;
                        }
                    }
                }
                // Reached when the list is empty or the loop ends without returning.
                detailActivity.showToast("无法打开系统设置，请手动进入「设置 → 电诈防护」");
                return unit;
            case 10:
                int i9 = DetailActivity.INITIAL_STATE;
                detailActivity.openUrl("https://feedback.example/form");
                return unit;
            case 11:
                int i10 = DetailActivity.INITIAL_STATE;
                detailActivity.openUrl("https://www.product.example/privacy");
                return unit;
            case 12:
                int i11 = DetailActivity.INITIAL_STATE;
                // Unlike the default branch, this leaves the current activity open.
                detailActivity.startActivity(ViewHelpers.detailIntent(detailActivity, "login"));
                return unit;
            case 13:
                int i12 = DetailActivity.INITIAL_STATE;
                detailActivity.config().account.clear();
                detailActivity.finish();
                return unit;
            case 14:
                detailActivity.finish();
                return unit;
            default:
                // Negative kinds and kinds above 14 open the tasks screen and close this one.
                int i13 = DetailActivity.INITIAL_STATE;
                detailActivity.startActivity(ViewHelpers.detailIntent(detailActivity, "tasks"));
                detailActivity.finish();
                return unit;
        }
    }
}
