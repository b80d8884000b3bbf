package tracking.state;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerUiAction {
    public final long id;
    public final String code;
    public final String message;

    public TrackerUiAction(long id, String code, String message) {
        this.id = id;
        this.code = code;
        this.message = message;
    }

    /**
     * id takes part, so two actions with the same code and message but different ids are unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TrackerUiAction)) return false;
        TrackerUiAction other = (TrackerUiAction) obj;
        return this.id == other.id
                && Intrinsics.areEqual(this.code, other.code)
                && Intrinsics.areEqual(this.message, other.message);
    }

    public final int hashCode() {
        // Folds id, code and message with multiplier 31; for example, id 1 gives 31 before code is
        // added.
        int h = Long.hashCode(this.id) * 31;
        h = (this.code.hashCode() + h) * 31;
        return this.message.hashCode() + h;
    }

    public final String toString() {
        return "TrackerUiAction(id=" + this.id + ", code=" + this.code + ", message=" + this.message + ")";
    }
}
