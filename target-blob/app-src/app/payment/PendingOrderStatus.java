package app.payment;

/**
 * An event of PaymentOrderManager.eventFlow: PurchaseSucceeded or ClosedResult.
 */
public interface PendingOrderStatus {
}
