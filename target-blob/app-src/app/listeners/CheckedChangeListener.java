package app.listeners;

import android.widget.CompoundButton;

import app.ui2.LoginView;
import kotlin.jvm.functions.Function1;

/**
 * A check box's or switch's change, chosen by kind: 1 keeps the login screen's agreement flag, 2
 * hands the new state to a callback.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.kind == 1) {
            ((LoginView) this.target).agreed = isChecked;
        } else {
            ((Function1) this.target).invoke(Boolean.valueOf(isChecked));
        }
    }
}
