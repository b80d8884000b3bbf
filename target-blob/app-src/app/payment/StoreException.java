package app.payment;

/**
 * Checked exception with an optional message; both constructors keep no cause.
 */
public final class StoreException extends Exception {
    public StoreException() {
        super();
    }

    public StoreException(String message) {
        super(message);
    }
}
