package app.ui.toast;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Resume frame for UpdateManager.fetchUpdate.
 */
public final class DownloadContinuation extends ContinuationImpl {
    public Mutex stateHolder;
    public int label;
    public Object result;
    public int bits;
    public final UpdateManager repository;

    public DownloadContinuation(UpdateManager androidUpdateRepository, Continuation contextBase) {
        super(contextBase);
        this.repository = androidUpdateRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, so fetchUpdate is re-entered with this same frame instead
        // of a fresh one.
        this.bits |= Integer.MIN_VALUE;
        return this.repository.fetchUpdate(this);
    }
}
