/*
 * Drives four DetailActivity screens through their views and checks what each writes to the
 * "tracker_settings" preferences. The FAQ test looks up fixed question and answer texts. The
 * readiness test moves between rendered states by changing the overlay permission and a secure
 * setting, then pausing and resuming the activity. The tracker-settings test works CardOrderView's
 * controls and reads both the saved keys and the live preview panel. The onboarding tests page
 * through GuideView2 by button and by swipe, then render each scene onto a counting canvas across
 * its animation loop.
 */
package com.evdador.android.ui;

import static com.evdador.android.ui.AboutUpdateTest.open;
import static com.evdador.android.ui.AboutUpdateTest.tap;
import static com.evdador.android.ui.AboutUpdateTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import app.guide.CanvasPainter;
import app.guide.GuideView;
import app.guide.GuideView2;
import app.ui2.CardOrderView;
import app.ui2.SegmentedControl;
import com.evdador.android.R;
import config.ConfigHolder;
import java.lang.reflect.Field;
import java.time.Duration;
import model.CounterMode;
import model.Seat;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import overlay.HistoryViews;
import overlay.ThemePalette;
import permissions.SecureSettingKeys;

/** FAQ, readiness, tracker settings and the onboarding guide, each through DetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The tests verify persistence by reading keys from this preferences file, which the screens
     * write to.
     */
    private final SharedPreferences settings = app.getSharedPreferences("tracker_settings", Context.MODE_PRIVATE);

    @Before
    public void freshContainer() throws Exception {
        // Clears ConfigHolder's container before each test, as AboutUpdateTest does.
        Field container = ConfigHolder.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(ConfigHolder.instance, null);
    }

    /**
     * Depth-first search that returns the root itself or the first descendant of the type, or null
     * when none matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void faqShowsItsFourQuestionsAndAnswers() {
        View root = open("faq").getWindow().getDecorView();
        for (String text : new String[]{"记牌器原理是什么？", "为什么会识别错误？", "是否属于外挂？", "为什么看不到悬浮窗？"}) {
            assertNotNull(text, withText(root, text));
        }
        // Checks the full answer text for the overlay question, not only the question titles.
        assertNotNull(withText(root, "请在系统设置中允许“显示在其他应用上层”，并确认通知和屏幕录制授权未被系统收回。"));
    }

    @Test
    public void readinessGuidesOpenTheirSettingsAndReturningRendersTheNewState() {
        // Overlay permission denied, so the overlay row offers the enable action.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("screen", "readiness")).setup();
        DetailActivity readiness = controller.get();
        View root = readiness.getWindow().getDecorView();
        // Until the secure setting at SecureSettingKeys.keys[1] is 1, the screen offers no disable
        // action.
        assertNull(withText(root, "去关闭"));
        // Tapping a row opens a guide dialog; its own enable button closes the dialog and only
        // then starts the overlay-permission settings screen.
        tap(root, "去开启");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(withText(guide.getWindow().getDecorView(), "打开这个开关"));
        tap(guide.getWindow().getDecorView(), "去开启");
        assertFalse(guide.isShowing());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(readiness).getNextStartedActivity().getAction());

        // Simulates a return from settings: the permission is granted and the secure setting
        // turned on, and pause/resume makes the screen re-render on resume.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putInt(app.getContentResolver(), SecureSettingKeys.keys[1], 1);
        controller.pause().resume();
        root = readiness.getWindow().getDecorView();
        assertNull(withText(root, "去开启"));
        tap(root, "去关闭");
        // The disable flow also confirms inside a dialog before starting the settings intent.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去关闭");
        assertEquals("miui.intent.action.ELECTRIC_RISK", shadowOf(readiness).getNextStartedActivity().getAction());
    }

    @Test
    public void trackerSettingsSaveOrdersModeThemeAndHiddenPlaysAndShowThemInThePreview() throws Exception {
        DetailActivity screen = open("tracker_settings");
        CardOrderView view = find(screen.getWindow().getDecorView(), CardOrderView.class);
        String summary = view.summaryView.getText().toString();
        // The summary describes the default game with its per-player and bottom card counts.
        assertTrue(summary, summary.startsWith("斗地主") && summary.contains("每人17张") && summary.contains("底牌3张"));
        // Reset is invisible while the order is still the default.
        assertEquals(View.INVISIBLE, view.resetOrderView.getVisibility());

        // Screen-reader moves: the first card one later, the first seat one later.
        assertTrue(view.cardOrderList.getChildAt(0).performAccessibilityAction(R.id.move_later, null));
        // The default order starts "大", "小", so moving the first card one later swaps them and the
        // saved card_order starts with "小".
        assertEquals("小", new JSONArray(settings.getString("card_order", "[]")).getString(0));
        assertEquals(View.VISIBLE, view.resetOrderView.getVisibility());
        // The same screen-reader action on the first seat row saves an order that starts with
        // NEXT.
        assertTrue(view.rowOrderList.getChildAt(0).performAccessibilityAction(R.id.move_later, null));
        assertEquals("NEXT", new JSONArray(settings.getString("seat_order", "[]")).getString(0));
        // The preview follows the change at once: "大", now at index 1, shows as the second name.
        assertEquals("大", ((android.widget.TextView) view.sortPanel.panel.nameViews.get(1)).getText().toString());
        view.resetOrderView.performClick();
        view.resetRowView.performClick();
        assertEquals(View.INVISIBLE, view.resetOrderView.getVisibility());
        // Both reset buttons restore the defaults: reset hides again and the saved order starts
        // with "大".
        assertEquals("大", new JSONArray(settings.getString("card_order", "[]")).getString(0));

        // Despite its name, colorChooser holds the counter-mode options; tapping a label saves the
        // enum name and switches the preview panel.
        tap(view.colorChooser, CounterMode.REMAINING.label);
        assertEquals("REMAINING", settings.getString("counter_mode", null));
        assertEquals(CounterMode.REMAINING, view.sortPanel.panel.counterMode);
        // The light theme is stored as a boolean and swaps the preview palette.
        tap(view.themeChooser, "浅色");
        assertTrue(settings.getBoolean("light_overlay", false));
        assertEquals(ThemePalette.LIGHT, view.sortPanel.panel.palette);
        tap(screen.getWindow().getDecorView(), "隐藏我的出牌");
        assertTrue(settings.getBoolean("hide_self_plays", false));
        // With self plays hidden, no preview history row carries the SELF seat label.
        for (Object row : view.sortPanel.panel.rows) {
            assertFalse(((HistoryViews) row).seat.getText().toString().equals(Seat.SELF.label));
        }
    }

    @Test
    public void onboardingTurnsFourPagesByButtonOrSwipeAndStartStoresCompletion() {
        DetailActivity guide = open("onboarding");
        GuideView2 pager = find(guide.getWindow().getDecorView(), GuideView2.class);
        pager.nextButton.performClick();
        // One second of looper time lets the page-change animation finish before currentPage and
        // the indicator are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.currentPage);
        assertEquals(1.0f, pager.indicator.position, 0.001f);
        // A press at x 600 released at x 100 after 50 ms is a 500 px leftward swipe, which turns
        // one page forward, from 1 to 2.
        pager.pageContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 300, 0));
        pager.pageContainer.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 310, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.currentPage);
        assertEquals(2.0f, pager.indicator.position, 0.001f);
        pager.nextButton.performClick();
        // Page 3 is the last of four, so the button switches to its start label, and completion is
        // still unsaved.
        assertEquals("开始使用", pager.nextButton.getText().toString());
        assertFalse(settings.getBoolean("onboarding_complete", false));
        // The final click saves onboarding_complete and finishes the activity.
        pager.nextButton.performClick();
        assertTrue(settings.getBoolean("onboarding_complete", false));
        assertTrue(guide.isFinishing());
    }

    /** Counts what a scene draws; every page's animation draws something at each moment of its loop. */
    private static final class CountingCanvas extends Canvas {
        /**
         * Round rects and circles count as shapes; text calls are appended with a '|' separator so
         * captions can be searched afterwards.
         */
        int shapes;
        final StringBuilder text = new StringBuilder();

        CountingCanvas() {
            // A 330 by 400 bitmap gives the canvas a real size, while the overrides replace the
            // drawing calls with counting.
            super(Bitmap.createBitmap(330, 400, Bitmap.Config.ARGB_8888));
        }

        @Override public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, Paint p) { shapes++; }
        @Override public void drawCircle(float cx, float cy, float radius, Paint p) { shapes++; }
        @Override public void drawText(String s, float x, float y, Paint p) { text.append(s).append('|'); }
    }

    @Test
    public void eachPageAnimationDrawsAcrossItsLoop() {
        DetailActivity guide = open("onboarding");
        GuideView2 pager = find(guide.getWindow().getDecorView(), GuideView2.class);
        CanvasPainter painter = new CanvasPainter(guide);
        String[] captions = {"跑得快", "悬浮窗就绪后，就可以打开游戏", "松手后自动贴到角落，不挡牌了", "洗牌中"};
        for (int page = 0; page < 4; page++) {
            GuideView view = (GuideView) pager.scenes.get(page);
            StringBuilder seen = new StringBuilder();
            // Samples every 400 ms from 0 up to and including the loop duration: a 2000 ms loop
            // gives t = 0, 400, …, 2000, six frames, and each must draw at least one shape.
            for (long t = 0; t <= view.scene.getLoopDuration(); t += 400) {
                CountingCanvas canvas = new CountingCanvas();
                view.scene.drawContent(canvas, painter, t);
                assertTrue("page " + page + " at " + t, canvas.shapes > 0);
                seen.append(canvas.text);
            }
            // The page's caption must be drawn at some moment in the loop, not necessarily in
            // every frame.
            assertTrue("page " + page, seen.toString().contains(captions[page]));
        }
    }
}
