package overlay;

/**
 * End of the AI panel's collapse (kind 0) or expand (kind 1) fade: settles the container unless a
 * later toggle took over.
 */
public final class DeferredRunnable implements Runnable {
    public final int extra;
    public final AiSuggestionView view;
    public final int kind;

    public DeferredRunnable(int extra, AiSuggestionView view, int kind) {
        this.extra = extra;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (view.extra == extra) {
                    view.updateVisibility();
                }
                return;
            default:
                if (view.extra == extra) {
                    view.updateVisibility();
                }
        }
    }
}
