package app.ui2;

import android.view.View;

/**
 * A fading view's posted steps: kind 0 starts the fade-out of a FadeOutView, kind 1 ends it by
 * hiding the view and restoring its alpha.
 */
public final class VisibilityRunnable implements Runnable {
    public final View view;
    public final int kind;

    public VisibilityRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((FadeOutView) this.view).hide();
            return;
        }
        this.view.setVisibility(View.GONE);
        this.view.setAlpha(1.0f);
    }
}
