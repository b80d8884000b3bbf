/*
 * Sets up the backend and the device's package manager, shows MainActivity, then passes each line
 * of actions.txt to act. After every action, settle advances the main looper, plays the host and
 * pushes redrawn frames. activity and shown track the screen in front, with paused screens stacked
 * in below. asked, askedPermission and away record what waits on the host, and answer or back
 * clear them. host and settle must run after every action, because that is where started
 * activities, services and permission requests are picked up. Finally the top window, the capture
 * service's overlays and the pending host state are written out, and the tracker is shut down even
 * when an action throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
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
 * with their places, the last toast, another app's screen in front and whether the app closed itself
 * to target/start/screen.txt and draws the top window to target/start/screen.png. It plays the host:
 * a screen that opens is the current one until it finishes (back), the capture service runs from
 * the intents the app sends it, what the app asks of the system (settings screens too) waits for
 * allow or deny, and images saved to the gallery land in target/start/gallery/. Actions: tap TEXT
 * (an enabled view, or its description), type TEXT, slide, sms, swipe left|right, drag TEXT DX DY,
 * frame [black | CARD… MARK…], allow, deny, wait MS, back. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {ShadowMnnDetector.class, ShadowOsFiles.class,
        ScreenFrameSource.ShadowVirtualDisplaySink.class, ScreenFrameSource.ShadowFrameImageReader.class, ScreenFrameSource.ShadowFramePlanes.class})
public class StartScreen {
    // Set together in show, so activity is always the shown controller's activity.
    private Activity activity;
    private ActivityController<? extends Activity> shown;
    // Screens paused beneath a DetailActivity, resumed last-in first-out as each finishes.
    private final ArrayDeque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    private LoginEndpoints login;
    // Non-null only while the app has a ScreenCaptureService running; startId rises with every
    // start command delivered to it.
    private ServiceController<ScreenCaptureService> capture;
    private int startId;
    /** What the app asked of the system and waits on: an activity for a result, or a permission. */
    private ShadowActivity.IntentForResult asked;
    private ShadowActivity.PermissionsRequest askedPermission;
    // The request already answered; the shadow keeps reporting its last request, so this stops the
    // same request from being taken as pending again.
    private ShadowActivity.PermissionsRequest answeredPermission;
    /** Another app's screen in front of the app, which is paused meanwhile; a settings screen waits for allow or deny. */
    private Intent away;
    /** The picture on the device's screen, redrawn onto the captured display; the phone typed last. */
    private Bitmap screen;
    // Replaced only when typed text is 1 followed by ten digits; sms looks up the code the login
    // endpoints hold for it.
    private String phone = "";

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        // A missing actions.txt means no actions, and the screen right after launch is reported.
        File actions = new File(dir, "actions.txt");
        ScreenFrameSource.reset();
        // The API server closes after everything inside, including the tracker shutdown in the
        // finally block.
        try (ApiServer api = new ApiServer()) {
            new HomeEndpoints(api).publishContact("感谢使用超级记牌器", "看到消息就会回复。", "example_wechat_id", true);
            new ReleaseEndpoints(api).publish(5024, "0.2.5024", "", "2025-01-02", new byte[1024], 0);
            login = new LoginEndpoints(api);
            PayEndpoints pay = new PayEndpoints(api);
            // Prices are in fen, so 1800 is 18.00 yuan.
            pay.plans.add(new JSONObject().put("id", 1).put("name", "月卡").put("duration_days", 30).put("price_fen", 1800));
            pay.plans.add(new JSONObject().put("id", 2).put("name", "年卡").put("duration_days", 365).put("price_fen", 12800));
            pay.tasks.add(new JSONObject().put("id", 1).put("name", "每日签到").put("reward_count", 1).put("limit_count", 3));
            pay.tasks.add(new JSONObject().put("id", 2).put("name", "关注公众号").put("reward_count", 2));
            new DiagnosticsEndpoints(api);
            TrackerControlPlaneStandIn tracker = new TrackerControlPlaneStandIn(api);
            // Started here and shut down in the finally block below, so a failing action still
            // stops it.
            tracker.start();
            // The device's other apps: a browser, the settings app, the permission dialog and the capture
            // consent; an intent that none of them takes (WeChat, a pay app, a vendor's screen) fails, as on a phone.
            Application app = RuntimeEnvironment.getApplication();
            ShadowPackageManager apps = shadowOf(app.getPackageManager());
            // Built only to learn the package and action of the system's permission dialog, so an
            // activity can be registered to take it.
            Intent permissions = app.getPackageManager().buildRequestPermissionsIntent(new String[]{android.Manifest.permission.POST_NOTIFICATIONS});
            ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
            ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
            ComponentName permissionDialog = new ComponentName(String.valueOf(permissions.getPackage()), "GrantPermissionsActivity");
            apps.addActivityIfNotPresent(browser);
            apps.addActivityIfNotPresent(settings);
            apps.addActivityIfNotPresent(permissionDialog);
            // Registers the screen-capture consent component so that the app's start of it
            // resolves.
            apps.addActivityIfNotPresent(app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent());
            apps.addIntentFilterForActivity(browser, filter(Intent.ACTION_VIEW, "http", "https"));
            apps.addIntentFilterForActivity(settings, filter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package"));
            apps.addIntentFilterForActivity(settings, filter(Settings.ACTION_SETTINGS));
            apps.addIntentFilterForActivity(permissionDialog, filter(permissions.getAction()));
            // With checks on, starting an intent that no registered activity handles throws, as on
            // a device.
            shadowOf(app).checkActivities(true);
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            try {
                // setup runs create, start and resume, so the first screen is fully shown before
                // any action.
                show(Robolectric.buildActivity(MainActivity.class).setup());
                settle(300);
                // Lines are trimmed, so blank lines become the empty action and do nothing.
                for (String line : actions.exists() ? Files.readAllLines(actions.toPath(), StandardCharsets.UTF_8) : List.<String>of()) {
                    act(line.trim());
                    settle(300);
                }
                List<String> texts = new ArrayList<>();
                View top = top();
                collect(top, texts);
                if (capture != null) {
                    // Every overlay window of the running service is walked, but only shown ones
                    // are listed, each prefixed with its window x,y from its layout params.
                    for (View window : capture.get().windowController.windows.keySet()) {
                        List<String> overlay = new ArrayList<>();
                        collect(window, overlay);
                        WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
                        if (window.isShown()) texts.add(("[悬浮窗] " + at.x + "," + at.y + " " + String.join(" ", overlay)).trim());
                    }
                }
                if (ShadowToast.getTextOfLatestToast() != null) texts.add("[提示] " + ShadowToast.getTextOfLatestToast());
                // A pending permission prints its names; otherwise the action of the intent
                // waiting for a result, else of the settings screen in front.
                if (asked != null || askedPermission != null || settings(away)) texts.add("[系统请求] " + (askedPermission != null
                        ? String.join(" ", askedPermission.requestedPermissions) : (asked != null ? asked.intent : away).getAction()) + " (allow / deny)");
                else if (away != null) texts.add("[打开] " + away.getAction() + " " + (away.getData() != null ? away.getData() : ""));
                if (activity.isFinishing()) texts.add("[已退出]");
                Files.write(new File(dir, "screen.txt").toPath(), texts, StandardCharsets.UTF_8);
                // Only the top window is drawn; overlays appear in screen.txt but not in
                // screen.png.
                Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
                top.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Destroying the service here runs its teardown before the test ends.
                if (capture != null) capture.destroy();
            } finally {
                tracker.shutdown();
            }
        }
    }

    private void act(String line) throws Exception {
        // Split once: the first word is the action and the trimmed rest its argument, so texts to
        // tap or type may contain spaces.
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "tap": tap(arg); break;
            case "wait": settle(Long.parseLong(arg)); break;
            case "back": back(); break;
            case "type": type(arg); break;
            case "slide": slide(); break;
            // Types the SMS code that the login endpoints recorded for the phone typed last.
            case "sms": type(login.smsCodes.get(phone)); break;
            // Any argument other than left swipes right.
            case "swipe": swipe(arg.equals("left")); break;
            case "drag": move(arg); break;
            // The picture is only stored here; settle pushes it to the captured display.
            case "frame": screen = picture(arg); break;
            case "allow": answer(true); break;
            case "deny": answer(false); break;
            case "": break;
            default: throw new IllegalArgumentException("unknown action: " + line);
        }
    }

    /** Lets the main thread run for a while (network answers arrive on other threads) and plays the host meanwhile. */
    private void settle(long millis) throws Exception {
        // The loop ends on wall-clock time: each pass idles the main looper by 50 ms of scheduled
        // time and sleeps 20 ms so network threads can post answers, so wait 300 runs at most
        // about 15 passes.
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
        Intent next;
        // Activities started during the wait are handled afterwards: DetailActivity is built
        // in-process on top, and any other intent counts as another app's screen.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(DetailActivity.class.getName())) {
                // The current screen is paused and stacked, then the detail screen settles for the
                // same time, recursively handling what it starts.
                below.push(shown.pause());
                show(Robolectric.buildActivity(DetailActivity.class, next).setup());
                settle(millis);
            } else {
                // Only the first outside screen pauses the app; a later one replaces away without
                // pausing again.
                if (away == null) shown.pause();
                away = next;
            }
        }
        while (activity.isFinishing() && !below.isEmpty()) show(below.pop().resume());
    }

    private void show(ActivityController<? extends Activity> controller) {
        shown = controller;
        activity = controller.get();
    }

    /** The app comes back to the front from another app's screen: resumed, so its screens check again. */
    private void comeBack() {
        // Resumes only when the app was away, so otherwise this just clears away.
        if (away != null) shown.resume();
        away = null;
    }

    private static boolean settings(Intent intent) {
        // Settings screens are those whose action starts with android.settings., e.g. the overlay
        // permission screen; they wait for allow or deny.
        return intent != null && intent.getAction() != null && intent.getAction().startsWith("android.settings.");
    }

    /** The device's back key: a waiting request is refused, another app's screen returns to the app, else the top window gets it. */
    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pending requests come first, then another app's screen, then a showing dialog, then the
        // activity.
        if (asked != null || askedPermission != null || settings(away)) answer(false);
        else if (away != null) comeBack();
        else if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else activity.onBackPressed();
    }

    /** The host's part: requests to the system wait for an answer; the capture service runs from the app's intents. */
    private void host() {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        // Only starts with a request code of 0 or more are held as waiting requests.
        if (forResult != null && forResult.requestCode >= 0) asked = forResult;
        ShadowActivity.PermissionsRequest permission = shadow.getLastRequestedPermission();
        // Compared by identity with the request already answered, since the shadow keeps returning
        // its last request.
        if (permission != null && permission != answeredPermission) askedPermission = permission;
        Intent sent;
        while ((sent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            // Started services other than ScreenCaptureService are drained and ignored.
            if (!ScreenCaptureService.class.getName().equals(sent.getComponent().getClassName())) continue;
            // Created once from the first intent; each intent, the first included, is then
            // delivered as a new start command with a rising startId.
            if (capture == null) capture = Robolectric.buildService(ScreenCaptureService.class, sent).create();
            capture.withIntent(sent).startCommand(0, ++startId);
        }
        // The service ends when it stops itself or the app stops any service; it is destroyed and
        // a later start creates it anew.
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
            // 0 and -1 are the platform's granted and denied results; the shadow grants the
            // permissions only on allow.
            Arrays.fill(results, allow ? 0 : -1);
            // Marked answered and cleared before the callback, so host does not take it up again
            // and a new request made in the callback is seen.
            answeredPermission = askedPermission;
            askedPermission = null;
            activity.onRequestPermissionsResult(answeredPermission.requestCode, names, results);
        } else if (asked != null || settings(away)) {
            Intent intent = asked != null ? asked.intent : away;
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                // Allow only turns on canDrawOverlays; an activity started for result gets
                // RESULT_CANCELED either way, so the app learns the outcome from the setting.
                if (allow) ShadowSettings.setCanDrawOverlays(true);
                if (asked != null) shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
            } else if (asked != null) {
                // Any other request for a result is taken as the screen-capture consent: allow
                // returns RESULT_OK with ScreenFrameSource's grant data.
                shadow.receiveResult(intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, allow ? ScreenFrameSource.grant() : null);
            }
        } else {
            // An allow or deny with nothing pending is an error in the action list.
            throw new IllegalStateException("nothing asks for an answer");
        }
        // Both answered paths end by clearing the request and bringing the app back from any
        // outside screen.
        asked = null;
        comeBack();
    }

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while showing, and only the latest one is checked.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static View find(View view, String text, boolean clickable) {
        // Matches by TextView text or content description; with clickable set, only clickable
        // views match, and the depth-first walk returns the first match in layout order.
        if (view.isShown() && (!clickable || view.isClickable()) && (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(view.getContentDescription())))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type, boolean empty) {
        // With empty set, only views whose text length is 0 match; the cast to TextView assumes
        // the type is a TextView when empty is true.
        if (type.isInstance(view) && view.isShown() && (!empty || ((TextView) view).length() == 0)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, empty);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing the text, or with it as its description (a clickable one first), in the top window, else on a floating overlay. */
    private View shown(String text) {
        List<View> windows = new ArrayList<>(List.of(top()));
        if (capture != null) windows.addAll(capture.get().windowController.windows.keySet());
        for (View window : windows) {
            // Clickable matches are tried across a whole window before non-clickable ones, and the
            // top window before any overlay.
            View view = find(window, text, true);
            if (view == null) view = find(window, text, false);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("nothing shows \"" + text + "\"");
    }

    /** Taps the view showing the text; a disabled view takes no tap. */
    private void tap(String text) {
        View view = shown(text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view.isEnabled()) view.performClick();
    }

    /** Types into the focused field (in place of what it held), else into the first empty one shown, else the first one. */
    private void type(String text) {
        View focused = top().findFocus();
        // A focused field is used as is, else the first shown empty field, else the first shown
        // field.
        EditText field = focused instanceof EditText ? (EditText) focused : first(top(), EditText.class, true);
        if (field == null) field = first(top(), EditText.class, false);
        if (field == null) throw new IllegalArgumentException("no field to type into");
        // The field takes focus so that a later type lands in it again; the text replaces its
        // content.
        field.requestFocus();
        field.setText(text);
        // Eleven digits starting with 1 are remembered as the phone for sms.
        if (text.matches("1\\d{10}")) phone = text;
    }

    /** Drags the captcha slider so the tile lands on the puzzle's hole, as a user does looking at the picture. */
    private void slide() {
        SliderView slider = first(top(), SliderView.class, false);
        if (slider == null) throw new IllegalArgumentException("no slider shown");
        // The hole's step comes from the last puzzle the login endpoints served.
        int hole = login.puzzles.get(login.lastPuzzle);
        // The drag ends in the middle of the hole's step: width 600, thumb 100 and max 10 give a
        // travel of 500, so hole 3 ends at 1 + 3.5 × 50 = 176.
        float travel = Math.max(slider.getWidth() - slider.thumbWidth(), 1f);
        drag(slider, 1f, 10f, 1f + (hole + 0.5f) * travel / slider.max, 10f);
    }

    /** A horizontal swipe across the middle of the top window. */
    private void swipe(boolean left) {
        View root = top();
        // Left runs from 80% to 20% of the width and right the reverse, at half the height: a
        // width of 1000 swipes left from 800 to 200.
        float from = root.getWidth() * (left ? 0.8f : 0.2f);
        drag(root, from, root.getHeight() / 2f, root.getWidth() - from, root.getHeight() / 2f);
    }

    /** "TEXT DX DY": a touch down on the view showing TEXT (or with that description), a move, and up DX, DY dp away. */
    private void move(String arg) {
        String[] words = arg.split("\\s+");
        // The last two words are DX and DY, and everything before them is the text.
        View view = shown(String.join(" ", Arrays.copyOf(words, words.length - 2)));
        float density = view.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Starts at the view's centre in window coordinates and is sent to the root; at xxhdpi the
        // density is 3, so a DX of 10 moves 30 px.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        drag(view.getRootView(), x, y, x + Float.parseFloat(words[words.length - 2]) * density, y + Float.parseFloat(words[words.length - 1]) * density);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down, a single move to the end point, then up, 100 ms apart in event time, all sent to
        // the same view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * The game on the screen: the player's hand along its lower part as the detector's marker blocks
     * (class id = green / 8), the detector's other marks (操作区, 不出, 地主 ...) in a row above it, or black.
     */
    private Bitmap picture(String cards) {
        Rect bounds = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
        Bitmap frame = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(cards.equals("black") ? Color.BLACK : 0xFF203040);
        if (cards.isEmpty() || cards.equals("black")) return frame;
        String[] marks = cards.split("\\s+");
        // The block size shrinks with the mark count but never below a twelfth of the width: a
        // 1233 px width with 4 marks gives 1233 / max(12, 7) = 102 px.
        int size = bounds.width() / Math.max(12, marks.length * 3 / 2 + 1);
        int[] slots = new int[2];
        for (String mark : marks) {
            // Ids are indices in InferenceEngine.labels, and an unknown name stops the action.
            int id = InferenceEngine.labels.indexOf(mark);
            if (id < 0) throw new IllegalArgumentException("no card or mark " + mark);
            // Ids above 14 go in the mark row and ids 0 to 14 in the card row.
            int row = id > 14 ? 1 : 0;
            int[] block = new int[size * size];
            // Red is full, blue zero and green carries the id times 8, so id 5 is painted rgb(255,
            // 40, 0).
            Arrays.fill(block, Color.rgb(255, id * 8, 0));
            // Each row has its own slot counter; blocks sit 1.5 sizes apart from half a size in,
            // the card row at three quarters of the height and the mark row two sizes higher.
            frame.setPixels(block, 0, size, size / 2 + slots[row]++ * size * 3 / 2, bounds.height() * 3 / 4 - row * size * 2, size, size);
        }
        return frame;
    }

    private static IntentFilter filter(String action, String... schemes) {
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity intents resolve only to filters with the DEFAULT category, so every
        // filter carries it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) filter.addDataScheme(scheme);
        return filter;
    }

    /** The host's gallery: each image the app inserts into MediaStore is written to target/start/gallery/ under its DISPLAY_NAME. */
    public static class Gallery extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Named by DISPLAY_NAME; the returned id is the file's 1-based place in files, so
            // openFile and delete subtract one.
            File file = new File("target/start/gallery", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            files.add(file);
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened in the mode the app asks for, so its writes create the file in
            // target/start/gallery.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are accepted and ignored, reporting one row.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting removes the file from disk but keeps its place in files, so later ids stay
            // valid.
            return files.get((int) ContentUris.parseId(uri) - 1).delete() ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No queries are answered; callers get null.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every entry reports image/png.
            return "image/png";
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and their children are skipped; texts are added in depth-first layout
        // order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
