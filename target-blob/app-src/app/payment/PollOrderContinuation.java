package app.payment;

import app.gateway.PayGateway;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resumption value and the step label for query.
 */
public final class PollOrderContinuation extends ContinuationImpl {
    public final PayGateway owner;
    public Object value;
    public int label;

    public PollOrderContinuation(PayGateway gateway, Continuation continuation) {
        super(continuation);
        this.owner = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        // Re-enters query with this object so the call continues from its stored label.
        return this.owner.query(this);
    }
}
