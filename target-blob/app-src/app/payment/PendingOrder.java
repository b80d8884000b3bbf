package app.payment;

import kotlin.jvm.internal.Intrinsics;

/**
 * An unpaid order as persisted by PreferenceStore. amountFen is in hundredths of a yuan, for
 * example 1999 means 19.99.
 */
public final class PendingOrder {
    public final int amountFen;
    public final long createdAtMillis;
    public final Option method;
    public final String orderId;
    public final String payQrCode;
    public final String payUrl;
    public final String productName;

    public PendingOrder(String orderId, String productName, int amountFen, Option method, String payQrCode, String payUrl, long createdAtMillis) {
        // Only productName and method are null-checked. The remaining references are stored as
        // given.
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(method, "method");
        this.orderId = orderId;
        this.productName = productName;
        this.amountFen = amountFen;
        this.method = method;
        this.payQrCode = payQrCode;
        this.payUrl = payUrl;
        this.createdAtMillis = createdAtMillis;
    }

    public String toString() {
        return "PendingOrder(orderId=" + this.orderId + ", productName=" + this.productName + ", amountFen=" + this.amountFen + ", method=" + this.method + ", payQrCode=" + this.payQrCode + ", payUrl=" + this.payUrl + ", createdAtMillis=" + this.createdAtMillis + ")";
    }

    public int hashCode() {
        return (((((((((((this.orderId.hashCode() * 31) + this.productName.hashCode()) * 31) + this.amountFen) * 31) + this.method.hashCode()) * 31) + this.payQrCode.hashCode()) * 31) + this.payUrl.hashCode()) * 31) + Long.hashCode(this.createdAtMillis);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingOrder)) {
            return false;
        }
        PendingOrder pendingOrder = (PendingOrder) obj;
        if (!Intrinsics.areEqual(this.orderId, pendingOrder.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, pendingOrder.productName)) {
            return false;
        }
        if (this.amountFen != pendingOrder.amountFen) {
            return false;
        }
        // The method is compared by reference.
        if (this.method != pendingOrder.method) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payQrCode, pendingOrder.payQrCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payUrl, pendingOrder.payUrl)) {
            return false;
        }
        // All seven fields take part in equality, including creation time, so re-saving with a new
        // timestamp makes the orders unequal.
        return this.createdAtMillis == pendingOrder.createdAtMillis;
    }
}
