/*
 * Collects values from several state flows for the main activity, as one FlowCollector whose kind
 * picks the branch. Tracking snapshots, runtime status, update availability and user profiles all
 * end in refreshState, so the screen is redrawn after any of them changes. Kind 2 takes a pending
 * tracker UI action, clears it from the shared flow, then shows the dialog its code calls for.
 * Kind 3 also works out from the profile whether access is gated; when it is not, it turns on the
 * ai_enabled preference if that key has never been set.
 */
package app.config;

import androidx.lifecycle.ScreenCoroutine;
import androidx.lifecycle.LifecycleOwnerKt;

import com.evdador.android.MainActivity;
import com.evdador.android.R;

import app.api.DialogCancelAction;
import app.payment.PreferenceStore;
import app.settings.AccessGateReason;
import app.settings.UserProfile;
import app.ui.toast.UpdateAvailability;
import app.ui2.DialogBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import tracking.state.TrackerStates;
import tracking.state.TrackerUiAction;
import tracking.state.TrackingRuntimeStatus;
import tracking.state.TrackingSnapshot;

public final class SessionStateHandler implements FlowCollector {

    public final int kind;
    public final MainActivity activity;

    public SessionStateHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        AccessGateReason accessGateReason = null;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                TrackingSnapshot trackingSnapshot = (TrackingSnapshot) obj;
                int i2 = MainActivity.CLASS_INIT;
                mainActivity.refreshState();
                return unit;
            case 1:
                TrackingRuntimeStatus trackingRuntimeStatus = (TrackingRuntimeStatus) obj;
                int i3 = MainActivity.CLASS_INIT;
                mainActivity.refreshState();
                return unit;
            case 2:
                final MainActivity mainActivity2 = mainActivity;
                TrackerUiAction action = (TrackerUiAction) obj;
                // A null value means no pending action, so nothing is shown and emit returns.
                if (action != null) {
                    int i4 = MainActivity.CLASS_INIT;
                    TrackerStates trackerStates = TrackerStates.INSTANCE;
                    long j2 = action.id;
                    String str = action.message;
                    String str2 = action.code;
                    MutableStateFlow MutableStateFlow = TrackerStates.actionFlow;
                    TrackerUiAction TrackerUiAction = (TrackerUiAction) MutableStateFlow.getValue();
                    // The shared action is cleared only if it is still this one, matched by id. A
                    // newer action posted meanwhile stays in place.
                    if (TrackerUiAction != null && TrackerUiAction.id == j2) {
                        MutableStateFlow.setValue(null);
                    }
                    // An unsupported-version code is handed to a coroutine launched in the
                    // activity's lifecycle scope, which is cancelled if the activity is destroyed.
                    // Every other code builds a dialog at once.
                    if (str2.equals("VERSION_UNSUPPORTED")) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenCoroutine(mainActivity2, action, null, 1));
                    } else {
                        String confirm = "知道了";
                        // Both quota codes share one dialog with a crown icon, the action's own
                        // message, and a membership button that runs Refreshable kind 6.
                        if (str2.equals("USAGE_EXHAUSTED_AFTER_CURRENT") || str2.equals("FREE_QUOTA_EXHAUSTED")) {
                            DialogBuilder builder = new DialogBuilder(mainActivity2);
                            DialogBuilder.setIconRes$default(builder, R.drawable.ic_vip_crown);
                            builder.title = "免费次数已用完";
                            builder.message = str;
                            // Only USAGE_EXHAUSTED_AFTER_CURRENT swaps the secondary label for a
                            // continue-this-game label. FREE_QUOTA_EXHAUSTED keeps the default
                            // acknowledge label.
                            if (str2.equals("USAGE_EXHAUSTED_AFTER_CURRENT")) {
                                confirm = "继续本局";
                            }
                            builder.addSecondaryButton(confirm, new DialogCancelAction(7));
                            DialogBuilder.addPrimaryButton$default(builder, "查看会员", new Refreshable(mainActivity2, 6), 2);
                            builder.show();
                        } else {
                            // Any other code shows a paused-session dialog with an info icon and a
                            // single acknowledge button, whose action argument is null.
                            DialogBuilder builder2 = new DialogBuilder(mainActivity2);
                            DialogBuilder.setIconRes$default(builder2, R.drawable.ic_md_info);
                            builder2.title = "记牌会话已暂停";
                            builder2.message = str;
                            DialogBuilder.addPrimaryButton$default(builder2, confirm, null, 6);
                            builder2.show();
                        }
                    }
                }
                return unit;
            case 3:
                UserProfile userProfile = (UserProfile) obj;
                int i5 = MainActivity.CLASS_INIT;
                PreferenceStore preferenceStore = mainActivity.appContainer().preferences;
                // Entitlement validity is checked against the current time in whole seconds; for
                // example, 12,345 ms becomes 12.
                long j3 = System.currentTimeMillis() / 1000;
                Intrinsics.checkNotNullParameter(userProfile, "profile");
                // Missing credentials take precedence: such a profile gets LOGIN_REQUIRED even if
                // its entitlement is valid. MEMBERSHIP_REQUIRED applies only to profiles with
                // credentials whose entitlement is not valid at that second.
                if (!userProfile.hasCredentials()) {
                    accessGateReason = AccessGateReason.LOGIN_REQUIRED;
                } else if (!userProfile.getEntitlement().isValidAt(j3)) {
                    accessGateReason = AccessGateReason.MEMBERSHIP_REQUIRED;
                }
                if (accessGateReason == null) {
                    // ai_enabled is written only when the key is absent, so a value stored
                    // earlier, true or false, is kept.
                    if (!preferenceStore.prefs.contains("ai_enabled")) {
                        preferenceStore.prefs.edit().putBoolean("ai_enabled", true).apply();
                    }
                } else {
                    preferenceStore.getClass();
                }
                // The activity is refreshed whether or not access is gated.
                mainActivity.refreshState();
                return unit;
            default:
                UpdateAvailability updateAvailability = (UpdateAvailability) obj;
                int i6 = MainActivity.CLASS_INIT;
                mainActivity.refreshState();
                return unit;
        }
    }
}
