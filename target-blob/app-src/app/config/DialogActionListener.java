package app.config;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A dialog button's action chosen by kind: kind 4 dismisses the dialog, others run their action. */
public final class DialogActionListener implements Function0 {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 4) {
            ((Dialog) this.target).dismiss();
        } else {
            ((Function0) this.target).invoke();
        }
        return Unit.INSTANCE;
    }
}
