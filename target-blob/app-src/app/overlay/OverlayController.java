package app.overlay;

import app.coroutines.sync.ViewBuilder;
import app.pay.PayGateway;
import app.ui.builders.ScreenBuilder;
import app.ui.toast.UpdateSources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What an update prompt's buttons reach: the update repository, the download action, the message
 * toaster and the prompt-showing flag. Invoking it opens the download.
 */
public final class OverlayController implements Function0 {
    public final Object repository;
    public final UpdateSources checkSource;
    public final UpdateSources downloadSource;
    public final PayGateway gate;
    public final ScreenBuilder messages;
    public final ViewBuilder promptCallback;

    public OverlayController(Object repository, UpdateSources checkSource, UpdateSources downloadSource, PayGateway gate, ScreenBuilder messages, ViewBuilder promptCallback) {
        this.repository = repository;
        this.checkSource = checkSource;
        this.downloadSource = downloadSource;
        this.gate = gate;
        this.messages = messages;
        this.promptCallback = promptCallback;
    }

    @Override
    public final Object invoke() {
        this.gate.open();
        return Unit.INSTANCE;
    }
}
