/*
 * Shared helpers for the home tests: they launch MainActivity through Robolectric, reset the
 * process-wide state it reads, sign users in on the local ApiServer, and find, tap and wait on
 * views. The helpers that act drain the main looper afterwards, so posted UI work has run before
 * the caller asserts. reset must run before each test, because ConfigHolder's container,
 * TrackerStates' flows and the activities already launched would otherwise carry over from earlier
 * tests.
 */
package com.evdador.android.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evdador.android.MainActivity;
import config.ConfigHolder;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import tracking.state.ConnectionState;
import tracking.state.TrackerStates;
import tracking.state.TrackingRuntimeStatus;

/** Starting MainActivity for the home tests and finding, tapping and waiting on its views. */
final class Home {
    private Home() {
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The activities launched so far; reset ends them, so their collectors stop. */
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    /** A fresh process container, no tracking, and (unless firstRun) the privacy accepted. */
    static void reset(boolean firstRun) throws Exception {
        for (ActivityController<MainActivity> controller : launched) controller.pause().stop().destroy();
        launched.clear();
        // Clearing ConfigHolder's private container by reflection makes the next launch build a
        // new one instead of reusing an earlier test's account and config.
        Field container = ConfigHolder.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(ConfigHolder.instance, null);
        // Tracking is stopped and no UI action is pending, so no test starts mid-session or with a
        // queued notice.
        TrackerStates.statusFlow.setValue(new TrackingRuntimeStatus(15));
        TrackerStates.actionFlow.setValue(null);
        // 4 is the version FirstRunTest expects agreement to store, so with it the privacy sheet
        // does not come up.
        if (!firstRun) prefs("tracker_settings").edit().putInt("accepted_privacy_version", 4).apply();
    }

    static MainActivity launch() {
        // setup takes the activity through create, start and resume; the controller is kept so
        // that reset can tear it down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Signs in a stand-in user: a member until untilSeconds (0 = never a member). */
    static void signIn(ApiServer server, MainActivity activity, long untilSeconds) throws Exception {
        String id = server.addUser("13800138000");
        // A positive untilSeconds sets vip_type 1, anything else 0, and expires_at is set to the
        // value itself; the user JSON is copied before session_id is added, so the user held by
        // the server does not get it.
        JSONObject user = server.users.get(id).put("vip_type", untilSeconds > 0 ? 1 : 0).put("expires_at", untilSeconds);
        activity.appContainer().account.login(new JSONObject(user.toString()).put("session_id", server.openSession(id)));
        activity.refreshState();
    }

    static void tracking(boolean started) {
        // Started reports OPENING and stopped reports IDLE, which is what the panel lock test
        // switches between.
        TrackerStates.statusFlow.setValue(new TrackingRuntimeStatus(started, started ? ConnectionState.OPENING : ConnectionState.IDLE, false, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The top dialog's (or sheet's) content. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View withText(View view, String text) {
        // Only views that are shown match, so text in hidden parts is skipped; the search is
        // depth-first and returns the first match in child order.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first shown view holding the text, or its nearest clickable parent. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // A 10 s wall-clock limit; the main looper is drained each round because background
        // results are posted to it.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
