package app.ui2;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0 {
    public final int kind;
    public final PuzzleController host;

    public DialogDismissAction(PuzzleController puzzleController, int kind) {
        this.kind = kind;
        this.host = puzzleController;
    }

    @Override
    public final Object invoke() {
        // Kind 0 dismisses the host dialog, tolerating a null dialog. Any other kind resets the
        // host.
        switch (this.kind) {
            case 0:
                Dialog dialog = this.host.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                this.host.reset();
                return Unit.INSTANCE;
        }
    }
}
