package app.listeners;

import android.widget.CompoundButton;

import app.ui2.LoginView;

/**
 * A check box listener chosen by kind. Kind 1 is the login view's agreement box: the login view
 * keeps whether the terms are accepted.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ((LoginView) this.target).agreed = z;
    }
}
