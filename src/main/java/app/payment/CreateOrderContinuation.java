package app.payment;

import app.gateway.PayGateway;

import org.json.JSONException;

/**
 * Holds the resumption value and the step label for the createOrder state machine.
 */
public final class CreateOrderContinuation extends d4.c_2 {
    public final PayGateway owner;
    public Object value;
    public int label;

    public CreateOrderContinuation(PayGateway gateway, d4.c_2 continuation) {
        super(continuation);
        this.owner = gateway;
    }

    @Override
    public final Object l(Object obj) throws JSONException {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        // Re-enters createOrder with this object. The 0 and null arguments are not read from the
        // caller here.
        return this.owner.createOrder(0, null, this);
    }
}
