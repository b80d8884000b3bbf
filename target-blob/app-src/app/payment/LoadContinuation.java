package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resumption value and the step label for queryOrder.
 */
public final class LoadContinuation extends ContinuationImpl {
    public final PaymentOrderManager owner;
    public Object value;
    public int label;

    public LoadContinuation(PaymentOrderManager paymentOrderManager, Continuation continuation) {
        super(continuation);
        this.owner = paymentOrderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        Object objQueryOrder = this.owner.queryOrder(this);
        // The suspended marker is returned as is, and a finished result is wrapped before
        // returning.
        if (objQueryOrder == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objQueryOrder;
        }
        return new x3.d_2(objQueryOrder);
    }
}
