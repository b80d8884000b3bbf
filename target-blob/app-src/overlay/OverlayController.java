package overlay;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;

import com.evdador.android.inference.Detection;
import com.evdador.android.inference.InferenceResult;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import model.AiPosition;
import tracking.state.AiRecommendation;
import tracking.state.IdleRecommendations;
import tracking.state.LoadingRecommendations;
import tracking.state.ReadyRecommendations;
import tracking.state.RecommendationResult;
import tracking.state.UnavailableRecommendations;
import vision.DetectionGeometry;

/**
 * Owns the suggestion panel and its toggle handle as two overlay windows. visible is true only
 * while both are attached. The generation counters rise on every show, hide and toggle, so work
 * queued earlier always carries an older number.
 */
public final class OverlayController {

    public final boolean animationsEnabled;

    public final Context context;

    public final service.OverlayController windowManager;

    public final WindowManager.LayoutParams primaryParams;

    public final WindowManager.LayoutParams secondaryParams;

    public AnchorRect anchor;

    public final float density;

    public final AiSuggestionView mainView;

    public final AppCompatImageView handleView;

    public int showGeneration;

    public boolean animatingIn;

    public int stateGeneration;

    public TableGeometry geometry;

    public AiPosition position;

    public RecommendationResult state;

    /**
     * Stops all animations and detaches both windows at once. Both counters rise, so end actions
     * and delayed callbacks queued by earlier hides and toggles hold stale numbers. Anchor,
     * position and state are kept.
     */
    public final void resetOverlay() {
        service.OverlayController overlayController = this.windowManager;
        this.showGeneration++;
        this.stateGeneration++;
        View view = this.mainView;
        view.animate().cancel();
        View view2 = this.handleView;
        view2.animate().cancel();
        if (this.visible) {
            // Each removal is tried on its own, so a failure on the handle still lets the panel
            // go, and visible is cleared either way.
            try {
                overlayController.removeView(view2);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            try {
                overlayController.removeView(view);
            } catch (Throwable e2) {
                ResultKt.createFailure(e2);
            }
            this.visible = false;
        }
        this.animatingIn = false;
    }

    /**
     * Removes the handle first, then the panel, as resetOverlay does. Does nothing when already
     * detached and leaves animations and counters alone.
     */
    public final void removeViews() {
        service.OverlayController overlayController = this.windowManager;
        if (!this.visible) {
            return;
        }
        try {
            overlayController.removeView(this.handleView);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        try {
            overlayController.removeView(this.mainView);
        } catch (Throwable e2) {
            ResultKt.createFailure(e2);
        }
        this.visible = false;
    }

    /**
     * Uses the density read at construction, e.g. 8 dp at density 2.75 gives 22.0 before the
     * conversion to int.
     */
    public final int dpToPx(int dp) {
        return MathKt.roundToInt(dp * this.density);
    }

    public boolean visible;

    public static final PathInterpolator decelerateInterpolator = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);

    public static final PathInterpolator accelerateInterpolator = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);

    /**
     * With instant set, or animations off, the windows go now. Otherwise the panel fades and
     * slides 6 dp over 130 ms, and removal is left to the end action tagged with this show
     * generation.
     */
    public final void hideOverlay(boolean instant) {
        this.animatingIn = false;
        if (!this.visible) {
            return;
        }
        int generation = ++this.showGeneration;
        View view = this.mainView;
        view.animate().cancel();
        View view2 = this.handleView;
        view2.animate().cancel();
        // The handle is made untouchable and its layout pushed before any fade starts, so it
        // cannot be tapped while disappearing.
        setFocusable(false);
        this.windowManager.updateViewLayout(view2, this.secondaryParams);
        if (instant || !this.animationsEnabled) {
            removeViews();
            return;
        }
        ViewPropertyAnimator viewPropertyAnimatorTranslationX = view.animate().alpha(0.0f).translationX(dpToPx(6)).setDuration(130L);
        PathInterpolator interpolator = accelerateInterpolator;
        viewPropertyAnimatorTranslationX.setInterpolator(interpolator).withEndAction(new DeferredAction(generation, this, 0)).start();
        view2.animate().alpha(0.0f).setDuration(130L).setInterpolator(interpolator).start();
    }

    /**
     * true sets the panel window alpha to 0.8 and false to 0, which hides it while it stays
     * attached. The layout is pushed only when the value changes and the windows are attached;
     * otherwise the value is just stored.
     */
    public final void setDimmed(boolean dimmed) {
        float f;
        if (dimmed) {
            f = 0.8f;
        } else {
            f = 0.0f;
        }
        WindowManager.LayoutParams layoutParams = this.primaryParams;
        if (layoutParams.alpha != f) {
            layoutParams.alpha = f;
            if (this.visible) {
                this.windowManager.updateViewLayout(this.mainView, layoutParams);
            }
        }
    }

    /**
     * Only edits secondaryParams; a later updateViewLayout or addView must pass them on for the
     * change to take effect.
     */
    public final void setFocusable(boolean focusable) {
        AiSuggestionView aiSuggestionView = this.mainView;
        int toggleHeight = aiSuggestionView.toggleButton.getLayoutParams().height;
        int dp = dpToPx(1);
        // The handle is never shorter than 1 dp, also when the toggle height is 0 or a negative
        // constant such as WRAP_CONTENT (-2).
        int dim = toggleHeight < dp ? dp : toggleHeight;
        WindowManager.LayoutParams layoutParams = this.secondaryParams;
        layoutParams.height = dim;
        aiSuggestionView.updateToggle(this.handleView);
        // the handle only receives touches while the panel is shown
        if (focusable) {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
    }

    /**
     * Flips collapsed and animates the container. Expanding makes the panel window visible first;
     * collapsing drops its alpha only after the container has faded.
     */
    public final void toggleExpanded() {
        AiSuggestionView aiSuggestionView = this.mainView;
        final boolean currentCollapsed = aiSuggestionView.collapsed;
        final boolean collapsed2 = !currentCollapsed;
        int generation = ++this.stateGeneration;
        if (currentCollapsed) {
            // Raises the window alpha to 0.8 before the fade-in, otherwise the container would
            // animate inside a fully transparent window.
            setDimmed(true);
        }
        View view = aiSuggestionView.container;
        final boolean visibilityChanged = aiSuggestionView.collapsed != collapsed2;
        if (visibilityChanged) {
            aiSuggestionView.collapsed = collapsed2;
            // The end actions capture this count, which every later toggle raises again.
            aiSuggestionView.extra++;
            view.animate().cancel();
            aiSuggestionView.updateToggle(aiSuggestionView.toggleButton);
            if (!this.animationsEnabled) {
                aiSuggestionView.updateVisibility();
            } else {
                int extra = aiSuggestionView.extra;
                if (!currentCollapsed) {
                    view.animate().alpha(0f).translationX((float) aiSuggestionView.dp(8)).setDuration(140L).withEndAction(new DeferredRunnable(extra, aiSuggestionView, 0)).start();
                } else {
                    // The container starts visible, transparent and shifted 8 dp so the fade-in
                    // begins from the collapsed look.
                    view.setVisibility(View.VISIBLE);
                    view.setAlpha(0.0f);
                    view.setTranslationX(aiSuggestionView.dp(8));
                    aiSuggestionView.requestLayout();
                    view.animate().alpha(1f).translationX(0f).setDuration(180L).withEndAction(new DeferredRunnable(extra, aiSuggestionView, 1)).start();
                }
            }
        }
        aiSuggestionView.updateToggle(this.handleView);
        if (currentCollapsed) {
            return;
        }
        if (!this.animationsEnabled) {
            setDimmed(false);
            return;
        }
        // Posted after the same 140 ms as the collapse fade, with the stateGeneration captured
        // above; a later toggle or reset raises that counter.
        aiSuggestionView.postDelayed(new DeferredAction(generation, this, 1), 140L);
    }

    /**
     * Turns the result into rows or a status line, then shows, moves or hides the overlay. Idle
     * gives neither, which clears the anchor and fades the overlay out. Unknown result types
     * throw.
     */
    public final void applyState(RecommendationResult recommendationResult) {
        this.state = recommendationResult;
        boolean idle = recommendationResult.equals(IdleRecommendations.INSTANCE);
        List emptyList = CollectionsKt.emptyList();
        SuggestionContent content;
        if (idle) {
            content = new SuggestionContent(emptyList);
        } else if (recommendationResult.equals(LoadingRecommendations.INSTANCE)) {
            content = new SuggestionContent(emptyList, "正在计算…");
        } else if (recommendationResult instanceof ReadyRecommendations) {
            ReadyRecommendations readyRecommendations = (ReadyRecommendations) recommendationResult;
            Iterable top = CollectionsKt.take(readyRecommendations.recommendations, 3);
            ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(top, 10));
            int index = 0;
            for (Object item : top) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AiRecommendation recommendation = (AiRecommendation) item;
                // Only the first row is flagged.
                boolean first = index == 0;
                // An empty card list is shown as the fixed text rather than as a blank row.
                String cards = recommendation.cards.isEmpty() ? "不出" : CollectionsKt.joinToString(recommendation.cards, "", "", "", -1, "...", null);
                String detail = recommendation.winRate;
                rows.add(new SuggestionRow(cards, detail, first));
                index = nextIndex;
            }
            content = new SuggestionContent(rows);
        } else {
            if (!(recommendationResult instanceof UnavailableRecommendations)) {
                throw new NoWhenBranchMatchedException();
            }
            // Reason ordinals 0, 1 and 2 each map to a fixed message; any other ordinal throws.
            int ordinal = ((UnavailableRecommendations) recommendationResult).reason.ordinal();
            String message;
            if (ordinal == 0) {
                message = "服务繁忙，请稍后重试";
            } else if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                message = "服务异常，请稍后重试";
            } else {
                message = "计算超时，请稍后重试";
            }
            content = new SuggestionContent(emptyList, message);
        }
        if (content.rows.isEmpty() && content.statusMessage == null) {
            this.anchor = null;
            hideOverlay(false);
            return;
        }
        AiSuggestionView aiSuggestionView = this.mainView;
        aiSuggestionView.bind(content);
        WindowManager systemService = this.context.getSystemService(WindowManager.class);
        Pair screenSize;
        // Both branches give the full display in pixels for the current rotation, including system
        // bars, e.g. 1080 x 2400.
        if (Build.VERSION.SDK_INT >= 30) {
            Rect rectBounds = systemService.getMaximumWindowMetrics().getBounds();
            Integer boundsWidth = rectBounds.width();
            Integer boundsHeight = rectBounds.height();
            screenSize = new Pair(boundsWidth, boundsHeight);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            systemService.getDefaultDisplay().getRealMetrics(displayMetrics);
            Integer metricsWidth = displayMetrics.widthPixels;
            Integer metricsHeight = displayMetrics.heightPixels;
            screenSize = new Pair(metricsWidth, metricsHeight);
        }
        int screenWidth = ((Number) screenSize.getFirst()).intValue();
        int screenHeight = ((Number) screenSize.getSecond()).intValue();
        boolean aboveActions = this.position == AiPosition.ABOVE_ACTIONS;
        int width;
        // E.g. at density 3 on a 1080 px wide screen: min(1440, 1080 - 96) = 984 px. Other
        // positions use a fixed 146 dp column.
        if (aboveActions) {
            width = Math.min(dpToPx(480), screenWidth - dpToPx(32));
        } else {
            width = dpToPx(146);
        }
        aiSuggestionView.setPlacement(this.position, width);
        AnchorRect anchorRect;
        if (aboveActions) {
            TableGeometry frame = this.geometry;
            // Without a frame there is nothing to anchor to, so the overlay is removed at once.
            if (frame == null) {
                hideOverlay(true);
                return;
            }
            int rotation = frame.rotation;
            int maxWidth = Math.min(aiSuggestionView.contentWidth(), width);
            // try up to six narrower widths until the panel fits above the action buttons
            Iterator iterator = new IntProgression(0, 5, 1).iterator();
            // A continue to this label reaches the loop test with anchorRect set, which ends the
            // search. Every path that falls through resets it to null and moves on to the next,
            // narrower width.
            attempts: do {
                IntIterator attemptIterator = (IntIterator) iterator;
                if (!attemptIterator.hasNext()) {
                    anchorRect = null;
                    break;
                }
                int attempt = attemptIterator.nextInt();
                // Each attempt takes off 24 dp more, e.g. at density 3 a 600 px start gives 600,
                // 528, 456 and so on.
                int targetWidth = maxWidth - dpToPx(attempt * 24);
                if (attempt > 0) {
                    aiSuggestionView.setPlacement(this.position, targetWidth);
                }
                int contentWidth = aiSuggestionView.contentWidth();
                if (contentWidth > targetWidth) {
                    anchorRect = null;
                } else {
                    int rowHeight = dpToPx(28);
                    int margin = dpToPx(8);
                    anchorRect = this.anchor;
                    InferenceResult result = frame.result;
                    if (screenWidth > 0 && screenHeight > 0) {
                        int frameWidth = frame.width;
                        if (frameWidth > 0) {
                            int frameHeight = frame.height;
                            if (frameHeight > 0) {
                                // At 90 or 270 degrees the frame's width and height swap before
                                // the comparison.
                                boolean rotated = rotation == 90 || rotation == 270;
                                int displayedWidth = rotated ? frameHeight : frameWidth;
                                int displayedHeight = rotated ? frameWidth : frameHeight;
                                // E.g. a 1600 x 720 frame at rotation 90 gives 720 / 1600 = 0.45,
                                // matching a 1080 x 2400 screen. The content plus both margins
                                // must also fit the screen width.
                                float screenHeightF = screenHeight;
                                // the frame must have the screen's aspect ratio to be mapped onto it
                                if (!(Math.abs((float) displayedWidth / displayedHeight - screenWidth / screenHeightF) > 0.02f)
                                        && (contentWidth > 0 && rowHeight > 0 && margin * 2 + contentWidth <= screenWidth)) {
                                    ArrayList controls = new ArrayList<>();
                                    for (Object o : result.objects) {
                                        Detection detection = (Detection) o;
                                        // Only usable detections of class 23 count as controls;
                                        // with none of them, this attempt gives no anchor.
                                        if (detection.classId == 23 && DetectionGeometry.isUsable(detection)) {
                                            controls.add(o);
                                        }
                                    }
                                    // controls is non-empty in this block, so each minimum and
                                    // maximum below starts from a real element.
                                    if (!controls.isEmpty()) {
                                        ArrayList controlRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(controls, 10));
                                        int controlCount = controls.size();
                                        int controlIndex = 0;
                                        while (controlIndex < controlCount) {
                                            Object o = controls.get(controlIndex);
                                            controlIndex++;
                                            controlRects.add(DetectionGeometry.toScreenRect((Detection) o, rotation, screenWidth, screenHeight, false));
                                        }
                                        Iterator topIterator = controlRects.iterator();
                                        if (!topIterator.hasNext()) {
                                            throw new NoSuchElementException();
                                        }
                                        int controlsTop = ((AnchorRect) topIterator.next()).top;
                                        while (topIterator.hasNext()) {
                                            int rectTop = ((AnchorRect) topIterator.next()).top;
                                            if (controlsTop > rectTop) {
                                                controlsTop = rectTop;
                                            }
                                        }
                                        Iterator leftIterator = controlRects.iterator();
                                        if (!leftIterator.hasNext()) {
                                            throw new NoSuchElementException();
                                        }
                                        int controlsLeft = ((AnchorRect) leftIterator.next()).left;
                                        while (leftIterator.hasNext()) {
                                            int rectLeft = ((AnchorRect) leftIterator.next()).left;
                                            if (controlsLeft > rectLeft) {
                                                controlsLeft = rectLeft;
                                            }
                                        }
                                        Iterator rightIterator = controlRects.iterator();
                                        if (!rightIterator.hasNext()) {
                                            throw new NoSuchElementException();
                                        }
                                        int controlsRight = ((AnchorRect) rightIterator.next()).right;
                                        while (rightIterator.hasNext()) {
                                            int rectRight = ((AnchorRect) rightIterator.next()).right;
                                            if (controlsRight < rectRight) {
                                                controlsRight = rectRight;
                                            }
                                        }
                                        // centre the panel over the buttons, inside the screen margins
                                        int left = RangesKt.coerceIn((controlsLeft + controlsRight) / 2 - contentWidth / 2, margin, screenWidth - contentWidth - margin);
                                        ArrayList usable = new ArrayList<>();
                                        for (Object o : CollectionsKt.plus(result.cards, result.objects)) {
                                            if (DetectionGeometry.isUsable((Detection) o)) {
                                                usable.add(o);
                                            }
                                        }
                                        ArrayList detectionRects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usable, 10));
                                        int usableCount = usable.size();
                                        int usableIndex = 0;
                                        while (usableIndex < usableCount) {
                                            Object o = usable.get(usableIndex);
                                            usableIndex++;
                                            Detection detection = (Detection) o;
                                            int classId = detection.classId;
                                            // The last argument is true only for class ids 0 to
                                            // 14.
                                            detectionRects.add(DetectionGeometry.toScreenRect(detection, rotation, screenWidth, screenHeight, classId >= 0 && classId < 15));
                                        }
                                        List obstacles = CollectionsKt.plus(detectionRects, controlRects);
                                        // The first try sits one margin above the highest control,
                                        // e.g. 2000 - 24 - 84 = 1892 at density 3.
                                        int top = controlsTop - margin - rowHeight;
                                        // The panel may rise at most a quarter of the screen
                                        // height above the controls and never above the top
                                        // margin, e.g. 2000 - 600 = 1400 on a 2400 px screen.
                                        int minTop = Math.max(margin, controlsTop - MathKt.roundToInt(0.25f * screenHeightF));
                                        // keep the previous position while it is still close and free
                                        if (anchorRect != null) {
                                            int previousBottom = anchorRect.bottom;
                                            int previousTop = anchorRect.top;
                                            int previousRight = anchorRect.right;
                                            int previousLeft = anchorRect.left;
                                            // The old rectangle is kept only if its size is the
                                            // same, its left and top are within half a margin of
                                            // the new target, it lies inside the allowed band, and
                                            // it overlaps no obstacle. Any mismatch falls through
                                            // to the upward search.
                                            if (previousRight - previousLeft == contentWidth && previousBottom - previousTop == rowHeight) {
                                                int tolerance = margin / 2;
                                                if (Math.abs(previousLeft - left) <= tolerance && Math.abs(previousTop - top) <= tolerance
                                                        && previousTop >= minTop && previousBottom <= controlsTop - tolerance) {
                                                    if (obstacles.isEmpty()) {
                                                        continue attempts;
                                                    }
                                                    int obstacleCount = obstacles.size();
                                                    int obstacleIndex = 0;
                                                    Object o;
                                                    do {
                                                        if (obstacleIndex >= obstacleCount) {
                                                            continue attempts;
                                                        }
                                                        o = obstacles.get(obstacleIndex);
                                                        obstacleIndex++;
                                                    } while (!anchorRect.intersects((AnchorRect) o));
                                                }
                                            }
                                        }
                                        // move upwards past every overlapped detection until a free row is found
                                        int obstacleTop;
                                        // A blocked row jumps to just above the highest obstacle
                                        // it overlaps, e.g. an obstacle top of 1700 gives 1700 -
                                        // 24 - 84 = 1592. Once top passes minTop, this width
                                        // fails.
                                        for (; top >= minTop; top = obstacleTop - margin - rowHeight) {
                                            anchorRect = new AnchorRect(left, top, left + contentWidth, top + rowHeight);
                                            ArrayList overlapping = new ArrayList<>();
                                            int obstacleCount = obstacles.size();
                                            int obstacleIndex = 0;
                                            while (obstacleIndex < obstacleCount) {
                                                Object o = obstacles.get(obstacleIndex);
                                                obstacleIndex++;
                                                if (anchorRect.intersects((AnchorRect) o)) {
                                                    overlapping.add(o);
                                                }
                                            }
                                            if (overlapping.isEmpty()) {
                                                // A row clear of every obstacle ends the search with
                                                // this rectangle.
                                                continue attempts;
                                            }
                                            Iterator overlapIterator = overlapping.iterator();
                                            if (!overlapIterator.hasNext()) {
                                                throw new NoSuchElementException();
                                            }
                                            obstacleTop = ((AnchorRect) overlapIterator.next()).top;
                                            while (overlapIterator.hasNext()) {
                                                int rectTop = ((AnchorRect) overlapIterator.next()).top;
                                                if (obstacleTop > rectTop) {
                                                    obstacleTop = rectTop;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    anchorRect = null;
                }
            } while (anchorRect == null);
            // Every width failed, so the overlay is removed at once.
            if (anchorRect == null) {
                hideOverlay(true);
                return;
            }
            // The window takes the width of the row actually placed, which can be narrower than
            // the one computed above.
            width = anchorRect.right - anchorRect.left;
        } else {
            anchorRect = null;
        }
        this.anchor = anchorRect;
        WindowManager.LayoutParams layoutParams = this.primaryParams;
        layoutParams.width = width;
        // Matches the 28 dp row used in the search; other positions wrap their content (-2).
        layoutParams.height = aboveActions ? dpToPx(28) : -2;
        // START or END, combined with TOP
        layoutParams.gravity = (aboveActions ? 8388611 : 8388613) | 0x30;
        layoutParams.x = anchorRect != null ? anchorRect.left : 0;
        int y;
        if (anchorRect != null) {
            y = anchorRect.top;
        } else {
            // Without an anchor the panel is centred on an 86 dp band, e.g. (2400 - 258) / 2 =
            // 1071 at density 3, and never negative.
            int scx7 = (screenHeight - dpToPx(86)) / 2;
            y = scx7 < 0 ? 0 : scx7;
        }
        layoutParams.y = y;
        int gravity = layoutParams.gravity;
        WindowManager.LayoutParams layoutParams2 = this.secondaryParams;
        layoutParams2.gravity = gravity;
        // Above the actions the handle covers the last 26 dp of the panel, which is its own width.
        layoutParams2.x = aboveActions ? layoutParams.x + width - dpToPx(26) : 0;
        layoutParams2.y = layoutParams.y;
        // The fade-in runs only on the first show after a hide or reset. Later updates snap to
        // full opacity, which also ends a fade in progress, since both animators are cancelled
        // below.
        boolean animateIn = this.animationsEnabled && !this.animatingIn;
        // Any pending hide end action now holds an older generation than the current one.
        this.showGeneration++;
        aiSuggestionView.animate().cancel();
        View view = this.handleView;
        view.animate().cancel();
        // Makes the handle touchable again; the addView or updateViewLayout below applies its
        // params.
        setFocusable(true);
        // Window alpha follows the collapsed state: 0 when collapsed, 0.8 when expanded.
        layoutParams.alpha = aiSuggestionView.collapsed ? 0.0f : 0.8f;
        service.OverlayController overlayController = this.windowManager;
        if (!this.visible) {
            if (animateIn) {
                aiSuggestionView.setAlpha(0.0f);
                aiSuggestionView.setTranslationX(dpToPx(8));
                view.setAlpha(0.0f);
            } else {
                aiSuggestionView.setAlpha(1.0f);
                aiSuggestionView.setTranslationX(0.0f);
                view.setAlpha(1.0f);
            }
            // If this throws, nothing is attached and visible stays false.
            overlayController.addView(aiSuggestionView, layoutParams);
            try {
                overlayController.addView(view, layoutParams2);
                this.visible = true;
            } catch (Throwable e) {
                // If only the handle fails, the panel is detached again so neither window stays
                // attached, and the error is rethrown.
                try {
                    overlayController.removeViewImmediate(aiSuggestionView);
                } catch (Throwable e2) {
                    ResultKt.createFailure(e2);
                }
                throw e;
            }
        } else {
            overlayController.updateViewLayout(aiSuggestionView, layoutParams);
            overlayController.updateViewLayout(view, layoutParams2);
        }
        this.animatingIn = true;
        if (animateIn) {
            ViewPropertyAnimator animator = aiSuggestionView.animate().alpha(1.0f).translationX(0.0f).setDuration(180L);
            PathInterpolator interpolator = decelerateInterpolator;
            animator.setInterpolator(interpolator).start();
            view.animate().alpha(1.0f).setDuration(180L).setInterpolator(interpolator).start();
            return;
        }
        aiSuggestionView.setAlpha(1.0f);
        aiSuggestionView.setTranslationX(0.0f);
        view.setAlpha(1.0f);
    }

    /**
     * Places the current advice again against the latest geometry, keeping previous when it still
     * fits.
     */
    public final void reposition(AnchorRect previous) {
        this.anchor = previous;
        applyState(this.state);
    }

    /**
     * Density is read once here and never refreshed.
     */
    public OverlayController(Context context, service.OverlayController overlayController, AiPosition aiPosition) {
        this.windowManager = overlayController;
        this.animationsEnabled = true;
        this.context = context.getApplicationContext();
        this.density = this.context.getResources().getDisplayMetrics().density;
        AiSuggestionView aiSuggestionView = new AiSuggestionView(this.context, new ViewCallback(this, 0));
        this.mainView = aiSuggestionView;
        this.handleView = aiSuggestionView.createToggle(new ViewCallback(this, 1));
        // 2038 is TYPE_APPLICATION_OVERLAY
        this.primaryParams = new WindowManager.LayoutParams(dpToPx(146), -2, 2038, 280, -3);
        // Flags 280 make the panel neither focusable nor touchable and lay it out in screen
        // coordinates; the handle's 264 drops only the untouchable flag, so taps reach the handle
        // alone. -3 is a translucent pixel format, and 8388661 is END | TOP.
        this.primaryParams.gravity = 8388661;
        this.primaryParams.x = 0;
        WindowManager.LayoutParams layoutParams = this.primaryParams;
        // Centred on the 86 dp band, clamped to 0 on displays shorter than it.
        int scx = (this.context.getResources().getDisplayMetrics().heightPixels - dpToPx(86)) / 2;
        if (scx < 0 ) {
            scx = 0;
        }
        layoutParams.y = scx;
        this.primaryParams.alpha = 0.8f;
        this.secondaryParams = new WindowManager.LayoutParams(dpToPx(26), dpToPx(86), 2038, 264, -3);
        this.secondaryParams.gravity = 8388661;
        this.secondaryParams.x = 0;
        WindowManager.LayoutParams layoutParams2 = this.secondaryParams;
        int scx2 = (this.context.getResources().getDisplayMetrics().heightPixels - dpToPx(86)) / 2;
        if (scx2 < 0 ) {
            scx2 = 0;
        }
        layoutParams2.y = scx2;
        this.secondaryParams.alpha = 0.8f;
        this.position = aiPosition;
        this.state = IdleRecommendations.INSTANCE;
    }
}
