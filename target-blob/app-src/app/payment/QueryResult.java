package app.payment;

/**
 * What PayGateway.query answers.
 */
public sealed interface QueryResult permits Loaded, LoadFailed {
}
