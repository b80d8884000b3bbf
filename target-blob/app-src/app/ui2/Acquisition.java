package app.ui2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an instance and whether it was newly created; equality needs both fields to match.
 */
public final class Acquisition {

    public final boolean isNew;
    public final Object instance;

    public Acquisition(Object obj, boolean z) {
        this.instance = obj;
        this.isNew = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Acquisition)) {
            return false;
        }
        Acquisition acquisition = (Acquisition) obj;
        return Intrinsics.areEqual(this.instance, acquisition.instance) && this.isNew == acquisition.isNew;
    }

    @Override
    public final int hashCode() {
        Object obj = this.instance;
        // 31 × instance hash plus isNew's hash. A null instance counts as 0, which keeps this
        // consistent with equals.
        return Boolean.hashCode(this.isNew) + ((obj == null ? 0 : obj.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Acquisition(instance=" + this.instance + ", isNew=" + this.isNew + ")";
    }
}
