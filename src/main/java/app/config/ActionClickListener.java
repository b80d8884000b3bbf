package app.config;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.q_2;
import com.evdador.android.MainActivity;

import app.guide.GuideView2;
import app.ui2.LoginView;
import app.ui2.MenuItemAction;
import app.ui2.ServiceQrView;
import app.ui2.TrackingControlPanel;
import app.widget.CodeInputView;
import overlay.SupertrackerPanel;

/**
 * One listener class serves many unrelated views. kind picks the branch, and target must be the
 * type that branch casts to, or the click throws ClassCastException.
 */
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
        // default branch.
        switch (i) {
            case 0:
                final MainActivity mainActivity = (MainActivity) obj;
                int i2 = MainActivity.CLASS_INIT;
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/privacy")));
                return;
            case 1:
                ((q_2) obj).G();
                throw null;
            case 2:
                ((SupertrackerPanel) obj).listener.a();
                return;
            case 3:
                s2.d_2 searchField = (s2.d_2) obj;
                EditText editText = searchField.i;
                // With no field present the click does nothing, and the follow-up call is skipped
                // as well.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchField.p();
                    return;
                }
                return;
            case 4:
                ((s2.j) obj).t();
                return;
            case 5:
                s2.u_2 passwordToggle = (s2.u_2) obj;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // The caret position is read before the transformation method is swapped, so
                    // it can be put back afterwards. A negative value means there is no selection,
                    // and it is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.f;
                    // Masked text becomes plain. Anything else, including no transformation at
                    // all, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(null);
                    } else {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.p();
                    return;
                }
                return;
            case 6:
                final ServiceQrView serviceQrView = (ServiceQrView) obj;
                // load() runs only while loading is true; otherwise the click is ignored.
                if (serviceQrView.loading) {
                    serviceQrView.load();
                    return;
                }
                return;
            case 7:
                ((TrackingControlPanel) obj).showAllGamesDialog();
                return;
            case 8:
                ((MenuItemAction) obj).perform();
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
                ((MenuItemAction) obj).perform();
                return;
            default:
                ((GuideView2) obj).callback.a();
                return;
        }
    }
}
