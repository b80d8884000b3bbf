package app.payment;

import app.gateway.PayGateway;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resumption value and the step label for closeOrder.
 */
public final class CloseOrderContinuation extends ContinuationImpl {
    public final PayGateway owner;
    public Object value;
    public int label;

    public CloseOrderContinuation(PayGateway gateway, Continuation continuation) {
        super(continuation);
        this.owner = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        // Re-enters closeOrder with this object. The null argument is not taken from the caller.
        return this.owner.closeOrder(null, this);
    }
}
