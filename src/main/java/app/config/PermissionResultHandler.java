package app.config;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import app.rules.TrackerModeConfig;
import com.evdador.android.MainActivity;
import com.evdador.android.R;
import com.evdador.android.capture.ScreenCaptureService;

import java.util.Collection;
import java.util.Iterator;

/**
 * Kind 0 handles the return from overlay settings, kind 1 the notification permission answer, and
 * any other kind the screen-capture consent result.
 */
public final class PermissionResultHandler implements d.b_2, j2.j {

    public final int kind;
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public void a(Object obj) {
        int i = 0;
        final int i3 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i3) {
            case 0:
                d.a_2 result = (d.a_2) obj;
                int i4 = MainActivity.CLASS_INIT;
                l4.i.e(result, "it");
                // The settings screen's result is not used. Overlay permission is checked again
                // directly with canDrawOverlays.
                if (mainActivity.awaitingOverlayPermission && Settings.canDrawOverlays(mainActivity)) {
                    // On API 33 and above, notification permission is requested first if needed.
                    // Kind 1 then continues setup whatever the answer.
                    if (Build.VERSION.SDK_INT >= 33 && l5.d_2.f(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        mainActivity.notificationPermissionLauncher.t0("android.permission.POST_NOTIFICATIONS");
                    } else {
                        mainActivity.onPermissionsReady();
                    }
                } else if (mainActivity.awaitingOverlayPermission) {
                    Toast.makeText(mainActivity, R.string.overlay_permission_required, Toast.LENGTH_LONG).show();
                }
                // Cleared on every path, so a later result arriving without a pending request
                // shows no toast.
                mainActivity.awaitingOverlayPermission = false;
                return;
            case 1:
                ((Boolean) obj).booleanValue();
                int i5 = MainActivity.CLASS_INIT;
                mainActivity.onPermissionsReady();
                return;
            default:
                d.a_2 result2 = (d.a_2) obj;
                int i6 = MainActivity.CLASS_INIT;
                l4.i.e(result2, "result");
                int i7 = result2.a;
                Intent intent = result2.b;
                // -1 is RESULT_OK. Capture starts only when the result is OK and the data intent
                // is present; otherwise the denial toast is shown.
                if (i7 == -1 && intent != null) {
                    TrackerModeConfig config = mainActivity.services().preferenceStore.loadGameConfig();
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
                    Collection cardCounts = config.cardCounts;
                    l4.i.e(cardCounts, "<this>");
                    // Intent extras carry primitive arrays, so the Number collection is copied
                    // into int[] in iterator order.
                    int[] counts = new int[cardCounts.size()];
                    Iterator iterator = cardCounts.iterator();
                    while (iterator.hasNext()) {
                        counts[i] = ((Number) iterator.next()).intValue();
                        i++;
                    }
                    intent2.putExtra("card_counts", counts);
                    intent2.putExtra("rotation_degrees", config.orientation.degrees.intValue());
                    mainActivity.startForegroundService(intent2);
                    // After the service starts, the task is sent to the back and the app leaves
                    // the screen.
                    mainActivity.moveTaskToBack(true);
                    return;
                }
                Toast.makeText(mainActivity, R.string.capture_permission_denied, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
