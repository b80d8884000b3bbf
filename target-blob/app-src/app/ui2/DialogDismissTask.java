package app.ui2;

import android.app.Dialog;

/**
 * On success this closes the dialog and then calls the navigator. On failure it resets the puzzle
 * for another try.
 */
public final class DialogDismissTask implements Runnable {
    public final boolean success;
    public final PuzzleController host;

    public DialogDismissTask(boolean success, PuzzleController host) {
        this.success = success;
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.success) {
            Dialog dialog = this.host.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.host.navigator.invoke();
            return;
        }
        this.host.reset();
    }
}
