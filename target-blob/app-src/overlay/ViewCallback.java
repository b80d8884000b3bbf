package overlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tap on the AI panel's toggle (kind 0) or on its handle window (kind 1): both flip the panel.
 */
public final class ViewCallback implements Function0 {
    public final OverlayController controller;
    public final int kind;

    public ViewCallback(OverlayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                controller.toggleExpanded();
                return Unit.INSTANCE;
            default:
                controller.toggleExpanded();
                return Unit.INSTANCE;
        }
    }
}
