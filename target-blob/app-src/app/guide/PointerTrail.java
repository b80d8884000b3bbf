package app.guide;

import android.graphics.Canvas;
import android.graphics.PointF;

import color.AnimMath;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Pointer dot that travels between tap points. Its alpha, press state and ripple are all derived
 * from t alone.
 */
public final class PointerTrail {
    public final List points;
    public final long startAt;
    public final long fadeLength;

    public PointerTrail(List points, long startAt, long fadeLength) {
        this.points = points;
        this.startAt = startAt;
        this.fadeLength = fadeLength;
    }

    public final void draw(Canvas canvas, CanvasPainter p, long t) {
        Intrinsics.checkNotNullParameter(p, "p");
        if (points.isEmpty()) {
            return;
        }
        GuideTap firstTap = (GuideTap) CollectionsKt.first(points);
        // Fades in over 250 ms starting 590 ms before the first tap, and fades out over 200 ms
        // from startAt. With a first tap at 1400, the fade-in runs from 810 to 1060 ms.
        float alpha = AnimMath.progress(t, (firstTap.t - 140L) - 450L, 250L) * (1.0f - AnimMath.progress(t, startAt, 200L));
        if (alpha <= 0.0f) {
            return;
        }
        float left = firstTap.point.x;
        float top = firstTap.point.y;
        int size = points.size();
        for (int index = 1; index < size; index++) {
            PointF point = ((GuideTap) points.get(index - 1)).point;
            PointF next = ((GuideTap) points.get(index)).point;
            // Each move ends 240 ms before the next tap and lasts fadeLength. A tap at 2650 with
            // 380 gives 2030 to 2410 ms.
            long endAt = (((GuideTap) points.get(index)).t - 140L) - 100L;
            long startTime = endAt - fadeLength;
            float progress = AnimMath.ease(AnimMath.progress(t, startTime, fadeLength));
            // A later segment that has started overrides earlier ones. Before any segment starts,
            // the dot stays on the first tap.
            if (t >= startTime) {
                left = AnimMath.lerp(point.x, next.x, progress);
                top = AnimMath.lerp(point.y, next.y, progress);
            }
        }
        boolean pressed = false;
        Iterator et = points.iterator();
        while (true) {
            if (!et.hasNext()) {
                break;
            }
            GuideTap it = (GuideTap) et.next();
            long start = it.t - 140L;
            // The press lasts from 140 ms before the tap time up to the tap time, inclusive.
            if (t <= it.t && start <= t) {
                pressed = true;
                break;
            }
        }
        GuideTap lastTap = null;
        // Searching from the end lets the latest tap within 600 ms drive the ripple. With no such
        // tap, the ripple is null.
        ListIterator previousIndex = points.listIterator(points.size());
        while (true) {
            if (!previousIndex.hasPrevious()) {
                break;
            }
            GuideTap it2 = (GuideTap) previousIndex.previous();
            if (t >= it2.t && t - it2.t < 600) {
                lastTap = it2;
                break;
            }
        }
        GuideTap ripple = lastTap;
        GameRenderer.drawPulseDot(canvas, p, left, top, alpha, pressed ? 1.0f : 0.0f, ripple != null ? Float.valueOf(AnimMath.progress(t, ripple.t, 600L)) : null);
    }
}
