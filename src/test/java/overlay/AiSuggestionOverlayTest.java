/*
 * Drives overlay.OverlayController through recommendation states and checks the attached windows,
 * visibility, content descriptions and window params. The service.OverlayController it receives
 * keeps the list of attached windows, which the tests count. RIGHT_SIDE shows the panel beside the
 * screen as soon as there is state. ABOVE_ACTIONS waits for a TableGeometry built from detections,
 * then places the strip above the game's buttons or above a card in the way. Fades take looper
 * time, so visibility and window changes are read after idling.
 */
package overlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.evdador.android.capture.OverlayCaptureRegions;
import com.evdador.android.inference.Detection;
import com.evdador.android.inference.InferenceResult;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import model.AiPosition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tracking.state.AiRecommendation;
import tracking.state.IdleRecommendations;
import tracking.state.LoadingRecommendations;
import tracking.state.ReadyRecommendations;
import tracking.state.UnavailableReason;
import tracking.state.UnavailableRecommendations;

/** The AI suggestions overlay: candidates shown beside the screen or above the game's action buttons, and hidden when idle. */
@RunWith(RobolectricTestRunner.class)
public class AiSuggestionOverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A different class from overlay.OverlayController; its windows list records every overlay
     * window currently attached.
     */
    private final service.OverlayController windows = new service.OverlayController(app, new OverlayCaptureRegions());
    /**
     * Detections are built as fractions of the frame and mapped onto these full-screen bounds.
     */
    private final Rect screen = app.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();

    /**
     * Advances the main looper clock so fade and collapse animations run to completion.
     */
    private static void idle(long millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)); }

    private static ReadyRecommendations ready(AiRecommendation... recommendations) {
        return new ReadyRecommendations(new ArrayList<>(Arrays.asList(recommendations)));
    }

    /** Content descriptions of the shown suggestion rows and status, in layout order. */
    private static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        // Hidden subtrees add nothing, so collapsed or faded-out parts never count as shown.
        if (view.getVisibility() != View.VISIBLE) return out;
        CharSequence d = view.getContentDescription();
        if (d != null && (d.toString().startsWith("AI首选") || d.toString().startsWith("AI建议 "))) out.add(d.toString());
        // The status line is found by its content description, but its visible text is what gets
        // reported.
        if (view instanceof android.widget.TextView && d != null && "AI建议状态".contentEquals(d)) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static Detection box(int classId, float cx, float cy, float w, float h) {
        // Class id, label "c" plus the id, confidence 0.9, then centre and size as fractions of
        // the frame.
        return new Detection(classId, "c" + classId, 0.9f, cx, cy, w, h);
    }

    private TableGeometry geometry(List<Detection> cards, List<Detection> objects) {
        // The frame size equals the screen size, so fractions map directly onto screen pixels.
        return new TableGeometry(new InferenceResult(cards, objects, cards.size() + objects.size(), 5L), screen.width(), screen.height(), 0);
    }

    @Test public void showsUpToThreeCandidatesBesideTheScreenAndHidesWhenIdle() {
        OverlayController ai = new OverlayController(app, windows, AiPosition.RIGHT_SIDE);
        // Four candidates go in and three come out: the first is labelled as the top pick with its
        // cards joined as "33", and the empty list shows as a pass row with no percentage.
        ai.applyState(ready(new AiRecommendation(Arrays.asList("3", "3"), "63%"), new AiRecommendation(Collections.emptyList(), ""),
                new AiRecommendation(Collections.singletonList("K"), "12%"), new AiRecommendation(Collections.singletonList("A"), "1%")));
        assertTrue(ai.visible);
        assertEquals(2, windows.windows.size());
        assertEquals(Arrays.asList("AI首选 33 63%", "AI建议 不出", "AI建议 K 12%"), shown(ai.mainView));
        idle(300);
        // The fade-in reaches full alpha within 300 ms.
        assertEquals(1f, ai.mainView.getAlpha(), 0f);

        // Idle clears the anchor at once but removes the windows only after the fade-out.
        ai.applyState(IdleRecommendations.INSTANCE);
        assertNull(ai.anchor);
        idle(300);
        assertFalse(ai.visible);
        assertTrue(windows.windows.isEmpty());
    }

    @Test public void loadingAndUnavailableShowAStatusLine() {
        OverlayController ai = new OverlayController(app, windows, AiPosition.RIGHT_SIDE);
        ai.applyState(LoadingRecommendations.INSTANCE);
        assertEquals(Collections.singletonList("正在计算…"), shown(ai.mainView));
        ai.applyState(new UnavailableRecommendations(UnavailableReason.TIMEOUT));
        assertEquals(Collections.singletonList("计算超时，请稍后重试"), shown(ai.mainView));
        ai.applyState(new UnavailableRecommendations(UnavailableReason.SERVICE_BUSY));
        assertEquals(Collections.singletonList("服务繁忙，请稍后重试"), shown(ai.mainView));
        // Status states keep the overlay on screen.
        assertTrue(ai.visible);
    }

    @Test public void aboveActionsWaitsForTheButtonsAndStepsOverCardsOnTheTable() {
        OverlayController ai = new OverlayController(app, windows, AiPosition.ABOVE_ACTIONS);
        ai.applyState(ready(new AiRecommendation(Arrays.asList("J", "J"), "50%")));
        // No frame yet: nothing to anchor to.
        assertFalse(ai.visible);

        // Buttons centred at 0.9 with height 0.05 have their top at 0.875 of the height; on a 2400
        // px screen that is 2100, and the strip goes 8 dp plus its 28 dp height above that.
        Detection buttons = box(23, 0.5f, 0.9f, 0.3f, 0.05f);
        ai.geometry = geometry(Collections.emptyList(), Collections.singletonList(buttons));
        ai.reposition(ai.anchor);
        assertTrue(ai.visible);
        int buttonsTop = Math.round((0.9f - 0.025f) * screen.height());
        int margin = ai.dpToPx(8);
        assertEquals(buttonsTop - margin - ai.dpToPx(28), ai.primaryParams.y);
        assertEquals(ai.anchor.left, ai.primaryParams.x);
        // The strip starts at the anchor's left edge and stays at least the margin inside the
        // right edge of the screen.
        assertTrue(ai.anchor.right <= screen.width() - margin);

        // A played card right where the strip would go pushes it above that card.
        Detection card = box(5, 0.5f, 0.83f, 0.1f, 0.04f);
        ai.geometry = geometry(Collections.singletonList(card), Collections.singletonList(buttons));
        ai.reposition(ai.anchor);
        int cardTop = Math.round((0.83f - 0.04f) * screen.height());
        // The strip now sits the same margin and height above the card's top, taken here as 0.79
        // of the height.
        assertEquals(cardTop - margin - ai.dpToPx(28), ai.primaryParams.y);

        // Buttons from a frame of another shape cannot be mapped onto this screen.
        ai.geometry = new TableGeometry(ai.geometry.result, screen.width(), screen.width(), 0);
        ai.reposition(ai.anchor);
        assertFalse(ai.visible);
    }

    @Test public void theHandleCollapsesAndExpandsThePanel() {
        OverlayController ai = new OverlayController(app, windows, AiPosition.RIGHT_SIDE);
        ai.applyState(ready(new AiRecommendation(Collections.singletonList("2"), "80%")));
        idle(300);
        ai.handleView.performClick();
        assertTrue(ai.mainView.collapsed);
        idle(300);
        assertEquals(View.GONE, ai.mainView.container.getVisibility());
        // When collapsed, the container is gone after the animation and the primary window is
        // fully transparent.
        assertEquals(0f, ai.primaryParams.alpha, 0f);
        ai.handleView.performClick();
        assertFalse(ai.mainView.collapsed);
        // Expanding restores window alpha 0.8 at once, while the container becomes visible only
        // after the animation.
        assertEquals(0.8f, ai.primaryParams.alpha, 0f);
        idle(300);
        assertEquals(View.VISIBLE, ai.mainView.container.getVisibility());
    }
}
