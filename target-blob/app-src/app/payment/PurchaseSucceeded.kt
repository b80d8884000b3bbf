package app.payment

/** The pending order was paid. */
object PurchaseSucceeded : PendingOrderStatus
