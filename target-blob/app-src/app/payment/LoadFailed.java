package app.payment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A load failure carrying a message. Its toString prints "Failed", the same as CreateFailed.
 */
public final class LoadFailed implements QueryResult {
    public final String message;

    public LoadFailed(String message) {
        this.message = message;
    }

    public String toString() {
        return "Failed(message=" + this.message + ")";
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoadFailed) {
            // Messages are compared by content, and a null message only equals another null.
            return Intrinsics.areEqual(this.message, ((LoadFailed) obj).message);
        }
        return false;
    }
}
