package overlay;

import android.view.View;

/**
 * Deferred steps of the card-count overlay: kind 0 ends a collapse/expand, kind 1 hides the usage
 * notice, kind 2 shrinks the window once the content has faded out, kind 3 fades the content in
 * once the window has grown.
 */
public final class ApiClient implements Runnable {
    public final TrackerOverlay owner;
    public final int kind;

    public ApiClient(TrackerOverlay owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TrackerOverlay owner = this.owner;
        switch (kind) {
            case 0:
                owner.finishToggle();
                return;
            case 1:
                owner.usageNoticeView.setVisibility(View.GONE);
                owner.hideNotice = null;
                return;
            case 2:
                owner.contentContainer.setVisibility(View.GONE);
                owner.resizePanel(owner.getCurrentWidth(), owner.getPanelHeight());
                owner.finishToggle();
                return;
            default:
                owner.contentContainer.animate()
                        .alpha(1.0f)
                        .scaleX(1.0f)
                        .translationX(0.0f)
                        .setDuration(220)
                        .setInterpolator(TrackerOverlay.exitInterpolator)
                        .withEndAction(new ApiClient(owner, 0))
                        .start();
        }
    }
}
