/*
 * Checks the Me tab of MainActivity against a local ApiServer. HomeEndpoints serves the contact
 * and records QR fetches, ReleaseEndpoints publishes a release for the start-up update check, and
 * TrackerStates.actionFlow carries the session notices. Each launch reads /info and stores the
 * customer-service contact in remote_config, and the contact dialog reads it from there. Each test
 * clears tracker_settings and remote_config first, so values stored by an earlier test cannot pass
 * for a fresh fetch.
 */
package com.evdador.android.home;

import static com.evdador.android.home.Home.await;
import static com.evdador.android.home.Home.dialog;
import static com.evdador.android.home.Home.prefs;
import static com.evdador.android.home.Home.tap;
import static com.evdador.android.home.Home.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import com.evdador.android.MainActivity;
import com.evdador.android.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import standin.HomeEndpoints;
import standin.ReleaseEndpoints;
import tracking.state.TrackerStates;
import tracking.state.TrackerUiAction;

/** The Me tab's rows, the customer-service contact from /info, and the tracking session's notices. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private ApiServer server;
    private HomeEndpoints home;

    @Before
    public void start() throws Exception {
        prefs("tracker_settings").edit().clear().commit();
        prefs("remote_config").edit().clear().commit();
        Home.reset(false);
        server = new ApiServer();
        home = new HomeEndpoints(server);
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Taps a row and returns the screen extra of the activity it started; getNextStartedActivity
     * consumes the intent, so each call sees only its own.
     */
    private String opened(MainActivity activity, String row) {
        tap(Home.root(activity), row);
        return shadowOf(activity).getNextStartedActivity().getStringExtra("screen");
    }

    @Test
    public void eachRowOpensItsScreenAndAboutShowsTheUpdateDot() throws Exception {
        new ReleaseEndpoints(server).publish(5100, "0.2.5100", "", "2025-03-04", new byte[2048], 0);
        MainActivity activity = Home.launch();
        // The start check finds the newer release: the about row's dot and the update prompt.
        await(() -> activity.mePanel.dotView.getVisibility() == View.VISIBLE && ShadowDialog.getLatestDialog() != null);
        // The update prompt is dismissed so that the taps that follow reach the activity's own
        // views.
        ShadowDialog.getLatestDialog().dismiss();
        tap(Home.root(activity), "我的");
        assertEquals("login", opened(activity, "立即登录"));
        assertEquals("vip", opened(activity, "超级会员"));
        assertEquals("tasks", opened(activity, "免费领会员"));
        assertEquals("onboarding", opened(activity, "如何使用"));
        assertEquals("faq", opened(activity, "常见问题"));
        assertEquals("readiness", opened(activity, "系统权限设置"));
        assertEquals("about", opened(activity, "关于"));
        assertNotNull(activity.findViewById(R.id.update_settings_about_dot));
        Home.signIn(server, activity, 0);
        // Once signed in, the login row shows the account's number and opens the account screen
        // instead.
        assertEquals("account", opened(activity, "13800138000"));
    }

    private static List<String> stored() {
        List<String> values = new ArrayList<>();
        // Keys in the order the assertions list them; a key that is absent reads as null.
        for (String key : new String[]{"service_wechat", "service_qq", "service_contact_title", "service_contact_body", "service_contact_qr_url"}) {
            values.add(prefs("remote_config").getString(key, null));
        }
        return values;
    }

    @Test
    public void theContactOfInfoIsStoredOnStartReplacedByTheNextAndKeptWhenTheServerIsGone() throws Exception {
        server.info.put("service_wechat", "wx-one").put("service_qq", "10001").put("service_contact",
                new JSONObject().put("title", "客服").put("body", "看到就回").put("qr_url", "https://api.backend.example/static/qr.png"));
        Home.launch();
        await(() -> prefs("remote_config").contains("service_wechat"));
        assertEquals(Arrays.asList("wx-one", "10001", "客服", "看到就回", "https://api.backend.example/static/qr.png"), stored());
        server.info.put("service_wechat", "wx-two").remove("service_qq");
        // Each launch fetches /info again; waiting on the changed wechat value marks when the
        // second answer has been stored.
        server.info.getJSONObject("service_contact").put("body", "周末也回").put("qr_url", "http://api.backend.example/static/qr.png");
        Home.launch();
        // A field the server dropped is removed; a link that is not https is not stored.
        await(() -> "wx-two".equals(prefs("remote_config").getString("service_wechat", null)));
        assertEquals(Arrays.asList("wx-two", null, "客服", "周末也回", null), stored());
        server.close();
        Home.launch();
        // With the server closed there is no stored change to wait for, so a fixed 500 ms gives
        // the failed fetch time to run while the stored contact stays.
        Thread.sleep(500);
        assertEquals("wx-two", prefs("remote_config").getString("service_wechat", null));
    }

    @Test
    public void customerServiceShowsTheContactsQrFromTheStandIn() throws Exception {
        // The final true publishes the contact with a QR, which the dialog fetches once and holds
        // as pendingQr.
        home.publishContact("联系开发者", "看到消息就会回复", "wx_dev", true);
        MainActivity activity = Home.launch();
        await(() -> prefs("remote_config").contains("service_contact_qr_url"));
        tap(Home.root(activity), "我的");
        tap(Home.root(activity), "联系客服");
        assertNotNull(withText(dialog(), "联系开发者"));
        assertNotNull(withText(dialog(), "保存二维码并跳转微信"));
        await(() -> activity.customerService.pendingQr != null);
        assertEquals(1, home.fetches.size());
        // The second element of pendingQr is the fetched image, decoded to a bitmap 168 px wide.
        assertEquals(168, ((android.graphics.Bitmap) activity.customerService.pendingQr.getSecond()).getWidth());
    }

    @Test
    public void withoutAQrTheWeChatIdIsShownAndCopied() throws Exception {
        // Published without a QR, the dialog shows the WeChat id, copies it on tap and fetches no
        // image.
        home.publishContact("联系开发者", "看到消息就会回复", "wx_dev", false);
        MainActivity activity = Home.launch();
        await(() -> prefs("remote_config").contains("service_wechat"));
        tap(Home.root(activity), "我的");
        tap(Home.root(activity), "联系客服");
        assertNotNull(withText(dialog(), "wx_dev"));
        tap(dialog(), "复制微信号并打开微信");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("wx_dev", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(home.fetches.isEmpty());
    }

    @Test
    public void sessionNoticesShowTheirDialogsOnce() throws Exception {
        MainActivity activity = Home.launch();
        // The activity shows the notice's dialog and sets actionFlow back to null, which keeps the
        // same notice from showing twice.
        TrackerStates.actionFlow.setValue(new TrackerUiAction(1, "USAGE_EXHAUSTED_AFTER_CURRENT", "本局结束后需开通会员"));
        Home.await(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(withText(dialog(), "免费次数已用完"));
        assertNotNull(withText(dialog(), "继续本局"));
        assertNull(TrackerStates.actionFlow.getValue());
        tap(dialog(), "查看会员");
        assertEquals("vip", shadowOf(activity).getNextStartedActivity().getStringExtra("screen"));
        // Each later action, with its own id, brings up its own dialog, found here by its title.
        TrackerStates.actionFlow.setValue(new TrackerUiAction(2, "VERSION_UNSUPPORTED", "请升级到最新版本"));
        Home.await(() -> withText(dialog(), "当前版本过低") != null);
        assertNotNull(withText(dialog(), "请升级到最新版本"));
        TrackerStates.actionFlow.setValue(new TrackerUiAction(3, "SESSION_REPLACED", "账号已在其他设备记牌"));
        Home.await(() -> withText(dialog(), "记牌会话已暂停") != null);
    }
}
