package app.ui.toast;

import app.pay.PayGateway;
import kotlin.jvm.internal.Intrinsics;

/**
 * Created only when createEndpoints built both URLs. It holds the status and download endpoints.
 */
public final class Enabled {
    public final PayGateway endpoints;

    public Enabled(PayGateway endpoints) {
        this.endpoints = endpoints;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Enabled)) {
            return false;
        }
        return Intrinsics.areEqual(this.endpoints, ((Enabled) obj).endpoints);
    }

    /**
     * Throws if endpoints is null, because the constructor does not check it.
     */
    @Override
    public final int hashCode() {
        return this.endpoints.hashCode();
    }

    @Override
    public final String toString() {
        return "Enabled(endpoints=" + this.endpoints + ")";
    }
}
