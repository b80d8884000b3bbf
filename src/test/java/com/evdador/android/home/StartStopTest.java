/*
 * Exercises MainActivity's start and stop button under Robolectric. It feeds each requested
 * activity result back with receiveResult, in the order the activity asks for them: first the
 * overlay settings screen, then the notification grant and the screen-capture consent, and finally
 * the started service intent. That intent's extras are checked against what was written to
 * tracker_settings before launch. A second test refuses the overlay and then the capture in turn,
 * and expects a toast and nothing further started. Shared setup comes from Home's helpers: prefs,
 * tap, launch, reset and tracking.
 */
package com.evdador.android.home;

import static com.evdador.android.home.Home.prefs;
import static com.evdador.android.home.Home.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import com.evdador.android.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Start: overlay permission, notifications, screen capture, then the capture service with the config; stop ends it. */
@RunWith(RobolectricTestRunner.class)
public class StartStopTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: empties stored settings, resets Home and denies overlay drawing, so
     * the first tap on start always opens the overlay permission screen.
     */
    @Before
    public void start() throws Exception {
        prefs("tracker_settings").edit().clear().commit();
        Home.reset(false);
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void thePermissionChainStartsTheCaptureServiceWithTheConfigAndStopEndsIt() {
        // The game and player count reach the service unchanged and ROTATED_LEFT arrives as
        // rotation_degrees 90; the variant and card_counts asserted below are not written here.
        prefs("tracker_settings").edit().putString("selected_game", "跑得快").putInt("player_count", 2).putString("orientation", "ROTATED_LEFT").commit();
        MainActivity activity = Home.launch();
        ShadowActivity shadow = shadowOf(activity);
        tap(Home.root(activity), "开始记牌");
        Intent overlay = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The result is RESULT_CANCELED, yet the chain goes on to capture consent, because overlay
        // drawing was allowed just before; the result code alone does not decide this step.
        shadow.receiveResult(overlay, Activity.RESULT_CANCELED, null);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.evdador.android.action.START", service.getAction());
        assertEquals("跑得快", service.getStringExtra("game"));
        assertEquals(2, service.getIntExtra("player_count", 0));
        assertEquals("16张", service.getStringExtra("variant"));
        assertEquals(90, service.getIntExtra("rotation_degrees", -1));
        assertArrayEquals(new int[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 1, 0, 0}, service.getIntArrayExtra("card_counts"));
        // Marks tracking as running so the button reads 停止记牌, which is the text the next tap
        // searches for.
        Home.tracking(true);
        assertEquals("停止记牌", activity.homePanel.startButton.getText().toString());
        tap(Home.root(activity), "停止记牌");
        assertEquals("com.evdador.android.action.STOP", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void aRefusedOverlayOrCaptureStopsTheChainWithItsMessage() {
        // Overlay drawing is still denied from start(), so the first tap opens the overlay screen
        // and refusing it must end the chain.
        MainActivity activity = Home.launch();
        ShadowActivity shadow = shadowOf(activity);
        tap(Home.root(activity), "开始记牌");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("需要开启悬浮窗权限才能记牌", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.awaitingOverlayPermission);
        assertNull(shadow.getNextStartedActivityForResult());
        // With overlay and notifications granted, the second tap skips the overlay screen, so the
        // next started activity is the capture consent that is then refused.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        tap(Home.root(activity), "开始记牌");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("未获得录屏授权，无法开始记牌", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
