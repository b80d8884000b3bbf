package app.payment;

/**
 * Holds the resumption value and the step label for queryOrder.
 */
public final class LoadContinuation extends d4.c_2 {
    public final PaymentOrderManager owner;
    public Object value;
    public int label;

    public LoadContinuation(PaymentOrderManager paymentOrderManager, d4.c_2 continuation) {
        super(continuation);
        this.owner = paymentOrderManager;
    }

    @Override
    public final Object l(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        Object objQueryOrder = this.owner.queryOrder(this);
        // The suspended marker is returned as is, and a finished result is wrapped before
        // returning.
        if (objQueryOrder == c4.a_2.COROUTINE_SUSPENDED) {
            return objQueryOrder;
        }
        return new x3.d_2(objQueryOrder);
    }
}
