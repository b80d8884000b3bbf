package app.ui2;

/** A step of the all-games hint's fade: kind 0 starts the fade-out, 1 hides the faded hint. */
public final class VisibilityRunnable implements Runnable {
    public final FadeOutView view;
    public final int kind;

    public VisibilityRunnable(FadeOutView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.view.hide();
        } else {
            this.view.setVisibility(8);
        }
    }
}
