package app.payment;

/**
 * Holds the order, the resumption value and the step label for refreshStatus.
 */
public final class FetchContinuation extends d4.c_2 {
    public PendingOrder order;
    public final PaymentOrderManager owner;
    public Object value;
    public int label;

    public FetchContinuation(PaymentOrderManager paymentOrderManager, d4.c_2 continuation) {
        super(continuation);
        this.owner = paymentOrderManager;
    }

    @Override
    public final Object l(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        // Re-enters refreshStatus with this object. The null argument is not taken from the
        // caller.
        return this.owner.refreshStatus(null, this);
    }
}
