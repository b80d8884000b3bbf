package app.ui2;

import android.content.Context;
import android.widget.LinearLayout;

public final class FadeOutView extends LinearLayout {

    public VisibilityRunnable pendingHide;

    /**
     * Any pending hide is cancelled first so a delayed hide cannot fire later. A view that is not
     * VISIBLE is left untouched.
     */
    public final void hide() {
        Runnable runnable = this.pendingHide;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        this.pendingHide = null;
        if (getVisibility() != 0) {
            return;
        }
        // Fades alpha to 0 over 200 ms, then runs the end action.
        animate().alpha(0.0f).setStartDelay(0L).setDuration(200L).withEndAction(new VisibilityRunnable(this, 1)).start();
    }

    public FadeOutView(Context context) {
        super(context);
    }
}
