/*
 * Base class for Robolectric payment-screen tests. Before each test it starts a new ApiServer,
 * registers PayEndpoints on it and clears ConfigHolder, so the first container() call builds a new
 * AppContainer. Helpers sign a user in, open DetailActivity on a named screen, pump the main
 * looper until a condition or toast appears, and find, read or click views by their visible text.
 * After each test the order refresh job is cancelled before the server closes.
 */
package app.payment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evdador.android.ui.DetailActivity;
import config.ConfigHolder;
import core.AppContainer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.Job;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import standin.PayEndpoints;

/** The API stand-in with the pay endpoints, a fresh process-wide AppContainer, and DetailActivity screens. */
public abstract class PayScreenHarness {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;
    protected PayEndpoints pay;
    protected String userId;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        pay = new PayEndpoints(server);
        newProcess();
    }

    @After
    public void stop() throws Exception {
        // Stopping the polling job first keeps it from sending requests to the closed server or
        // running on into the next test.
        Job polling = container().orders.getRefreshJob();
        if (polling != null) polling.cancel((java.util.concurrent.CancellationException) null);
        server.close();
    }

    /** Forgets the process's AppContainer, as a restart does; what is in prefs stays. */
    protected void newProcess() throws Exception {
        // The private field is reached by reflection; with it null, container() goes through load
        // again and gets a container built in this test.
        Field field = ConfigHolder.class.getDeclaredField("container");
        field.setAccessible(true);
        field.set(ConfigHolder.instance, null);
    }

    protected AppContainer container() {
        return ConfigHolder.instance.load(app);
    }

    /** A user of the stand-in signed in on this device; vipType as the API's vip_type. */
    protected void signIn(int vipType) throws Exception {
        userId = server.addUser("13800000000");
        server.users.get(userId).put("vip_type", vipType);
        // The login payload is a copy of the server's user record plus a newly opened session id,
        // so the signed-in profile matches what the server holds.
        JSONObject login = new JSONObject(server.users.get(userId).toString()).put("session_id", server.openSession(userId));
        container().account.login(login);
    }

    protected DetailActivity open(String screen) {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("screen", screen));
        // setup() takes the activity through create, start, resume and visible, so the screen is
        // on display when it is returned.
        return controller.setup().get();
    }

    /** Runs the main looper until the condition holds (the API answers on other threads). */
    protected void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 15 seconds. Each round idles the main looper so posted callbacks run,
        // then sleeps 20 ms. The final assert names the awaited thing if it never held.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected void awaitToast(String text) throws InterruptedException {
        // String.valueOf turns a missing toast into "null", so the comparison never throws before
        // the first toast.
        await("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, new ArrayList<>());
        return out;
    }

    protected static TextView find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, new ArrayList<>(), views);
        // The first match in depth-first order wins. contentEquals compares with the CharSequence
        // directly, so styled text matches its plain content.
        for (TextView view : views) if (text.contentEquals(view.getText())) return view;
        return null;
    }

    /** Clicks the nearest view around the text that has a click listener. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        assertTrue("nothing to click at " + text, view != null);
        view.performClick();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void collect(View view, List<String> out, List<TextView> views) {
        // Invisible and gone views are skipped with their whole subtree, so hidden text is never
        // read, found or clicked.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out, views);
        }
    }
}
