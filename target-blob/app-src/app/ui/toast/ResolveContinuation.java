package app.ui.toast;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for UpdateManager.applyResult.
 */
public final class ResolveContinuation extends ContinuationImpl {
    public UpdateAvailability previous;
    public Object result;
    public int bits;
    public final UpdateManager repository;

    public ResolveContinuation(UpdateManager androidUpdateRepository, Continuation contextBase) {
        super(contextBase);
        this.repository = androidUpdateRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.bits |= Integer.MIN_VALUE;
        // Re-enters applyResult with this frame. The sign bit set above marks it as a resume.
        return this.repository.applyResult(null, this);
    }
}
