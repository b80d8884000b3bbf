package app.ui2;

import android.content.DialogInterface;

/**
 * Shared dismiss listener. Kind 0 expects a PuzzleController, kind 1 a DialogBuilder, and any
 * other kind a PaywallSheet. A mismatched target fails its cast.
 */
public final class DismissRouter implements DialogInterface.OnDismissListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ DismissRouter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                PuzzleController puzzleController = (PuzzleController) this.target;
                // A null token removes every pending callback and message, so nothing posted runs
                // after the dialog is gone.
                puzzleController.handler.removeCallbacksAndMessages(null);
                puzzleController.tracker.invoke();
                return;
            case 1:
                ((DialogBuilder) this.target).defaultAction.invoke();
                return;
            default:
                ((PaywallSheet) this.target).onPayCloseClick.invoke();
                return;
        }
    }
}
