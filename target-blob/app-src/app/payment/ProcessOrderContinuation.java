package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the payment method, player count, variant and step state for createOrder.
 */
public final class ProcessOrderContinuation extends ContinuationImpl {
    public Option paymentMethod;
    public final PaymentOrderManager owner;
    public int playerCount;
    public Object value;
    public String variant;
    public int label;

    public ProcessOrderContinuation(PaymentOrderManager paymentOrderManager, Continuation continuation) {
        super(continuation);
        this.owner = paymentOrderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the continuation as resumed for the state machine.
        this.label |= 0x80000000;
        Object outcome = this.owner.createOrder(0, null, 0, null, this);
        // The suspended marker must pass through unwrapped so the caller suspends too. Any other
        // outcome is wrapped.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new x3.d_2(outcome);
    }
}
