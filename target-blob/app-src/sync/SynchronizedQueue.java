package sync;

public final class SynchronizedQueue extends androidx.core.util.Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedQueue(int i) {
        super(i);
    }

    @Override
    public final Object acquire() {
        // Locks on the public lock field, so callers can hold it to make several calls atomic.
        synchronized (this.lock) {
            Object ret = super.acquire();
            return ret;
        }
    }

    @Override
    public final boolean release(Object obj) {
        synchronized (this.lock) {
            boolean ret = super.release(obj);
            return ret;
        }
    }
}
