package com.evdador.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui2.LoginView;
import app.ui2.SliderView;
import com.evdador.android.MainActivity;
import com.evdador.android.ui.DetailActivity;
import config.ConfigHolder;
import core.AppContainer;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import standin.LoginEndpoints;

/** Login on DetailActivity's "login" screen: phone, terms, slider puzzle, SMS code, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String PHONE = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private LoginEndpoints login;
    private AppContainer container;
    private DetailActivity activity;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        login = new LoginEndpoints(server);
        container = freshContainer(app);
        Intent intent = new Intent(app, DetailActivity.class).putExtra("screen", "login");
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void newUserLogsInThroughPuzzleAndCodeAndIsWelcomed() {
        Dialog puzzle = requestCode(PHONE);
        slideTo(puzzle, login.puzzles.values().iterator().next());
        waitFor(() -> login.smsCodes.containsKey(PHONE));
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
        assertFalse(puzzle.isShowing());
        LoginView view = activity.loginView;
        assertEquals("重新发送验证码(60s)", view.resendView.getText().toString());
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
        assertEquals("重新发送验证码(59s)", view.resendView.getText().toString());

        view.phoneInput.input.setText(login.smsCodes.get(PHONE));
        waitFor(() -> ShadowDialog.getLatestDialog() != puzzle);
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertNotNull(find(welcome, "新用户权益已到账。您当前有 3 次免费体验，还可在任务中心继续领取会员。"));
        click(find(welcome, "开始使用"));
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, meTabName());
    }

    @Test
    public void knownUserLogsInWithAToastAndTheScreenCloses() throws Exception {
        server.users.get(server.addUser(PHONE)).put("is_new_user", false);
        Dialog puzzle = requestCode(PHONE);
        slideTo(puzzle, login.puzzles.values().iterator().next());
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
        enterCode(login.smsCodes.get(PHONE));
        waitFor(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertSame(puzzle, ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongSliderPositionFailsAndLoadsANewPuzzle() {
        Dialog puzzle = requestCode(PHONE);
        int hole = login.puzzles.values().iterator().next();
        slideTo(puzzle, hole > 150 ? hole - 60 : hole + 60);
        waitFor(() -> find(puzzle, "验证失败，请重试") != null);
        assertTrue(login.smsCodes.isEmpty());
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
        // The failed key is used up; the reset asks for a new picture in the same dialog.
        waitFor(() -> login.puzzles.size() == 1);
        assertTrue(puzzle.isShowing());
        slideTo(puzzle, login.puzzles.values().iterator().next());
        waitFor(() -> login.smsCodes.containsKey(PHONE));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysSignedOut() {
        Dialog puzzle = requestCode(PHONE);
        slideTo(puzzle, login.puzzles.values().iterator().next());
        waitFor(() -> login.smsCodes.containsKey(PHONE));
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
        String code = login.smsCodes.get(PHONE);
        enterCode(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loginBusy);
        assertFalse(container.account.store.state.getValue().isLoggedIn());
        // The right code still logs in once the wrong one was refused.
        enterCode(code);
        waitFor(() -> container.account.store.state.getValue().isLoggedIn());
    }

    @Test
    public void withoutAgreeingTheTermsDialogAppearsOnce() {
        typePhone(PHONE);
        click(findView(activity.getWindow().getDecorView(), "同意用户协议与隐私政策"));
        click(find(activity.getWindow().getDecorView(), "发送验证码"));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull(find(terms, "服务条款"));
        terms.dismiss();
        ShadowLooper.idleMainLooper();
        click(find(activity.getWindow().getDecorView(), "发送验证码"));
        assertSame(terms, ShadowDialog.getLatestDialog());
        assertFalse(terms.isShowing());
        assertTrue(login.puzzles.isEmpty());
    }

    @Test
    public void agreeingInTheTermsDialogChecksTheBoxAndOpensThePuzzle() {
        typePhone(PHONE);
        click(findView(activity.getWindow().getDecorView(), "同意用户协议与隐私政策"));
        click(find(activity.getWindow().getDecorView(), "发送验证码"));
        Dialog terms = ShadowDialog.getLatestDialog();
        click(find(terms, "同意并继续"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.loginView.agreed);
        assertNotEquals(terms, ShadowDialog.getLatestDialog());
        waitFor(() -> login.puzzles.size() == 1);
    }

    /** A fresh process container (the one ConfigHolder hands out), with the privacy terms accepted. */
    static AppContainer freshContainer(Application app) throws Exception {
        Field holder = ConfigHolder.class.getDeclaredField("container");
        holder.setAccessible(true);
        holder.set(ConfigHolder.instance, null);
        app.getSharedPreferences("tracker_settings", 0).edit().putInt("accepted_privacy_version", 4).commit();
        return ConfigHolder.instance.load(app);
    }

    /** What the Me tab of a newly started MainActivity shows as the account's name. */
    static String meTabName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main.mePanel.loginButton.getText().toString();
    }

    private Dialog requestCode(String phone) {
        typePhone(phone);
        click(find(activity.getWindow().getDecorView(), "发送验证码"));
        Dialog puzzle = ShadowDialog.getLatestDialog();
        waitFor(() -> slider(puzzle).isEnabled());
        return puzzle;
    }

    private void typePhone(String phone) {
        ((TextView) findView(activity.getWindow().getDecorView(), "手机号")).setText(phone);
        ShadowLooper.idleMainLooper();
    }

    private void enterCode(String code) {
        activity.loginView.phoneInput.input.setText(code);
        ShadowLooper.idleMainLooper();
    }

    /** Drags the slider's thumb from its left edge so the tile's x becomes {@code x}, and lets go. */
    private void slideTo(Dialog puzzle, int x) {
        SliderView slider = slider(puzzle);
        float travel = Math.max(slider.getWidth() - slider.thumbWidth(), 1f);
        // Half a unit past x, so the slider's truncation lands on x.
        float to = 1f + (x + 0.5f) * travel / slider.max;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 10f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, 10f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, to, 10f, 0));
        ShadowLooper.idleMainLooper();
    }

    private static SliderView slider(Dialog dialog) {
        return first(dialog.getWindow().getDecorView(), SliderView.class);
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /** The first shown TextView whose text is {@code text}. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view whose content description is {@code description}. */
    static View findView(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findView(((ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }

    static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper until the condition holds; the API calls answer on the IO threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
