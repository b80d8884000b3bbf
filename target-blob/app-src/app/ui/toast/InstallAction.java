package app.ui.toast;

import app.coroutines.sync.ViewBuilder;
import app.overlay.OverlayController;
import app.pay.PayGateway;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button action for the optional-update prompt. Kind 0 records the decision and clears the prompt
 * flag, and any other kind also opens the download.
 */
public final class InstallAction implements Function0 {
    public final int kind;
    public final OverlayController helper;
    public final OptionalUpdate update;

    public InstallAction(OverlayController androidUpdateInteractionController, OptionalUpdate optionalUpdate, int kind) {
        this.kind = kind;
        this.helper = androidUpdateInteractionController;
        this.update = optionalUpdate;
    }

    @Override
    public final Object invoke() {
        // Every branch records the decision before clearing the prompt flag. The download opens
        // last.
        switch (this.kind) {
            case 0:
                {
                    OverlayController helper = this.helper;
                    ((UpdateManager) helper.repository).recordOptionalDecision(this.update);
                    ((ViewBuilder) helper.promptCallback).invoke(Boolean.FALSE);
                    break;
                }
            default:
                {
                    OverlayController helper = this.helper;
                    ((UpdateManager) helper.repository).recordOptionalDecision(this.update);
                    ((ViewBuilder) helper.promptCallback).invoke(Boolean.FALSE);
                    ((PayGateway) helper.gate).open();
                    break;
                }
        }
        return (Unit.INSTANCE);
    }
}
