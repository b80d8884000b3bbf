package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import app.ui.kit.UiComponents;

/**
 * On show, sets the dialog window width and then resets the controller.
 */
public final class DialogWidthSetter implements DialogInterface.OnShowListener {
    public final /* synthetic */ PuzzleController host;
    public final /* synthetic */ int margin;

    public DialogWidthSetter(PuzzleController puzzleController, int i) {
        this.host = puzzleController;
        this.margin = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PuzzleController puzzleController = this.host;
        Dialog dialog = puzzleController.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The width is margin + 30 dp, and the height wraps the content.
                window.setLayout(UiComponents.dpToPx(puzzleController.activity, this.margin + 30), -2);
            }
        }
        // This runs even when there is no dialog or window to resize.
        puzzleController.reset();
    }
}
