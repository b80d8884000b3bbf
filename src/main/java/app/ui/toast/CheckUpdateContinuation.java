package app.ui.toast;

import app.coroutines.sync.LockOwner;
import d4.c_2;

/**
 * Resume frame for UpdateManager.checkForUpdate. It always re-enters with false as the first
 * argument.
 */
public final class CheckUpdateContinuation extends c_2 {
    public boolean started;
    public LockOwner continuation;
    public int index;
    public Object result;
    public int state;
    public final UpdateManager repository;

    public CheckUpdateContinuation(UpdateManager androidUpdateRepository, c_2 contextBase) {
        super(contextBase);
        this.repository = androidUpdateRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so checkForUpdate is re-entered with this same frame
        // instead of a fresh one.
        this.state |= Integer.MIN_VALUE;
        return this.repository.checkForUpdate(false, this);
    }
}
