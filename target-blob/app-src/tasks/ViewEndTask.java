package tasks;

import android.view.View;

/**
 * End of a page's fade-out: the page is hidden and put back in place for its next showing.
 */
public final class ViewEndTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewEndTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
        this.view.setTranslationX(0.0f);
        this.view.setAlpha(1.0f);
    }
}
