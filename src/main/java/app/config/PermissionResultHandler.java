/*
 * Handles the results of the activity's permission and screen-capture launches, choosing the
 * branch by kind. Kind 0 handles the return from the overlay settings screen. Once overlays are
 * allowed, it requests notification permission on Android 13 and later if that is still missing,
 * and otherwise calls onPermissionsReady. Kind 1 takes a Boolean result and calls
 * onPermissionsReady whatever its value. Other kinds take the screen-capture consent result; when
 * it is granted, they start ScreenCaptureService in the foreground with the saved mode
 * configuration as intent extras.
 */
package app.config;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import app.rules.TrackerModeConfig;
import com.evdador.android.MainActivity;
import com.evdador.android.R;
import com.evdador.android.capture.ScreenCaptureService;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultHandler implements ActivityResultCallback {

    public final int kind;
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Write index into the card count array below; only the default branch uses it.
        int i = 0;
        final int i3 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i3) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int i4 = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(result, "it");
                // The result code is not read. The overlay grant is checked directly with
                // Settings.canDrawOverlays, and only while awaitingOverlayPermission is set.
                if (mainActivity.awaitingOverlayPermission && Settings.canDrawOverlays(mainActivity)) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33. 0 is
                    // PERMISSION_GRANTED, so the request is launched only when the permission is
                    // still missing; otherwise the flow goes straight to onPermissionsReady.
                    if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        mainActivity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    } else {
                        mainActivity.onPermissionsReady();
                    }
                } else if (mainActivity.awaitingOverlayPermission) {
                    Toast.makeText(mainActivity, R.string.overlay_permission_required, Toast.LENGTH_LONG).show();
                }
                // The flag is cleared after every kind 0 result, so a later return without a new
                // request does nothing.
                mainActivity.awaitingOverlayPermission = false;
                return;
            case 1:
                ((Boolean) obj).booleanValue();
                int i5 = MainActivity.CLASS_INIT;
                mainActivity.onPermissionsReady();
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                int i6 = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(result2, "result");
                int i7 = result2.getResultCode();
                Intent intent = result2.getData();
                // -1 is Activity.RESULT_OK. Both that code and a non-null data Intent are
                // required, because both are passed to the service as result_code and result_data.
                if (i7 == -1 && intent != null) {
                    TrackerModeConfig config = mainActivity.appContainer().preferences.getModeConfig();
                    ScreenCaptureService.Companion.getClass();
                    Intent intent2 = ScreenCaptureService.Companion.createActionIntent(mainActivity, "com.evdador.android.action.START");
                    intent2.putExtra("result_code", i7);
                    intent2.putExtra("result_data", intent);
                    intent2.putExtra("player_count", config.playerCount);
                    intent2.putExtra("game", config.game);
                    intent2.putExtra("variant", config.variant);
                    intent2.putExtra("hand_count", config.handCount);
                    intent2.putExtra("bottom_count", config.bottomCount);
                    intent2.putExtra("deck_copies", config.deckCopies);
                    // Copies the card counts into an int array in iteration order, because the
                    // extra takes a primitive array. For example, counts [4, 4, 2] become int[]{4,
                    // 4, 2}.
                    Collection cardCounts = config.cardCounts;
                    Intrinsics.checkNotNullParameter(cardCounts, "<this>");
                    int[] counts = new int[cardCounts.size()];
                    Iterator iterator = cardCounts.iterator();
                    while (iterator.hasNext()) {
                        counts[i] = ((Number) iterator.next()).intValue();
                        i++;
                    }
                    intent2.putExtra("card_counts", counts);
                    // The orientation is sent as its rotation in degrees.
                    intent2.putExtra("rotation_degrees", config.orientation.degrees.intValue());
                    mainActivity.startForegroundService(intent2);
                    // Once the service is started, this task moves to the back and the app behind
                    // it comes to the front.
                    mainActivity.moveTaskToBack(true);
                    return;
                }
                // A refused consent or a missing data Intent only shows a toast; no service is
                // started.
                Toast.makeText(mainActivity, R.string.capture_permission_denied, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
