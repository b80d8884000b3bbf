package app.payment;

import app.gateway.PayGateway;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resumption value and the step label for the createOrder state machine.
 */
public final class CreateOrderContinuation extends ContinuationImpl {
    public final PayGateway owner;
    public Object value;
    public int label;

    public CreateOrderContinuation(PayGateway gateway, Continuation continuation) {
        super(continuation);
        this.owner = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        // Re-enters createOrder with this object. The 0 and null arguments are not read from the
        // caller here.
        return this.owner.createOrder(0, null, this);
    }
}
