package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Exposes System.currentTimeMillis as a no-argument function. Wall-clock time can jump if the
 * device clock changes.
 */
public final class CurrentTimeMillisRef extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisRef CLOCK = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        // Returns a boxed Long, so callers must unbox it.
        return Long.valueOf(System.currentTimeMillis());
    }
}
