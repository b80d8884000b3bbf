package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the order, the resumption value and the step label for refreshStatus.
 */
public final class FetchContinuation extends ContinuationImpl {
    public PendingOrder order;
    public final PaymentOrderManager owner;
    public Object value;
    public int label;

    public FetchContinuation(PaymentOrderManager paymentOrderManager, Continuation continuation) {
        super(continuation);
        this.owner = paymentOrderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        // Re-enters refreshStatus with this object. The null argument is not taken from the
        // caller.
        return this.owner.refreshStatus(null, this);
    }
}
