package app.ui.toast;

import d4.c_2;

/**
 * Resume frame for UpdateManager.applyResult.
 */
public final class ResolveContinuation extends c_2 {
    public UpdateAvailability previous;
    public Object result;
    public int bits;
    public final UpdateManager repository;

    public ResolveContinuation(UpdateManager androidUpdateRepository, c_2 contextBase) {
        super(contextBase);
        this.repository = androidUpdateRepository;
    }

    @Override
    public final Object l(Object $result) {
        this.result = $result;
        this.bits |= Integer.MIN_VALUE;
        // Re-enters applyResult with this frame. The sign bit set above marks it as a resume.
        return this.repository.applyResult(null, this);
    }
}
