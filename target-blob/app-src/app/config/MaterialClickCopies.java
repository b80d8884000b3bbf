package app.config;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.q_2;

/**
 * The rest of ActionClickListener: its kinds 1 and 3 to 5, copies of Material's click lambdas for
 * the date picker and the text field's clear, dropdown and password end icons.
 */
public final class MaterialClickCopies implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MaterialClickCopies(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                ((q_2) obj).G();
                throw null;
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
            default:
                return;
        }
    }
}
