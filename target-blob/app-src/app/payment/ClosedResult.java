package app.payment;

/**
 * Result wrapper that carries only an OrderStatus.
 */
public final class ClosedResult implements PendingOrderStatus {
    public final OrderStatus status;

    public ClosedResult(OrderStatus orderStatus) {
        this.status = orderStatus;
    }

    public String toString() {
        return "Closed(status=" + status + ")";
    }

    public int hashCode() {
        return status.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ClosedResult) {
            // Status is compared by reference, and hashCode uses the same field.
            return status == ((ClosedResult) obj).status;
        }
        return false;
    }
}
