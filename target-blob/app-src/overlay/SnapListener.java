package overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a snap animation: puts the bubble (kind 0) or the panel (kind 1) exactly on its target,
 * lays the other window out around it and saves the position.
 */
public final class SnapListener extends AnimatorListenerAdapter {
    public final TrackerOverlay owner;
    public final OrderStore target;
    public final int kind;

    public SnapListener(TrackerOverlay owner, OrderStore target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.animator = null;
        switch (kind) {
            case 0:
                owner.buttonParams.x = target.x;
                owner.buttonParams.y = target.y;
                owner.snapToEdge();
                owner.savePosition();
                return;
            default:
                owner.panelParams.x = target.x;
                owner.panelParams.y = target.y;
                owner.updateBubbleAnchor();
                owner.relayout();
                owner.savePosition();
        }
    }
}
