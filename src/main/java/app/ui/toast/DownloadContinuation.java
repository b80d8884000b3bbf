package app.ui.toast;

import app.coroutines.sync.LockOwner;
import d4.c_2;

/**
 * Resume frame for UpdateManager.fetchUpdate.
 */
public final class DownloadContinuation extends c_2 {
    public LockOwner stateHolder;
    public int label;
    public Object result;
    public int bits;
    public final UpdateManager repository;

    public DownloadContinuation(UpdateManager androidUpdateRepository, c_2 contextBase) {
        super(contextBase);
        this.repository = androidUpdateRepository;
    }

    @Override
    public final Object l(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, so fetchUpdate is re-entered with this same frame instead
        // of a fresh one.
        this.bits |= Integer.MIN_VALUE;
        return this.repository.fetchUpdate(this);
    }
}
