package app.payment;

import org.json.JSONException;

/**
 * Holds the payment method, player count, variant and step state for createOrder.
 */
public final class ProcessOrderContinuation extends d4.c_2 {
    public Option paymentMethod;
    public final PaymentOrderManager owner;
    public int playerCount;
    public Object value;
    public String variant;
    public int label;

    public ProcessOrderContinuation(PaymentOrderManager paymentOrderManager, d4.c_2 continuation) {
        super(continuation);
        this.owner = paymentOrderManager;
    }

    @Override
    public final Object l(Object obj) throws JSONException {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        Object outcome = this.owner.createOrder(0, null, 0, null, this);
        // The suspended marker must pass through unwrapped so the caller suspends too. Any other
        // outcome is wrapped.
        if (outcome == c4.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new x3.d_2(outcome);
    }
}
