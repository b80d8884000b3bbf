package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evdador.android.MainActivity;
import com.evdador.android.ui.DetailActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import standin.HomeEndpoints;
import standin.ReleaseEndpoints;

/**
 * The start command (start.sh): starts the API stand-in with its customer-service contact and
 * release channel, launches MainActivity under Robolectric, takes the actions listed in
 * target/start/actions.txt (one a line: "tap TEXT", "wait MS", "back"), then prints the visible
 * texts of the top window (a dialog or sheet, else the activity) to target/start/screen.txt and
 * draws it to target/start/screen.png. A screen that opens is the current one until it finishes
 * (back). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartScreen {
    private Activity activity;
    private final ArrayDeque<Activity> below = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        File actions = new File(dir, "actions.txt");
        try (ApiServer api = new ApiServer()) {
            new HomeEndpoints(api).publishContact("感谢使用超级记牌器", "看到消息就会回复。", "example_wechat_id", true);
            new ReleaseEndpoints(api).publish(5024, "0.2.5024", "", "2025-01-02", new byte[1024], 0);
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(300);
            for (String line : actions.exists() ? Files.readAllLines(actions.toPath(), StandardCharsets.UTF_8) : List.<String>of()) {
                if (line.startsWith("tap ")) tap(top(), line.substring(4).trim());
                else if (line.startsWith("wait ")) settle(Long.parseLong(line.substring(5).trim()));
                else if (line.trim().equals("back")) activity.onBackPressed();
                settle(300);
            }
            View top = top();
            List<String> texts = new ArrayList<>();
            collect(top, texts);
            Files.write(new File(dir, "screen.txt").toPath(), texts, StandardCharsets.UTF_8);
            Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
            top.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Lets the main thread run for a while (network answers arrive on other threads); opens a screen just started. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(DetailActivity.class.getName())) {
            below.push(activity);
            activity = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
            settle(millis);
        } else if (activity.isFinishing() && !below.isEmpty()) {
            activity = below.pop();
        }
    }

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
