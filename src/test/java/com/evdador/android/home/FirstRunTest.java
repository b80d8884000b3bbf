/*
 * Checks the privacy sheet MainActivity shows until version 4 of the policy has been accepted.
 * Acceptance is stored as accepted_privacy_version in tracker_settings. Each test starts from
 * cleared settings and a reset with firstRun set, so the sheet comes up on launch.
 */
package com.evdador.android.home;

import static com.evdador.android.home.Home.dialog;
import static com.evdador.android.home.Home.prefs;
import static com.evdador.android.home.Home.tap;
import static com.evdador.android.home.Home.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.evdador.android.MainActivity;
import com.evdador.android.ui.DetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy sheet on first run: decline closes the app, agree stores the version and opens onboarding. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Before
    public void firstRun() throws Exception {
        prefs("tracker_settings").edit().clear().commit();
        Home.reset(true);
    }

    @Test
    public void agreeStoresTheVersionAndOpensOnboarding() {
        MainActivity activity = Home.launch();
        assertNotNull(withText(dialog(), "欢迎使用超级记牌器！"));
        // The sheet cannot be cancelled, so only its two buttons dismiss it.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        tap(dialog(), "同意");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Agreeing stores version 4, and the next started activity is the onboarding screen in
        // DetailActivity.
        assertEquals(4, prefs("tracker_settings").getInt("accepted_privacy_version", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("onboarding", next.getStringExtra("screen"));
        // Accepted once, the next start shows no sheet.
        ShadowDialog.reset();
        Home.launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineClosesTheAppAndKeepsAskingAndTheOlderConsentCountsForNothing() {
        // An older accepted version 3 plus the privacy_agreed flag are both stored, yet the sheet
        // still appears.
        prefs("tracker_settings").edit().putInt("accepted_privacy_version", 3).putBoolean("privacy_agreed", true).commit();
        MainActivity activity = Home.launch();
        tap(dialog(), "不同意");
        assertTrue(activity.isFinishing());
        // Declining finishes the activity and leaves the stored version at 3.
        assertEquals(3, prefs("tracker_settings").getInt("accepted_privacy_version", 0));
        ShadowDialog.reset();
        Home.launch();
        assertNotNull(withText(dialog(), "欢迎使用超级记牌器！"));
    }
}
