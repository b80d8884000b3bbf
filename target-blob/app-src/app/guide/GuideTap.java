package app.guide;

import android.graphics.PointF;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality compares time and the point's coordinates. hashCode is consistent with equals.
 */
public final class GuideTap {
    public final long t;
    public final PointF point;

    public GuideTap(long t, PointF point) {
        this.t = t;
        this.point = point;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GuideTap)) return false;

        GuideTap thatTap = (GuideTap) other;
        if (this.t != thatTap.t) return false;
        if (!Intrinsics.areEqual(this.point, thatTap.point)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // point must be non-null here, even though equals tolerates null.
        return Long.hashCode(this.t) * 31 + this.point.hashCode();
    }

    @Override
    public final String toString() {
        return "GuideTap(time=" + this.t + ", point=" + this.point + ")";
    }
}
