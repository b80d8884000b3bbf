package payment

import app.payment.PaymentIntent

/** The order is still unpaid on the server. */
object NotFound : PaymentIntent

/** The status could not be read. */
object QueryFailed : PaymentIntent

/** There is no pending order to check. */
object NoOrder : PaymentIntent
