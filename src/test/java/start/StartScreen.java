package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.ui2.SliderView;
import com.evdador.android.MainActivity;
import com.evdador.android.capture.ScreenCaptureService;
import com.evdador.android.inference.InferenceEngine;
import com.evdador.android.ui.DetailActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import standin.DiagnosticsEndpoints;
import standin.HomeEndpoints;
import standin.LoginEndpoints;
import standin.PayEndpoints;
import standin.ReleaseEndpoints;
import standin.ScreenFrameSource;
import standin.ShadowMnnDetector;
import standin.ShadowOsFiles;
import standin.TrackerControlPlaneStandIn;

/**
 * The start command (start.sh): starts the stand-ins as one backend (the API with its contact,
 * release channel, login, pay, task and diagnostics endpoints; the tracker control plane and
 * tracking server) and the device's (screen, detector, files), launches MainActivity under
 * Robolectric, takes the actions listed in target/start/actions.txt, one a line, then prints the
 * visible texts of the top window (a dialog or sheet, else the activity), of the floating overlays
 * and the last toast to target/start/screen.txt and draws the top window to target/start/screen.png.
 * It plays the host: a screen that opens is the current one until it finishes (back), the capture
 * service runs from the intents the app sends it, and what the app asks of the system waits for
 * allow or deny. Actions: tap TEXT (an enabled view), type TEXT, slide, sms, swipe left|right,
 * frame [black | CARD…], allow, deny, wait MS, back. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {ShadowMnnDetector.class, ShadowOsFiles.class,
        ScreenFrameSource.ShadowVirtualDisplaySink.class, ScreenFrameSource.ShadowFrameImageReader.class, ScreenFrameSource.ShadowFramePlanes.class})
public class StartScreen {
    private Activity activity;
    private final ArrayDeque<Activity> below = new ArrayDeque<>();
    private LoginEndpoints login;
    private ServiceController<ScreenCaptureService> capture;
    private int startId;
    /** What the app asked of the system and waits on: an activity for a result, or a permission. */
    private ShadowActivity.IntentForResult asked;
    private ShadowActivity.PermissionsRequest askedPermission;
    private ShadowActivity.PermissionsRequest answeredPermission;
    /** The picture on the device's screen, redrawn onto the captured display; the phone typed last. */
    private Bitmap screen;
    private String phone = "";

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        File actions = new File(dir, "actions.txt");
        ScreenFrameSource.reset();
        try (ApiServer api = new ApiServer()) {
            new HomeEndpoints(api).publishContact("感谢使用超级记牌器", "看到消息就会回复。", "example_wechat_id", true);
            new ReleaseEndpoints(api).publish(5024, "0.2.5024", "", "2025-01-02", new byte[1024], 0);
            login = new LoginEndpoints(api);
            PayEndpoints pay = new PayEndpoints(api);
            pay.plans.add(new JSONObject().put("id", 1).put("name", "月卡").put("duration_days", 30).put("price_fen", 1800));
            pay.plans.add(new JSONObject().put("id", 2).put("name", "年卡").put("duration_days", 365).put("price_fen", 12800));
            pay.tasks.add(new JSONObject().put("id", 1).put("name", "每日签到").put("reward_count", 1).put("limit_count", 3));
            pay.tasks.add(new JSONObject().put("id", 2).put("name", "关注公众号").put("reward_count", 2));
            new DiagnosticsEndpoints(api);
            TrackerControlPlaneStandIn tracker = new TrackerControlPlaneStandIn(api);
            tracker.start();
            try {
                activity = Robolectric.buildActivity(MainActivity.class).setup().get();
                settle(300);
                for (String line : actions.exists() ? Files.readAllLines(actions.toPath(), StandardCharsets.UTF_8) : List.<String>of()) {
                    act(line.trim());
                    settle(300);
                }
                List<String> texts = new ArrayList<>();
                View top = top();
                collect(top, texts);
                if (capture != null) {
                    for (View window : capture.get().windowController.windows.keySet()) {
                        List<String> overlay = new ArrayList<>();
                        collect(window, overlay);
                        if (!overlay.isEmpty()) texts.add("[悬浮窗] " + String.join(" ", overlay));
                    }
                }
                if (ShadowToast.getTextOfLatestToast() != null) texts.add("[提示] " + ShadowToast.getTextOfLatestToast());
                if (asked != null || askedPermission != null) texts.add("[系统请求] " + (askedPermission != null
                        ? String.join(" ", askedPermission.requestedPermissions) : asked.intent.getAction()) + " (allow / deny)");
                Files.write(new File(dir, "screen.txt").toPath(), texts, StandardCharsets.UTF_8);
                Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
                top.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                if (capture != null) capture.destroy();
            } finally {
                tracker.shutdown();
            }
        }
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "tap": tap(arg); break;
            case "wait": settle(Long.parseLong(arg)); break;
            case "back": activity.onBackPressed(); break;
            case "type": type(arg); break;
            case "slide": slide(); break;
            case "sms": type(login.smsCodes.get(phone)); break;
            case "swipe": swipe(arg.equals("left")); break;
            case "frame": screen = picture(arg); break;
            case "allow": answer(true); break;
            case "deny": answer(false); break;
            case "": break;
            default: throw new IllegalArgumentException("unknown action: " + line);
        }
    }

    /** Lets the main thread run for a while (network answers arrive on other threads) and plays the host meanwhile. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long redrawn = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            host();
            // The screen redraws every 600 ms onto the display the app captures.
            if (screen != null && ScreenFrameSource.display() != null && System.currentTimeMillis() - redrawn >= 600) {
                ScreenFrameSource.push(screen);
                redrawn = System.currentTimeMillis();
            }
        } while (System.currentTimeMillis() < end);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(DetailActivity.class.getName())) {
            below.push(activity);
            activity = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
            settle(millis);
        }
        while (activity.isFinishing() && !below.isEmpty()) activity = below.pop();
    }

    /** The host's part: requests to the system wait for an answer; the capture service runs from the app's intents. */
    private void host() {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        if (forResult != null && forResult.requestCode >= 0) asked = forResult;
        ShadowActivity.PermissionsRequest permission = shadow.getLastRequestedPermission();
        if (permission != null && permission != answeredPermission) askedPermission = permission;
        Intent sent;
        while ((sent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            if (!ScreenCaptureService.class.getName().equals(sent.getComponent().getClassName())) continue;
            if (capture == null) capture = Robolectric.buildService(ScreenCaptureService.class, sent).create();
            capture.withIntent(sent).startCommand(0, ++startId);
        }
        if (capture != null && (shadowOf(capture.get()).isStoppedBySelf() || shadowOf(activity.getApplication()).getNextStoppedService() != null)) {
            capture.destroy();
            capture = null;
        }
    }

    /** The user's answer to what the app asked: the overlay setting, a permission, or the screen-capture consent. */
    private void answer(boolean allow) {
        ShadowActivity shadow = shadowOf(activity);
        if (askedPermission != null) {
            String[] names = askedPermission.requestedPermissions;
            int[] results = new int[names.length];
            if (allow) shadowOf(activity.getApplication()).grantPermissions(names);
            Arrays.fill(results, allow ? 0 : -1);
            answeredPermission = askedPermission;
            askedPermission = null;
            activity.onRequestPermissionsResult(answeredPermission.requestCode, names, results);
        } else if (asked != null) {
            Intent intent = asked.intent;
            asked = null;
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                ShadowSettings.setCanDrawOverlays(allow);
                shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
            } else {
                shadow.receiveResult(intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, allow ? ScreenFrameSource.grant() : null);
            }
        } else {
            throw new IllegalStateException("nothing asks for an answer");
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

    private static <T extends View> T first(View view, Class<T> type, boolean empty) {
        if (type.isInstance(view) && view.isShown() && (!empty || ((TextView) view).length() == 0)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, empty);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text in the top window, else on a floating overlay; a disabled view takes no tap. */
    private void tap(String text) {
        View view = find(top(), text);
        if (view == null && capture != null) {
            for (View window : capture.get().windowController.windows.keySet()) {
                if (view == null) view = find(window, text);
            }
        }
        if (view == null) throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view.isEnabled()) view.performClick();
    }

    /** Types into the focused field (in place of what it held), else into the first empty one shown, else the first one. */
    private void type(String text) {
        View focused = top().findFocus();
        EditText field = focused instanceof EditText ? (EditText) focused : first(top(), EditText.class, true);
        if (field == null) field = first(top(), EditText.class, false);
        if (field == null) throw new IllegalArgumentException("no field to type into");
        field.requestFocus();
        field.setText(text);
        if (text.matches("1\\d{10}")) phone = text;
    }

    /** Drags the captcha slider so the tile lands on the puzzle's hole, as a user does looking at the picture. */
    private void slide() {
        SliderView slider = first(top(), SliderView.class, false);
        if (slider == null) throw new IllegalArgumentException("no slider shown");
        int hole = login.puzzles.get(login.lastPuzzle);
        float travel = Math.max(slider.getWidth() - slider.thumbWidth(), 1f);
        drag(slider, 1f, 1f + (hole + 0.5f) * travel / slider.max, 10f);
    }

    /** A horizontal swipe across the middle of the top window. */
    private void swipe(boolean left) {
        View root = top();
        float from = root.getWidth() * (left ? 0.8f : 0.2f);
        drag(root, from, root.getWidth() - from, root.getHeight() / 2f);
    }

    private static void drag(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** The game on the screen: the player's hand along its lower part as the detector's marker blocks (class id = green / 8), or black. */
    private Bitmap picture(String cards) {
        Rect bounds = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
        Bitmap frame = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(cards.equals("black") ? Color.BLACK : 0xFF203040);
        if (cards.isEmpty() || cards.equals("black")) return frame;
        String[] hand = cards.split("\\s+");
        int size = bounds.width() / Math.max(12, hand.length * 3 / 2 + 1);
        for (int i = 0; i < hand.length; i++) {
            int rank = InferenceEngine.labels.indexOf(hand[i]);
            if (rank < 0 || rank > 14) throw new IllegalArgumentException("no card " + hand[i]);
            int[] block = new int[size * size];
            Arrays.fill(block, Color.rgb(255, rank * 8, 0));
            frame.setPixels(block, 0, size, size / 2 + i * size * 3 / 2, bounds.height() * 3 / 4, size, size);
        }
        return frame;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
