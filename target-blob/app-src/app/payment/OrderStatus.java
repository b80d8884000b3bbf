package app.payment;

/**
 * An order's state on the server, in the order PurchaseStateCollector's messages follow.
 */
public enum OrderStatus {
    CREATED,
    PAID,
    EXPIRED,
    FAILED,
    REFUNDED
}
