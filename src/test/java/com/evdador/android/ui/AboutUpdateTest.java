/*
 * Drives the About screen of DetailActivity under Robolectric against a local ApiServer whose
 * ReleaseEndpoints publish releases. It checks the version row, the update dot, the optional and
 * required update prompts, and the toasts for no update or a failed check. Each test resets
 * ConfigHolder, starts a fresh server with the installed build 5024 published, and opens the
 * screen through open. It then either taps the version row or calls UpdateChecker directly through
 * check. Asynchronous results are awaited by running the main looper, and dialogs and toasts are
 * read back through Robolectric shadows.
 */
package com.evdador.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.toast.CheckMode;
import app.ui.toast.CheckResult;
import app.ui.toast.InstalledBuild;
import app.ui.toast.NoUpdate;
import app.ui.toast.OptionalUpdate;
import app.ui.toast.RequiredUpdate;
import app.ui.toast.UpdateChecker;
import com.evdador.android.R;
import config.ConfigHolder;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import standin.ReleaseEndpoints;

/** About: the version row, the update dot and the update prompts against the release channel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {
    private ApiServer server;
    private ReleaseEndpoints releases;

    @Before
    public void start() throws Exception {
        // The container field of the shared ConfigHolder instance is set to null through
        // reflection so each test starts without config built by an earlier test.
        Field container = ConfigHolder.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(ConfigHolder.instance, null);
        server = new ApiServer();
        releases = new ReleaseEndpoints(server);
        // Publishing the installed build 5024 with minimum 0 gives each test a channel where,
        // unless the test publishes more, the check finds nothing newer.
        releases.publish(5024, "0.2.5024", "", "2025-01-02", new byte[1024], 0);
    }

    @After
    public void stop() {
        server.close();
    }

    static DetailActivity open(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("screen", screen);
        // setup() takes the activity through create, start and resume, so the screen's views exist
        // when the test reads them.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds. Each pass first runs the tasks queued on the main looper,
        // so results posted there by a background check get delivered, then sleeps 20 ms before
        // testing again.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static View withText(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the string,
        // or null when nothing in the tree matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first clickable view holding the text. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.update_prompt_title)).getText().toString();
    }

    private static CheckResult check(UpdateChecker updates) throws InterruptedException {
        // runBlocking calls the suspend checkForUpdate with its continuation and blocks the test
        // thread until it returns, so the result can be asserted directly.
        return (CheckResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> updates.repository.checkForUpdate(true, c));
    }

    @Test
    public void versionRowPromptsTheNewerOptionalReleaseAndItsDownload() throws Exception {
        // Release 5100 has minimum 0, so the installed 5024 is older than the newest release but
        // not below its minimum, which makes this an optional update.
        releases.publish(5100, "0.2.5100", "修复已知问题", "2025-03-04", new byte[2048], 0);
        DetailActivity about = open("about");
        View root = about.getWindow().getDecorView();
        View dot = about.findViewById(R.id.update_about_version_dot);
        assertTrue(withText(root, "0.2.5024") != null);
        assertEquals(View.GONE, dot.getVisibility());
        tap(root, "当前版本");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 0.2.5100", title(prompt));
        assertTrue(shadowOf(prompt).isCancelable());
        // The dot turns visible only after the check has found the newer release.
        assertEquals(View.VISIBLE, dot.getVisibility());
        prompt.findViewById(R.id.update_prompt_download).performClick();
        // The download button starts an activity whose data is the channel's download path on the
        // server, rather than downloading inside the app.
        assertEquals("https://api.vendor.example" + ReleaseEndpoints.CHANNEL + "/download", shadowOf(about).getNextStartedActivity().getDataString());
        // The first recorded request carries the installed version code 5024.
        assertEquals(5024, (int) releases.checks.get(0));
    }

    @Test
    public void aReleaseBelowItsMinimumIsARequiredNonCancelablePrompt() throws Exception {
        // Minimum 5200 is above the installed 5024, so the prompt has to be the required kind.
        releases.publish(5200, "0.2.5200", "", "2025-05-06", new byte[4096], 5200);
        tap(open("about").getWindow().getDecorView(), "当前版本");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("必须更新到 0.2.5200", title(prompt));
        assertFalse(shadowOf(prompt).isCancelable());
        // A required prompt has no later button, so it cannot be put off.
        assertNull(prompt.findViewById(R.id.update_prompt_later));
    }

    @Test
    public void noNewerReleaseOrNoServerGivesTheirMessages() throws Exception {
        DetailActivity about = open("about");
        tap(about.getWindow().getDecorView(), "当前版本");
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Closing the server mid-test turns the second tap's check into a failure, which shows a
        // toast and no dialog.
        server.close();
        tap(about.getWindow().getDecorView(), "当前版本");
        await(() -> "检查更新失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resultsForAClosingScreenDoNotHoldBackTheNextPrompt() throws Exception {
        releases.publish(5100, "0.2.5100", "", "2025-03-04", new byte[2048], 0);
        DetailActivity about = open("about");
        UpdateChecker updates = about.config().updates;
        OptionalUpdate found = (OptionalUpdate) check(updates);
        // finish() comes before both showResult calls, so neither result may open a dialog on the
        // closing screen. The fresh screen below must still prompt, which shows the dropped
        // results left nothing pending.
        about.finish();
        updates.showResult(about, new RequiredUpdate(new InstalledBuild(), found.production), CheckMode.Automatic);
        updates.showResult(about, found, CheckMode.Manual);
        assertNull(ShadowDialog.getLatestDialog());
        tap(open("about").getWindow().getDecorView(), "当前版本");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本 0.2.5100", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void startPromptIsThrottledForADayAndALaterVersionIsNotPromptedAgain() throws Exception {
        releases.publish(5100, "0.2.5100", "", "2025-03-04", new byte[2048], 0);
        DetailActivity about = open("about");
        UpdateChecker updates = about.config().updates;
        CheckResult found = check(updates);
        assertTrue(found instanceof OptionalUpdate);
        // With a found optional release, checkOnStart shows the prompt at once, and tapping later
        // dismisses it.
        UpdateChecker.checkOnStart(updates, about, found);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.update_prompt_later).performClick();
        assertFalse(prompt.isShowing());
        // A second start prompt for the same release is held back, so the latest dialog is still
        // the dismissed one.
        UpdateChecker.checkOnStart(updates, about, found);
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        // A new start within 24 h makes no request; the dot still shows the stored release.
        UpdateChecker restarted = new UpdateChecker(about);
        assertTrue(check(restarted) instanceof NoUpdate);
        assertEquals(1, releases.checks.size());
        assertTrue(restarted.repository.getState().getValue().hasUpdate);
    }

    @Test
    public void aStoredRequiredUpdateStaysEnforcedWhenTheCheckFails() throws Exception {
        releases.publish(5200, "0.2.5200", "", "2025-05-06", new byte[4096], 5200);
        // This first check stores the required release 5200.
        assertTrue(check(new UpdateChecker(RuntimeEnvironment.getApplication())) instanceof RequiredUpdate);
        server.close();
        UpdateChecker restarted = new UpdateChecker(RuntimeEnvironment.getApplication());
        // With the server closed, a new checker still returns the stored required release instead
        // of a failure.
        CheckResult again = check(restarted);
        assertTrue(again instanceof RequiredUpdate);
        assertEquals(5200, ((RequiredUpdate) again).production.versionCode);
        DetailActivity about = open("about");
        // Opening About alone, without a tap, shows the required prompt.
        assertEquals("必须更新到 0.2.5200", title(ShadowDialog.getLatestDialog()));
        assertEquals(View.VISIBLE, about.findViewById(R.id.update_about_version_dot).getVisibility());
    }
}
