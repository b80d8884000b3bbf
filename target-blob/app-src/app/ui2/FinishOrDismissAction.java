package app.ui2;

import android.view.View;

import com.evdador.android.ui.DetailActivity;

/**
 * Kinds 0 and 1 both close the activity; any other kind refreshes the login view.
 */
public final class FinishOrDismissAction implements View.OnClickListener {

    public final int kind;
    public final DetailActivity activity;

    public FinishOrDismissAction(DetailActivity detailActivity, int i) {
        this.kind = i;
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = DetailActivity.INITIAL_STATE;
                this.activity.finish();
                break;
            case 1:
                int i2 = DetailActivity.INITIAL_STATE;
                this.activity.finish();
                break;
            default:
                LoginView loginView = this.activity.loginView;
                if (loginView != null) {
                    // Each call is skipped when loginView is null, and clearCode runs before
                    // showPhoneStep.
                    loginView.clearCode();
                }
                LoginView loginView2 = this.activity.loginView;
                if (loginView2 != null) {
                    loginView2.showPhoneStep();
                    break;
                }
                break;
        }
    }
}
