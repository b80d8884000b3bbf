/*
 * Drives the home panel of a launched MainActivity by tapping its labels. It checks both the views
 * and what lands in tracker_settings and tracker_rules. Each test starts from cleared settings
 * with privacy accepted and a fresh ApiServer, on which the membership test signs users in.
 * Relaunching within a test shows what persists, because a new activity reads the panel state back
 * from the same preferences.
 */
package com.evdador.android.home;

import static com.evdador.android.home.Home.dialog;
import static com.evdador.android.home.Home.prefs;
import static com.evdador.android.home.Home.tap;
import static com.evdador.android.home.Home.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import app.rules.Direction;
import app.ui2.TrackingControlPanel;
import com.evdador.android.MainActivity;
import java.time.Duration;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;

/** The home panel: games, players and variants, the custom game, orientation, and the gated AI rows. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelTest {
    private final SharedPreferences settings = prefs("tracker_settings");
    private ApiServer server;

    @Before
    public void start() throws Exception {
        settings.edit().clear().commit();
        Home.reset(false);
        server = new ApiServer();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void pickAGamePlayersVariantAndAnotherFromAllGamesAndTheChoiceStays() throws Exception {
        MainActivity activity = Home.launch();
        View root = Home.root(activity);
        tap(root, "跑得快");
        tap(root, "2人");
        tap(root, "15张");
        assertEquals("跑得快", settings.getString("selected_game", null));
        assertEquals(2, settings.getInt("player_count", 0));
        // The hand size is checked on the panel's current config, where the 15张 choice must have
        // been applied.
        assertEquals(15, activity.homePanel.currentConfig.handCount);
        tap(root, "全部玩法");
        tap(dialog(), "掼蛋");
        // The plain idle in tap does not yet show the dialog closed; running 300 ms of looper time
        // does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("掼蛋", settings.getString("selected_game", null));
        // The picked game joins the favourites in front; the start of the next launch shows it.
        assertEquals("掼蛋", new JSONArray(settings.getString("favorite_modes", "[]")).getString(0));
        TrackingControlPanel again = Home.launch().homePanel;
        assertEquals("掼蛋", again.currentConfig.game);
        // For the newly chosen game the new panel hides the player row.
        assertEquals(View.GONE, again.playerRow.getVisibility());
    }

    @Test
    public void customGameTakesDecksPerCardCountsHandAndBottom() throws Exception {
        MainActivity activity = Home.launch();
        View root = Home.root(activity);
        tap(root, "自定义");
        tap(root, "1副");
        // One deck for four players: hand 54 / 4 = 13, four of each rank.
        assertEquals(1, settings.getInt("custom_decks", 0));
        assertEquals(13, settings.getInt("custom_hand", 0));
        tap(root, "A");
        tap(dialog(), "3张");
        // custom_counts holds one entry per rank, and A sits at index 11, so picking 3张 for A
        // stores 3 there.
        assertEquals(3, new JSONArray(settings.getString("custom_counts", "[]")).getInt(11));
        // The hand button shows the derived 13 at first; choosing 10 overrides it, and the bottom
        // button starting at 0 is set to 3.
        tap(root, "13张");
        tap(dialog(), "10张");
        tap(root, "0张");
        tap(dialog(), "3张");
        assertEquals(10, settings.getInt("custom_hand", 0));
        assertEquals(3, settings.getInt("custom_bottom", 0));
        TrackingControlPanel again = Home.launch().homePanel;
        // The new launch rebuilds both the hand label and the count view at index 11 from
        // preferences.
        assertEquals("10张", again.handCountButton.getText().toString());
        assertEquals("3", again.cardCountViews[11].getText().toString());
    }

    @Test
    public void theConfigIsLockedWhileTracking() {
        MainActivity activity = Home.launch();
        // With tracking started the hint shows, the config section and a mode cell are disabled,
        // and the start button offers stopping.
        Home.tracking(true);
        TrackingControlPanel panel = activity.homePanel;
        assertEquals(View.VISIBLE, panel.lockedHint.getVisibility());
        assertFalse(panel.configSection.isEnabled());
        assertFalse(((View) panel.modeCells.get(1)).isEnabled());
        assertEquals("停止记牌", panel.startButton.getText().toString());
        Home.tracking(false);
        assertTrue(((View) panel.modeCells.get(1)).isEnabled());
        assertEquals("开始记牌", panel.startButton.getText().toString());
    }

    @Test
    public void orientationOtherThanLandscapeIsConfirmedBeforeItIsSaved() {
        MainActivity activity = Home.launch();
        View root = Home.root(activity);
        tap(root, "悬浮窗");
        tap(dialog(), "竖向");
        tap(dialog(), "完成");
        assertNotNull(withText(dialog(), "确认游戏是「竖向」方向？"));
        // Nothing is saved while the confirmation is open, so cancelling there leaves the earlier
        // orientation.
        assertNull(settings.getString("orientation", null));
        tap(dialog(), "确认使用竖向");
        assertEquals("PORTRAIT", settings.getString("orientation", null));
        assertEquals("竖向", activity.homePanel.orientationLabel.getText().toString());
        // Landscape needs no confirmation.
        tap(root, "悬浮窗");
        tap(dialog(), "横向");
        tap(dialog(), "完成");
        assertEquals(Direction.LANDSCAPE.name(), settings.getString("orientation", null));
    }

    @Test
    public void theAiSwitchAsksForLoginThenMembershipAndAMembersRulesAndPositionAreSaved() throws Exception {
        MainActivity activity = Home.launch();
        TrackingControlPanel panel = activity.homePanel;
        // Signed out, the switch opens the login screen and stays off.
        panel.aiSwitch.performClick();
        assertEquals("login", shadowOf(activity).getNextStartedActivity().getStringExtra("screen"));
        assertFalse(panel.aiSwitch.isChecked());
        // 0 signs in a non-member: the switch now opens the VIP screen, and ai_enabled is never
        // written.
        Home.signIn(server, activity, 0);
        panel.aiSwitch.performClick();
        assertEquals("vip", shadowOf(activity).getNextStartedActivity().getStringExtra("screen"));
        assertFalse(settings.contains("ai_enabled"));
        // A member's AI is on until switched off.
        Home.signIn(server, activity, System.currentTimeMillis() / 1000 + 86400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getBoolean("ai_enabled", false));
        assertTrue(panel.aiSwitch.isChecked());
        assertEquals(View.VISIBLE, panel.ruleEntry.getVisibility());
        tap(Home.root(activity), "斗地主规则细节");
        // Unticking 允许四带二 and saving stores dou_4_2 false while dou_3_2 is true; each get passes
        // the opposite default, so neither assertion can pass on a missing key.
        tap(dialog(), "允许四带二");
        tap(dialog(), "保存");
        assertFalse(prefs("tracker_rules").getBoolean("dou_4_2", true));
        assertTrue(prefs("tracker_rules").getBoolean("dou_3_2", false));
        // The position row currently shows 操作按钮上方; picking 屏幕右侧 saves RIGHT_SIDE and updates the
        // row's detail.
        tap(Home.root(activity), "操作按钮上方");
        tap(dialog(), "屏幕右侧");
        assertEquals("RIGHT_SIDE", settings.getString("ai_recommendation_position", null));
        assertEquals("屏幕右侧", panel.positionDetail.getText().toString());
    }
}
