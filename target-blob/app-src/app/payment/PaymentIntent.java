package app.payment;

/**
 * What a status check of the pending order comes to: Settled, or payment.NotFound, QueryFailed or
 * NoOrder.
 */
public interface PaymentIntent {
}
