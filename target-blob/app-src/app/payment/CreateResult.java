package app.payment;

/**
 * What PayGateway.createOrder answers.
 */
public sealed interface CreateResult permits Created, CreateFailed {
}
