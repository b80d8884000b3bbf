package app.ui.toast;

import l4.h_2;
import k4.a_2;

/**
 * Function object for System.currentTimeMillis; a() returns the current wall-clock time in
 * milliseconds, boxed as a Long.
 */
public final class CurrentTimeMillisFunction extends h_2 implements a_2 {
    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object a() {
        return System.currentTimeMillis();
    }

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
