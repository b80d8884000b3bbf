/*
 * Dispatches view clicks by an integer kind to one of several screen objects, so one listener
 * class serves many buttons. The constructor stores a kind and a target. onClick casts the target
 * to the type that kind expects and calls one action on it. The pair must therefore match: a
 * target of the wrong type fails with a ClassCastException only when the view is clicked.
 */
package app.config;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evdador.android.MainActivity;

import app.guide.GuideView2;
import app.ui2.LoginView;
import app.ui2.MenuItemAction;
import app.ui2.ServiceQrView;
import app.ui2.TrackingControlPanel;
import app.widget.CodeInputView;
import overlay.SupertrackerPanel;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 8 and 12 run the same action. Any kind not listed here, not only 13, falls to the
        // default branch. Kinds 1 and 3 to 5, copies of Material's own click lambdas, stand in
        // MaterialClickCopies.
        switch (i) {
            case 0:
                final MainActivity mainActivity = (MainActivity) obj;
                int i2 = MainActivity.CLASS_INIT;
                // Opens the policy page through an implicit ACTION_VIEW intent, which another app
                // resolves. ConsentDialogContent attaches kind 0 to the policy line of the consent
                // sheet, with the activity as target.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/privacy")));
                return;
            case 2:
                ((SupertrackerPanel) obj).listener.invoke();
                return;
            case 6:
                final ServiceQrView serviceQrView = (ServiceQrView) obj;
                // load() runs only after a failed load; otherwise the click is ignored.
                if (serviceQrView.loadFailed) {
                    serviceQrView.load();
                    return;
                }
                return;
            case 7:
                ((TrackingControlPanel) obj).showAllGamesDialog();
                return;
            case 8:
                ((MenuItemAction) obj).invoke();
                return;
            case 9:
                ((LoginView) obj).showPhoneStep();
                return;
            case 10:
                ((Dialog) obj).dismiss();
                return;
            case 11:
                ((CodeInputView) obj).focusInput();
                return;
            case 12:
                ((MenuItemAction) obj).invoke();
                return;
            default:
                ((GuideView2) obj).callback.invoke();
                return;
        }
    }
}
