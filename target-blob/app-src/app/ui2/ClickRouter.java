package app.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Routes a click to the PaywallSheet by kind: 0 starts payment, 1 closes, any other kind retries
 * and closes the dialog.
 */
public final class ClickRouter implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ PaywallSheet owner;

    public /* synthetic */ ClickRouter(PaywallSheet paywallSheet, int i) {
        this.kind = i;
        this.owner = paywallSheet;
    }

    @Override
    public final void onClick(View view) {
        PaywallSheet paywallSheet = this.owner;
        switch (this.kind) {
            case 0:
                paywallSheet.onStartPay.invoke();
                return;
            case 1:
                paywallSheet.onClose.invoke();
                return;
            default:
                paywallSheet.onRetry.invoke();
                BottomSheetDialog sheetDialog = paywallSheet.dialog;
                if (sheetDialog != null) {
                    sheetDialog.dismiss();
                }
                // The reference is cleared even when it was already null, so later code sees no
                // open dialog.
                paywallSheet.dialog = null;
                return;
        }
    }
}
