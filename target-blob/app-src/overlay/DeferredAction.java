package overlay;

/**
 * Delayed step of the AI overlay that only runs if nothing newer happened since it was queued:
 * kind 0 removes the windows after the hide fade, kind 1 drops the panel alpha after a collapse.
 */
public final class DeferredAction implements Runnable {
    public final int generation;
    public final OverlayController controller;
    public final int kind;

    public DeferredAction(int generation, OverlayController controller, int kind) {
        this.generation = generation;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (controller.showGeneration == generation) {
                    controller.removeViews();
                }
                return;
            default:
                if (controller.stateGeneration == generation) {
                    controller.setDimmed(false);
                }
        }
    }
}
