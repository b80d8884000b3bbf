package sync;

public final class SynchronizedQueue extends BaseQueue {
    public final Object lock = new Object();

    public SynchronizedQueue(int i) {
        super(i);
    }

    @Override
    public final Object poll() {
        // Locks on the public lock field, so callers can hold it to make several calls atomic.
        synchronized (this.lock) {
            Object ret = super.poll();
            return ret;
        }
    }

    @Override
    public final boolean offer(Object obj) {
        synchronized (this.lock) {
            boolean ret = super.offer(obj);
            return ret;
        }
    }
}
