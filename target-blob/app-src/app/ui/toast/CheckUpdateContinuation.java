package app.ui.toast;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Resume frame for UpdateManager.checkForUpdate. It always re-enters with false as the first
 * argument.
 */
public final class CheckUpdateContinuation extends ContinuationImpl {
    public boolean started;
    public Mutex continuation;
    public int index;
    public Object result;
    public int state;
    public final UpdateManager repository;

    public CheckUpdateContinuation(UpdateManager androidUpdateRepository, Continuation contextBase) {
        super(contextBase);
        this.repository = androidUpdateRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so checkForUpdate is re-entered with this same frame
        // instead of a fresh one.
        this.state |= Integer.MIN_VALUE;
        return this.repository.checkForUpdate(false, this);
    }
}
