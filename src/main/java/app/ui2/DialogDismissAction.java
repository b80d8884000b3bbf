package app.ui2;

import android.app.Dialog;

public final class DialogDismissAction implements k4.a_2 {
    public final int kind;
    public final PuzzleController host;

    public DialogDismissAction(PuzzleController puzzleController, int kind) {
        this.kind = kind;
        this.host = puzzleController;
    }

    @Override // k4.a_2
    public final Object a() {
        // Kind 0 dismisses the host dialog, tolerating a null dialog. Any other kind resets the
        // host.
        switch (this.kind) {
            case 0:
                Dialog dialog = this.host.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return x3.g_2.a;
            default:
                this.host.reset();
                return x3.g_2.a;
        }
    }
}
