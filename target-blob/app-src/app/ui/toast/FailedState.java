package app.ui.toast;

/**
 * Resolve result for a failed lookup. Equality and hash depend only on reason.
 */
public final class FailedState implements UpdateResult {
    public final FailureReason reason;

    public FailedState(FailureReason failureReason) {
        this.reason = failureReason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        FailedState other = (FailedState) obj;
        return this.reason == other.reason;
    }

    /**
     * Throws if reason is null, because the constructor does not check it.
     */
    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + this.reason + ")";
    }
}
