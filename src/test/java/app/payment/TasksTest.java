/*
 * Robolectric tests of the tasks screen in DetailActivity against the local API. Three tasks are
 * added to PayEndpoints wherever a test needs them. Each test opens the screen and waits for the
 * rows, the empty text or the error view. The tests check the free-day total, a signed-in claim
 * extending membership, the login redirect when signed out, and reloading after a 503.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.evdador.android.ui.DetailActivity;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ApiServer;
import standin.PayEndpoints;

/** The free-membership task list: rows and free days, claims, sign-in, empty list and a failed load. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends PayScreenHarness {

    /**
     * Takes the endpoints as an argument so a test can fill a newly created PayEndpoints after
     * replacing a handler.
     */
    private void tasks(PayEndpoints endpoints) throws Exception {
        endpoints.tasks.add(new JSONObject().put("id", 1).put("name", "每日签到").put("reward_count", 1).put("limit_count", 3));
        endpoints.tasks.add(new JSONObject().put("id", 2).put("name", "关注公众号").put("reward_count", 2));
        // Task 5 is never listed.
        endpoints.tasks.add(new JSONObject().put("id", 5).put("name", "内部任务").put("reward_count", 30));
    }

    private DetailActivity list() throws Exception {
        DetailActivity activity = open("tasks");
        // The second task's name appearing means the list has loaded.
        await("task list", () -> texts(root(activity)).contains("关注公众号"));
        return activity;
    }

    @Test
    public void listShowsFreeDaysAndClaimExtendsMembershipAndReloads() throws Exception {
        tasks(pay);
        signIn(0);
        DetailActivity activity = list();
        List<String> shown = texts(root(activity));
        // 1 × 3 + 2 × 1 (a missing limit_count counts once).
        assertTrue(shown.containsAll(List.of("完成以下任务累计可领 5 天会员", "每日签到", "+1天", "关注公众号", "+2天")));
        assertFalse(shown.contains("内部任务"));

        // The second row's 领取.
        find(root(activity), "关注公众号");
        // The claim button is taken as the last child of the row two levels above the name text.
        android.view.ViewGroup row = (android.view.ViewGroup) find(root(activity), "关注公众号").getParent().getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();
        awaitToast("领取成功，会员已延长 2 天");
        // The profile is updated after the claim; expiry turns positive once that update lands.
        await("profile", () -> container().account.profile.getValue().expiresAtSeconds > 0);
        // Starting without membership, a 2-day claim gives now + 2 × 86400 seconds, within 60
        // seconds.
        assertEquals(System.currentTimeMillis() / 1000 + 2 * 86400L, container().account.profile.getValue().expiresAtSeconds, 60);
        // After the reload, the claimed row's button is disabled.
        await("reloaded", () -> {
            android.view.ViewGroup again = (android.view.ViewGroup) find(root(activity), "关注公众号").getParent().getParent();
            return !again.getChildAt(again.getChildCount() - 1).isEnabled();
        });
        // The server recorded exactly one claim of task 2 for this user.
        assertEquals(1, (int) pay.claims.get(userId).get(2L));
    }

    @Test
    public void signedOutRowsOpenLogin() throws Exception {
        tasks(pay);
        DetailActivity activity = list();
        // Signed out, the row button starts DetailActivity on the login screen and sends no claim.
        click(root(activity), "登录领取");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("login", next.getStringExtra("screen"));
        assertTrue(pay.claims.isEmpty());
    }

    @Test
    public void emptyListSaysSo() throws Exception {
        // No tasks were added, so the list comes back empty.
        DetailActivity activity = open("tasks");
        await("empty", () -> texts(root(activity)).contains("暂无可领取的任务"));
    }

    @Test
    public void serverErrorShowsTheErrorViewAndReloadBringsTheList() throws Exception {
        // The task-list request is refused with 503 and a message that the error view shows.
        server.handle("GET", "/task/list", call -> { throw new ApiServer.Refusal(503, "服务维护中"); });
        DetailActivity activity = open("tasks");
        await("error view", () -> texts(root(activity)).containsAll(List.of("服务维护中", "重新加载")));
        // Registering a new PayEndpoints on the same server adds the tasks, and after the reload
        // the list is served again.
        tasks(new PayEndpoints(server));
        click(root(activity), "重新加载");
        await("task list", () -> texts(root(activity)).contains("每日签到"));
        assertFalse(texts(root(activity)).contains("重新加载"));
    }
}
