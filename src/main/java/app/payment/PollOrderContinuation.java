package app.payment;

import app.gateway.PayGateway;

/**
 * Holds the resumption value and the step label for pollOrder.
 */
public final class PollOrderContinuation extends d4.c_2 {
    public final PayGateway owner;
    public Object value;
    public int label;

    public PollOrderContinuation(PayGateway gateway, d4.c_2 continuation) {
        super(continuation);
        this.owner = gateway;
    }

    @Override
    public final Object l(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        // Re-enters pollOrder with this object so the call continues from its stored label.
        return this.owner.pollOrder(this);
    }
}
