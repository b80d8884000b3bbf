package overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import kotlin.jvm.internal.Ref;

/**
 * Drags the card-count overlay: the bubble while collapsed, otherwise the whole panel. A touch
 * that moves less than the touch slop is a tap and clicks the view. On release the overlay snaps
 * to the nearest corner when auto snap is on; the position is saved either way.
 */
public final class DragListener implements View.OnTouchListener {
    public final TrackerOverlay owner;
    public final Ref.FloatRef downX;
    public final Ref.FloatRef downY;
    public final Ref.BooleanRef pressed;
    public final View view;
    public final Ref.IntRef windowX;
    public final Ref.IntRef windowY;
    public final Ref.BooleanRef dragging;

    public DragListener(TrackerOverlay owner, Ref.FloatRef downX, Ref.FloatRef downY, Ref.BooleanRef pressed, View view,
                        Ref.IntRef windowX, Ref.IntRef windowY, Ref.BooleanRef dragging) {
        this.owner = owner;
        this.downX = downX;
        this.downY = downY;
        this.pressed = pressed;
        this.view = view;
        this.windowX = windowX;
        this.windowY = windowY;
        this.dragging = dragging;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TrackerOverlay owner = this.owner;
        WindowManager.LayoutParams params = owner.collapsed ? owner.buttonParams : owner.panelParams;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                owner.cancelAnimation();
                downX.element = event.getRawX();
                downY.element = event.getRawY();
                windowX.element = params.x;
                windowY.element = params.y;
                pressed.element = true;
                dragging.element = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pressed.element || owner.animating) {
                    return true;
                }
                float dx = event.getRawX() - downX.element;
                float dy = event.getRawY() - downY.element;
                if (!dragging.element && Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging.element = true;
                }
                if (dragging.element) {
                    params.x = windowX.element + Math.round(dx);
                    params.y = windowY.element + Math.round(dy);
                    if (owner.collapsed) {
                        // The collapsed panel follows the bubble it sits under.
                        owner.snapToEdge();
                    } else {
                        owner.clampPanelPosition();
                        owner.relayout();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pressed.element) {
                    return true;
                }
                pressed.element = false;
                if (!dragging.element) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        view.performClick();
                    }
                    return true;
                }
                dragging.element = false;
                if (!owner.autoSnap) {
                    owner.savePosition();
                } else if (owner.collapsed) {
                    owner.snapBubble();
                } else {
                    owner.snapPanel(true);
                }
                return true;
            default:
                return false;
        }
    }
}
