package app.ui2;

import kotlin.jvm.functions.Function0;

/** A dialog button: its label and style, what it runs, and whether it dismisses the dialog first. */
public final class Action {
    public final String label;
    public final ActionKind kind;
    public final Function0 run;
    public final boolean dismisses;

    public Action(String label, ActionKind kind, Function0 run, boolean dismisses) {
        this.label = label;
        this.kind = kind;
        this.run = run;
        this.dismisses = dismisses;
    }
}
