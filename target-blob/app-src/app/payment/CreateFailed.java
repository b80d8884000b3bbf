package app.payment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A creation failure carrying a message. Its toString prints "Failed", the same as LoadFailed.
 */
public final class CreateFailed implements CreateResult {
    public final String message;

    public CreateFailed(String message) {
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
        if (obj instanceof CreateFailed) {
            // Messages are compared by content, and a null message only equals another null.
            return Intrinsics.areEqual(this.message, ((CreateFailed) obj).message);
        }
        return false;
    }
}
