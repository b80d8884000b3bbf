/*
 * Checks DetailActivity's account screen and sign-out. It logs a fresh container in from a JSON
 * session and opens the screen, then expects the phone, the user id and the expiry date to be
 * shown. It then taps 退出登录 and confirms in the dialog, and expects the session and profile
 * cleared, the screen finishing and a new Me tab to read 立即登录. The view search and container
 * helpers are LoginTest's.
 */
package com.evdador.android.login;

import static com.evdador.android.login.LoginTest.click;
import static com.evdador.android.login.LoginTest.find;
import static com.evdador.android.login.LoginTest.freshContainer;
import static com.evdador.android.login.LoginTest.meTabName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evdador.android.ui.DetailActivity;
import core.AppContainer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** DetailActivity's "account" screen: the signed-in account's rows and 退出登录. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheAccountAndSignsOutAfterConfirming() throws Exception {
        AppContainer container = freshContainer(app);
        // expires_at is in seconds; it is multiplied by 1000 for Date and formatted as yyyy-MM-dd
        // in the default time zone, which is what the screen is expected to show.
        long expiresAt = 1_900_000_000L;
        container.account.login(new JSONObject().put("user_id", "u7").put("session_id", "s-7").put("phone", "13900001111")
                .put("vip_type", 1).put("expires_at", expiresAt));
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("screen", "account")).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertNotNull(find(screen, "13900001111"));
        assertNotNull(find(screen, "u7"));
        assertNotNull(find(screen, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(expiresAt * 1000))));

        click(find(screen, "退出登录"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm, "退出登录？"));
        // Opening the dialog alone signs nothing out: the store still reports a login until 退出 is
        // clicked.
        assertTrue(container.account.store.state.getValue().isLoggedIn());
        click(find(confirm, "退出"));
        assertFalse(container.account.store.state.getValue().isLoggedIn());
        // Sign-out clears the profile as well as the session state.
        assertEquals("", container.account.profile.getValue().phone);
        assertTrue(activity.isFinishing());
        // meTabName builds a new MainActivity, so this reads what a freshly created Me tab shows
        // after sign-out.
        assertEquals("立即登录", meTabName());
    }
}
