/*
 * Runs ScreenCaptureService end to end under Robolectric. The setup starts standIn, registers and
 * logs in an account, and allows overlays; start() builds the service with the START intent. Tests
 * then push bitmaps through ScreenFrameSource, idle the main looper and poll TrackerStates and the
 * overlay views until the expected values appear. The capture executor and the main looper both
 * touch the service, the overlay and the tracker states, so tests wait with await or show instead
 * of reading once. Teardown restores the global TrackerStates values, because they outlive each
 * test.
 */
package com.evdador.android.capture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.payment.PreferenceStore;
import com.evdador.android.MainActivity;
import app.rules.TrackerModeConfig;

import config.ConfigHolder;
import core.AppContainer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.AiPosition;
import model.CardOrder;
import model.CounterMode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import overlay.HistoryViews;
import overlay.SupertrackerPanel;
import overlay.TrackerOverlay;

import standin.ScreenFrameSource;
import standin.ShadowMnnDetector;
import standin.ShadowOsFiles;
import standin.TrackerControlPlaneStandIn;

import tracking.state.AiRecommendation;
import tracking.state.ConnectionState;
import tracking.state.ReadyRecommendations;
import tracking.state.TrackerStates;
import tracking.state.TrackerUiAction;
import tracking.state.TrackingRuntimeStatus;
import tracking.state.TrackingSnapshot;

/**
 * The capture service as the home screen starts it (the START intent of its permission chain),
 * against the stand-ins: the screen (frames), the detector, the tracker control plane and server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h360dp", shadows = {ShadowMnnDetector.class, ShadowOsFiles.class, ScreenFrameSource.ShadowVirtualDisplaySink.class,
        ScreenFrameSource.ShadowFrameImageReader.class, ScreenFrameSource.ShadowFramePlanes.class})
public class ScreenCaptureServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("tracker_settings", 0);
    private final TrackerControlPlaneStandIn standIn = new TrackerControlPlaneStandIn();
    // A fresh token per test instance; the same value is registered with standIn and used for
    // every login.
    private final String token = UUID.randomUUID().toString();
    private final Rect screen = app.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
    // The TrackerStates values from before any service ran, taken when the test instance is
    // created and written back in stop.
    private final Object idleSnapshot = TrackerStates.trackingSnapshotState.getValue();
    private final Object idleStatus = TrackerStates.statusState.getValue();
    private ServiceController<ScreenCaptureService> controller;
    private ScreenCaptureService service;

    @Before
    public void signedInWithOverlayPermission() throws Exception {
        // ScreenFrameSource keeps static state, so it is reset before each test.
        ScreenFrameSource.reset();
        standIn.start();
        standIn.addAccount(token, false);
        AppContainer container = ConfigHolder.instance.load(app);
        container.account.login(new JSONObject().put("user_id", "u1").put("session_id", "s1").put("phone", "13800000000")
                .put("account_token", token));
        ShadowSettings.setCanDrawOverlays(true);
        // Suggestions at the right edge need no table geometry.
        settings.edit().putString("ai_recommendation_position", AiPosition.RIGHT_SIDE.name()).commit();
    }

    @After
    public void stop() throws Exception {
        // Destroy shuts the capture executor down, so a shut-down executor means this test already
        // destroyed the service and it is not destroyed twice.
        if (service != null && !service.captureExecutor.isShutdown()) {
            controller.destroy();
        }
        if (service != null) {
            // Waiting for the executor keeps work from the finished test from running into the
            // next one.
            service.captureExecutor.awaitTermination(10, TimeUnit.SECONDS);
        }
        standIn.shutdown();
        // These flows are static, so the values a test left behind are replaced with the idle ones
        // taken at construction.
        TrackerStates.trackingSnapshotFlow.setValue(idleSnapshot);
        TrackerStates.statusFlow.setValue(idleStatus);
        TrackerStates.actionFlow.setValue(null);
    }

    /** The START intent as the home screen's permission chain sends it, with the consent result. */
    private Intent startIntent(Intent consent) {
        // The extras carry the config PreferenceStore currently holds, so a test changes the
        // started game by changing the store.
        TrackerModeConfig config = new PreferenceStore(app, 1).getModeConfig();
        Intent intent = ScreenCaptureService.Companion.createActionIntent(app, "com.evdador.android.action.START");
        // -1 is Activity.RESULT_OK, the result a granted consent carries; the refusal test passes
        // a null consent instead.
        intent.putExtra("result_code", -1);
        intent.putExtra("result_data", consent);
        intent.putExtra("player_count", config.playerCount);
        intent.putExtra("game", config.game);
        intent.putExtra("variant", config.variant);
        intent.putExtra("hand_count", config.handCount);
        intent.putExtra("bottom_count", config.bottomCount);
        intent.putExtra("deck_copies", config.deckCopies);
        // The count list holds boxed numbers, which are unboxed through Number into the int array
        // the extra needs.
        intent.putExtra("card_counts", config.cardCounts.stream().mapToInt(n -> ((Number) n).intValue()).toArray());
        intent.putExtra("rotation_degrees", config.orientation.degrees.intValue());
        return intent;
    }

    private ScreenCaptureService start() {
        // This uses start id 1; later deliveries use 2.
        controller = Robolectric.buildService(ScreenCaptureService.class, startIntent(ScreenFrameSource.grant())).create().startCommand(0, 1);
        service = controller.get();
        return service;
    }

    /** Sends an action the way the overlay and the home screen do: startService with the service's intent. */
    private void deliver(String action) {
        // Robolectric records startService calls instead of delivering them, so the next recorded
        // intent is checked for its action and then fed to onStartCommand.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(action, sent.getAction());
        controller.withIntent(sent).startCommand(0, 2);
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Sets a 20 s deadline; each round idles the main looper first so that posted UI work has
        // run before the condition is read.
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    private static TrackingRuntimeStatus status() {
        return (TrackingRuntimeStatus) TrackerStates.statusState.getValue();
    }

    private static TrackingSnapshot snapshot() {
        return (TrackingSnapshot) TrackerStates.trackingSnapshotState.getValue();
    }

    private void awaitAccepting() throws InterruptedException {
        // Both must hold: the connection is ACTIVE and the account check has finished.
        await("frames admitted", () -> status().connection == ConnectionState.ACTIVE && service.accountReady.get());
    }

    /** A screen with one marker block per card (class id = green / 8) along its lower part. */
    private Bitmap screenWith(int... ranks) {
        // With no ranks this is a plain background frame, which the black-screen test then erases.
        Bitmap frame = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF203040);
        int size = screen.width() / 12;
        for (int i = 0; i < ranks.length; i++) {
            int[] block = new int[size * size];
            // Red 255, green rank × 8 and blue 0; for example rank 12 gives green 96.
            Arrays.fill(block, Color.rgb(255, ranks[i] * 8, 0));
            // Blocks are a twelfth of the width, spaced half a block apart and starting half a
            // block in, at three quarters of the height. Block i therefore starts at x = size/2 +
            // 1.5 × i × size.
            frame.setPixels(block, 0, size, size / 2 + i * size * 3 / 2, screen.height() * 3 / 4, size, size);
        }
        return frame;
    }

    /**
     * Shows a picture on the screen, which sends a frame every 600 ms as it redraws, until the
     * condition holds. Frames taken while the overlays move or the previous frame is still on its
     * way are skipped by the service.
     */
    private void show(Bitmap frame, String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            // Each push is preceded by 600 ms of main-looper time, so timed work posted there runs
            // as it would between redraws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            ScreenFrameSource.push(frame);
            // After each push the condition is polled 15 times, 20 ms apart (about 300 ms), before
            // the next push.
            for (int i = 0; i < 15; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) return;
            }
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The remaining count the card-count panel shows for a rank. */
    private String count(String rank) {
        // The view is looked up by the rank's position in DEFAULT_CARD_ORDER.
        return ((TextView) service.overlay.table.countViews.get(CardOrder.DEFAULT_CARD_ORDER.indexOf(rank))).getText().toString();
    }

    /** The plays a history row shows for the seat whose label starts the row, or null when hidden. */
    private String plays(String seat) {
        // Rows are matched on their seat label; hidden rows are skipped, so a seat whose plays are
        // hidden gives null.
        for (Object row : service.overlay.table.rows) {
            HistoryViews views = (HistoryViews) row;
            if (views.root.getVisibility() == View.VISIBLE && seat.contentEquals(views.seat.getText())) {
                // The plays are read from the content description, not from visible text.
                return String.valueOf(views.plays.getContentDescription());
            }
        }
        return null;
    }

    @Test
    public void startGoesForegroundShowsPanelAndBubbleAndTheSessionBecomesActive() throws Exception {
        controller = Robolectric.buildService(ScreenCaptureService.class, startIntent(ScreenFrameSource.grant())).create();
        service = controller.get();
        // The detector thread is held, so the session has not started yet when the status is read.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // The blocking task occupies the capture executor, so anything the service queues behind
        // it waits until the latch opens.
        service.captureExecutor.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        controller.startCommand(0, 1);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(ScreenCaptureService.CHANNEL_ID, notification.getChannelId());
        TrackerOverlay overlay = service.overlay;
        assertTrue(overlay.shown);
        assertTrue(service.windowController.windows.containsKey(overlay.rootLayout));
        assertTrue(service.windowController.windows.containsKey(overlay.expandButton));
        // OPENING with started false is the status before the executor has run any session work.
        assertEquals(new TrackingRuntimeStatus(true, ConnectionState.OPENING, false, "正在启动记牌会话…"), status());
        // Opening the latch lets the queued session work run.
        held.countDown();

        awaitAccepting();
        assertTrue(status().started);
        // The lease handed the detector its key.
        assertEquals(32, service.secretKey.length);
        // AI advice is off by default: nothing shows at the right edge.
        assertFalse(overlay.adviceOverlay.visible);
    }

    @Test
    public void framesChangeTheCountsAndThePlayHistoryAndAiShowsItsCandidates() throws Exception {
        settings.edit().putBoolean("ai_enabled", true).commit();
        start();
        awaitAccepting();
        // No hand yet: nothing counted.
        assertEquals("–", count("3"));

        // Frame 1: the hand holds 3, 3 and K.
        show(screenWith(0, 0, 10), "the first frame's counts", () -> "2".equals(count("3")) && "3".equals(count("K")));
        // Two 3s and a K in hand leave 2 of 4 threes and 3 of 4 kings, while the A, not yet seen,
        // still shows 4.
        assertEquals("4", count("A"));
        // The self row before any play, kept to show later that it changed.
        String noPlays = plays("我");
        await("AI candidates", () -> service.overlay.adviceOverlay.visible
                && service.overlay.adviceOverlay.state instanceof ReadyRecommendations);
        List<Object> shown = new ArrayList<>();
        for (Object candidate : ((ReadyRecommendations) service.overlay.adviceOverlay.state).recommendations) {
            shown.add(((AiRecommendation) candidate).cards);
        }
        // The candidates are expected in this order: a single 3, the pair of 3s, the K, then an
        // empty play.
        assertEquals(Arrays.asList(Arrays.asList("3"), Arrays.asList("3", "3"), Arrays.asList("K"), Arrays.asList()), shown);

        // Frame 2: 3 and K have been played, A and 2 drawn.
        show(screenWith(0, 11, 12), "the second frame's counts", () -> "3".equals(count("A")) && "3".equals(count("2")));
        // One 3 is still in hand and one has been played, so the remaining 3s stay at 2.
        assertEquals("2", count("3"));
        assertNotEquals(noPlays, plays("我"));
        assertTrue(plays("我"), plays("我").contains("K"));
    }

    @Test
    public void overlayDragsSnapsToACornerCollapsesOnTapAndKeepsItsPlace() throws Exception {
        start();
        TrackerOverlay overlay = service.overlay;
        SharedPreferences position = app.getSharedPreferences("overlay_position", 0);
        // The first container serves as the drag handle.
        View handle = (View) overlay.table.containers.get(0);
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The move is half the screen height down, so the drop lands in the lower half.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100 + screen.height() / 2f, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100 + screen.height() / 2f, 0));
        // Half a second of looper time lets the snap finish before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Dropped in the lower half, the panel snaps to the bottom corner on its side, 8 dp in.
        WindowManager.LayoutParams panel = overlay.panelParams;
        assertEquals(screen.height() - panel.height - overlay.dp(8), panel.y);
        assertEquals(overlay.dp(8), panel.x);
        // The snapped position is what was saved, so a later start reopens the panel there.
        assertEquals(panel.y, position.getInt("y", -1));
        assertEquals(panel.x, position.getInt("x", -1));

        // A tap on the bubble collapses the panel to it; the state is kept for the next start.
        overlay.expandButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(overlay.collapsed);
        assertEquals(View.GONE, overlay.contentContainer.getVisibility());
        assertTrue(position.getBoolean("collapsed", false));
        // Collapsed, the panel's window is 54 dp wide.
        assertEquals(overlay.dp(54), panel.width);
    }

    @Test
    public void settingsChangedWhileRunningChangeTheOverlay() throws Exception {
        start();
        awaitAccepting();
        show(screenWith(0, 0, 10), "a hand", () -> "2".equals(count("3")));
        // The hand shrinks from 3, 3, K to one 3, which shows up as a play by 我 that contains the
        // K.
        show(screenWith(0), "an own play", () -> plays("我") != null && plays("我").contains("K"));
        TrackerOverlay overlay = service.overlay;

        // Each setting is committed separately, and each is a change the running service must pick
        // up.
        settings.edit().putString("counter_mode", CounterMode.PLAYED.name()).commit();
        List<String> order = new ArrayList<>(CardOrder.DEFAULT_CARD_ORDER);
        java.util.Collections.reverse(order);
        settings.edit().putString("card_order", new org.json.JSONArray(order).toString()).commit();
        settings.edit().putBoolean("hide_self_plays", true).commit();
        settings.edit().putString("ai_recommendation_position", AiPosition.ABOVE_ACTIONS.name()).commit();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CounterMode.PLAYED, overlay.rules);
        assertEquals(order, overlay.cardOrder.cards);
        assertEquals("3", ((TextView) overlay.table.nameViews.get(0)).getText().toString());
        // With hide_self_plays on, 我's row is hidden, so plays returns null.
        assertNull(plays("我"));
        assertEquals(AiPosition.ABOVE_ACTIONS, overlay.adviceOverlay.position);
    }

    @Test
    public void resetButtonStartsAFreshCountUntilTheFreeGamesRunOut() throws Exception {
        // Two free games per day are allowed: the first game and one reset.
        standIn.freeGamesPerDay = 2;
        settings.edit().putBoolean("manual_reset", true).commit();
        start();
        SupertrackerPanel panel = service.overlay.table;
        assertEquals(View.VISIBLE, panel.getManualResetAction().getVisibility());
        awaitAccepting();
        // Ranks 3, 3 and 4 put two 6s in hand, so the remaining 6s fall from 4 to 2.
        show(screenWith(3, 3, 4), "counted", () -> "2".equals(count("6")));

        // The click queues the RESET intent with startService, and deliver hands it to the
        // service.
        panel.getManualResetAction().performClick();
        deliver("com.evdador.android.action.RESET");
        // resetVersion 1 marks the first reset; with the hand gone, the count of 6 shows – again.
        await("a new game", () -> snapshot().resetVersion == 1L && "–".equals(count("6")));

        // The second game counts from full again; it uses the last free game, so the next one is
        // refused before it starts.
        show(screenWith(5), "the last free game counted", () -> "3".equals(count("8")) && !service.nextGameAllowed);
        // The 6s seen in the first game no longer count, so the count is back to 4.
        assertEquals("4", count("6"));
        assertEquals("USAGE_EXHAUSTED_AFTER_CURRENT", ((TrackerUiAction) TrackerStates.actionState.getValue()).code);
        panel.getManualResetAction().performClick();
        deliver("com.evdador.android.action.RESET");
        shadowOf(Looper.getMainLooper()).idle();
        TrackerUiAction notice = (TrackerUiAction) TrackerStates.actionState.getValue();
        assertEquals("FREE_QUOTA_EXHAUSTED", notice.code);
        assertEquals(View.VISIBLE, service.overlay.usageNoticeView.getVisibility());
        assertEquals(notice.message, service.overlay.usageNoticeView.getText().toString());
        // The refused reset leaves the count of 8 and the reset version unchanged.
        assertEquals("3", count("8"));
        assertEquals(1L, snapshot().resetVersion);
    }

    @Test
    public void aSessionRefusedForUsedUpFreeGamesTellsTheHomeScreenAndTheOverlay() throws Exception {
        // With zero free games, the session is refused before any frame is counted.
        standIn.freeGamesPerDay = 0;
        start();
        await("the refusal", () -> TrackerStates.actionState.getValue() != null);
        TrackerUiAction notice = (TrackerUiAction) TrackerStates.actionState.getValue();
        assertEquals("FREE_QUOTA_EXHAUSTED", notice.code);
        assertEquals(notice.message, service.overlay.usageNoticeView.getText().toString());
        assertEquals(View.VISIBLE, service.overlay.usageNoticeView.getVisibility());
        await("restart required", () -> status().connection == ConnectionState.RESTART_REQUIRED);
        // A refused session leaves the account check unfinished, so frames are never admitted.
        assertFalse(service.accountReady.get());
        // Once the service is gone, home offers a new start, not the engine still loading.
        settings.edit().putInt("accepted_privacy_version", 4).commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The home activity is already running when the service is destroyed, so it sees the
        // service go away.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始记牌", home.get().homePanel.startButton.getText().toString());
        // Its collectors end with it, before the next test's notices.
        home.pause().stop().destroy();
    }

    @Test
    public void blackFramesShowTheInterferenceCountdownUntilThePictureComesBack() throws Exception {
        start();
        awaitAccepting();
        TextView notice = service.overlay.captureInterferenceView;
        // An empty screen-sized frame erased to black.
        Bitmap black = screenWith();
        black.eraseColor(Color.BLACK);
        // One or two dark frames (a scene change) show nothing.
        show(black, "two dark frames", () -> service.interferenceTracker.interferenceCount == 2);
        assertEquals(View.GONE, notice.getVisibility());
        // The third dark frame in a row starts the 10 s countdown.
        show(black, "the countdown", () -> notice.getVisibility() == View.VISIBLE);
        assertEquals("画面被遮挡或黑屏，10 秒后重新识别", notice.getText().toString());
        // The countdown runs on while no new frame comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("画面被遮挡或黑屏，7 秒后重新识别", notice.getText().toString());
        // Three plus eight is eleven seconds, past the ten of the countdown, so the notice
        // switches to recovering.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("正在恢复屏幕识别…", notice.getText().toString());

        // Rank 1 puts one 4 in hand; the lit frame hides the notice and counting resumes.
        show(screenWith(1), "the notice gone and the frame counted", () -> notice.getVisibility() == View.GONE && "3".equals(count("4")));
    }

    @Test
    public void stopRemovesTheOverlaysClosesTheSessionAndReleasesTheDetector() throws Exception {
        start();
        awaitAccepting();
        show(screenWith(2), "a frame through the detector", () -> "3".equals(count("5")));
        assertNotNull(service.inferenceEngine);
        // One lease is held by the running session.
        assertEquals(1, standIn.activeLeases());

        // The service sends STOP to itself; deliver then picks up that intent and runs it.
        service.startService(ScreenCaptureService.Companion.createActionIntent(service, "com.evdador.android.action.STOP"));
        deliver("com.evdador.android.action.STOP");
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Robolectric only records stopSelf; destroy runs the teardown asserted below.
        controller.destroy();
        assertTrue(service.windowController.windows.isEmpty());
        assertFalse(service.overlay.shown);
        assertTrue(service.captureExecutor.awaitTermination(10, TimeUnit.SECONDS));
        assertNull(service.inferenceEngine);
        assertNull(service.trackerSession);
        assertEquals(0, standIn.activeLeases());
        assertFalse(status().started);
        // The display the frames came from is released.
        assertNull(ScreenFrameSource.display());
    }

    @Test
    public void startIsRefusedWithoutAccountOrConsentAndWhenTheUserEndsTheSharing() throws Exception {
        // With the account cleared before start, START is refused with the logged-out message.
        ConfigHolder.instance.load(app).account.clear();
        start();
        assertEquals("账号已退出，请登录后使用", status().message);
        assertFalse(status().started);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(service.windowController.windows.isEmpty());
        controller.destroy();

        signedInWithOverlayPermissionAgain();
        // A null consent result is refused as invalid screen-capture permission.
        controller = Robolectric.buildService(ScreenCaptureService.class, startIntent(null)).create().startCommand(0, 1);
        service = controller.get();
        assertEquals("屏幕录制授权无效", status().message);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();

        // The user ends the sharing from the system: the service stops itself.
        start();
        awaitAccepting();
        // revoke imitates the user ending the sharing; the service stops itself asynchronously,
        // hence the await.
        ScreenFrameSource.revoke();
        await("stopped", () -> shadowOf(service).isStoppedBySelf());
    }

    private void signedInWithOverlayPermissionAgain() throws Exception {
        // Logs the same account in again with the fields the setup uses, after the earlier clear.
        ConfigHolder.instance.load(app).account.login(new JSONObject().put("user_id", "u1").put("session_id", "s1")
                .put("phone", "13800000000").put("account_token", token));
    }
}
