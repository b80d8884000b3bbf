package app.payment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A successful creation result. Two results with the same order id but different pay links are not
 * equal.
 */
public final class Created implements CreateResult {
    public final String orderId;
    public final String payQrCode;
    public final String payUrl;

    public Created(String orderId, String payQrCode, String payUrl) {
        this.orderId = orderId;
        this.payQrCode = payQrCode;
        this.payUrl = payUrl;
    }

    public String toString() {
        return "Created(orderId=" + this.orderId + ", payQrCode=" + this.payQrCode + ", payUrl=" + this.payUrl + ")";
    }

    public int hashCode() {
        // The hash combines all three fields in the same order used by equals.
        return (((this.orderId.hashCode() * 31) + this.payQrCode.hashCode()) * 31) + this.payUrl.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Created)) {
            return false;
        }
        Created created = (Created) obj;
        if (!Intrinsics.areEqual(this.orderId, created.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payQrCode, created.payQrCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.payUrl, created.payUrl);
    }
}
