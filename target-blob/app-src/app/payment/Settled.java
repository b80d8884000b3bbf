package app.payment;

/**
 * Intent that carries only an OrderStatus.
 */
public final class Settled implements PaymentIntent {
    public final OrderStatus status;

    public Settled(OrderStatus orderStatus) {
        this.status = orderStatus;
    }

    public String toString() {
        return "Settled(status=" + status + ")";
    }

    public int hashCode() {
        return status.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Settled) {
            // Status is compared by reference, and hashCode hashes the same field.
            return status == ((Settled) obj).status;
        }
        return false;
    }
}
