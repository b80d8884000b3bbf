package app.dispatch;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import app.coroutines.context.ContextFoldOp;
import app.payment.PreferenceStore;
import app.rules.Direction;
import color.AnimMath;
import com.evdador.android.capture.ScreenCaptureService;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcher;
import model.AiPosition;
import model.CardOrder;
import overlay.OverlayController;
import overlay.SupertrackerPanel;
import overlay.TableGeometry;
import overlay.TrackerOverlay;
import tracking.state.TrackingSnapshot;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on a receiver and an argument.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(); values 1 to 3 and 5 to 7 have their own cases, and any other value
     * resumes a continuation. Kinds 0 and 4 stand in QueueTasks.
     */
    public final int kind;

    public final Object receiver;

    public final Object argument;

    public TaskRunner(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object receiver = this.receiver;
        Object argument = this.argument;
        // Each case casts receiver and argument to the types its kind expects, so a mismatched
        // pair throws ClassCastException.
        switch (kind) {
            case 1:
                ScreenCaptureService screenCaptureService = (ScreenCaptureService) receiver;
                TableGeometry tableGeometry = (TableGeometry) argument;
                TrackerOverlay trackerOverlay = screenCaptureService.overlay;
                // With no overlay, or an overlay that is not shown, the new geometry is dropped.
                if (trackerOverlay != null) {
                    OverlayController overlayController = trackerOverlay.adviceOverlay;
                    if (trackerOverlay.shown) {
                        Object result;
                        // Failures become a Result instead of propagating, so a positioning error
                        // resets the advice overlay and is logged rather than escaping run().
                        try {
                            overlayController.getClass();
                            overlayController.geometry = tableGeometry;
                            // Only the above-actions position is re-anchored against the new
                            // geometry.
                            if (overlayController.position == AiPosition.ABOVE_ACTIONS) {
                                overlayController.reposition(overlayController.anchor);
                            }
                            result = Unit.INSTANCE;
                        } catch (Throwable throwable) {
                            result = ResultKt.createFailure(throwable);
                        }
                        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                        if (error != null) {
                            overlayController.resetOverlay();
                            Log.w("SuperTrackerOverlay", "无法定位 AI 建议悬浮窗", error);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ScreenCaptureService screenCaptureService2 = (ScreenCaptureService) receiver;
                String text = (String) argument;
                TrackerOverlay trackerOverlay2 = screenCaptureService2.overlay;
                if (trackerOverlay2 != null) {
                    TextView textView = trackerOverlay2.captureInterferenceView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("captureInterferenceView");
                        throw null;
                    }
                    // Null text shows an empty string and hides the view; 8 is GONE and 0 is
                    // VISIBLE.
                    textView.setText(text == null ? "" : text);
                    View view = trackerOverlay2.captureInterferenceView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("captureInterferenceView");
                        throw null;
                    }
                    view.setContentDescription(text);
                    View view2 = trackerOverlay2.captureInterferenceView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("captureInterferenceView");
                        throw null;
                    }
                    view2.setVisibility(text != null ? 0 : 8);
                    return;
                }
                return;
            case 3:
                ((ResourcesCompat.FontCallback) receiver).onFontRetrieved((Typeface) argument);
                return;
            case 5:
                String key = (String) receiver;
                TrackerOverlay trackerOverlay3 = (TrackerOverlay) argument;
                SharedPreferences sharedPreferences = trackerOverlay3.settingsPrefs;
                PreferenceStore preferenceStore = trackerOverlay3.dataStore;
                // A null key matches no setting and changes nothing.
                if (key != null) {
                    switch (key) {
                        // A position change only needs the last snapshot redrawn; with no snapshot
                        // yet, nothing happens.
                        case "ai_recommendation_position":
                            TrackingSnapshot trackingSnapshot = trackerOverlay3.snapshot;
                            if (trackingSnapshot != null) {
                                trackerOverlay3.updateSnapshot(trackingSnapshot);
                                return;
                            }
                            return;
                        case "counter_mode":
                            trackerOverlay3.rules = preferenceStore.getCounterMode();
                            TrackingSnapshot trackingSnapshot2 = trackerOverlay3.snapshot;
                            if (trackingSnapshot2 != null) {
                                trackerOverlay3.updateSnapshot(trackingSnapshot2);
                                return;
                            }
                            return;
                        case "manual_reset":
                            // Defaults to false, which keeps the reset action hidden.
                            boolean manualReset = sharedPreferences.getBoolean("manual_reset", false);
                            trackerOverlay3.manualReset = manualReset;
                            SupertrackerPanel supertrackerPanel = trackerOverlay3.table;
                            if (supertrackerPanel != null) {
                                supertrackerPanel.getManualResetAction().setVisibility(manualReset ? 0 : 8);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("table");
                                throw null;
                            }
                        case "auto_snap_overlay":
                            // Auto snap defaults to on. Turning it off cancels any running snap
                            // animation and saves the current position. Turning it on snaps the
                            // bubble when collapsed and shown, otherwise the panel.
                            boolean autoSnap = sharedPreferences.getBoolean("auto_snap_overlay", true);
                            trackerOverlay3.autoSnap = autoSnap;
                            if (!autoSnap) {
                                trackerOverlay3.cancelAnimation();
                                trackerOverlay3.savePosition();
                                return;
                            } else if (trackerOverlay3.collapsed && trackerOverlay3.shown) {
                                trackerOverlay3.snapBubble();
                                return;
                            } else {
                                trackerOverlay3.snapPanel(trackerOverlay3.shown);
                                return;
                            }
                        // These keys fall through to rebuild the whole CardOrder after the switch,
                        // because it bundles card order, seat order and the hide-self-plays flag
                        // together.
                        case "seat_order":
                        case "card_order":
                        case "hide_self_plays":
                            break;
                        default:
                            return;
                    }
                    preferenceStore.getClass();
                    trackerOverlay3.cardOrder = new CardOrder(preferenceStore.readOrderedList("card_order", CardOrder.DEFAULT_CARD_ORDER, new ContextFoldOp(4)), preferenceStore.getSeatOrder(), preferenceStore.prefs.getBoolean("hide_self_plays", false));
                    TrackingSnapshot trackingSnapshot3 = trackerOverlay3.snapshot;
                    if (trackingSnapshot3 != null) {
                        trackerOverlay3.updateSnapshot(trackingSnapshot3);
                        return;
                    }
                }
                return;
            case 6:
                ImageView imageView = (ImageView) receiver;
                Direction direction = (Direction) argument;
                imageView.setImageResource(AnimMath.directionIcon(direction));
                imageView.setContentDescription(AnimMath.directionLabel(direction) + "方向示意图");
                // Fades the icon in to full opacity over 150 ms.
                imageView.animate().alpha(1.0f).setDuration(150L).start();
                return;
            case 7:
                View view3 = (View) receiver;
                Drawable drawable = (Drawable) argument;
                // Skipped when the drawable is null or is no longer the view's foreground.
                // jumpToCurrentState ends pending state-change animations at once.
                if (view3.getForeground() != drawable || drawable == null) {
                    return;
                }
                drawable.jumpToCurrentState();
                return;
            // Any kind outside 1 to 7 lands here.
            default:
                ((CancellableContinuation) receiver).resumeUndispatched((HandlerDispatcher) argument, Unit.INSTANCE);
                return;
        }
    }
}
