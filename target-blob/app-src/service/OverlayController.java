package service;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.evdador.android.capture.CaptureRect;
import com.evdador.android.capture.OverlayCaptureRegion;
import com.evdador.android.capture.OverlayCaptureRegions;

import java.util.LinkedHashMap;

import kotlin.Pair;
import overlay.OverlayLayout;
import overlay.TrackedWindow;
import overlay.WindowPositionListener;

/**
 * The window manager the overlays draw through. Every window it adds is tracked: before each draw
 * its placement is compared with the last one, and a change is reported to the capture regions,
 * so frames are masked where the overlays lie.
 */
public final class OverlayController {
    public final WindowManager windowManager;
    public final OverlayCaptureRegions regions;
    public final LinkedHashMap<View, TrackedWindow> windows = new LinkedHashMap<>();

    public OverlayController(Context context, OverlayCaptureRegions regions) {
        this.windowManager = context.getSystemService(WindowManager.class);
        this.regions = regions;
    }

    /**
     * The region is unknown until the window's first draw, so frames wait for it.
     */
    public final void addView(View view, WindowManager.LayoutParams params) {
        this.windowManager.addView(view, params);
        WindowPositionListener listener = new WindowPositionListener(this, view, params);
        this.windows.put(view, new TrackedWindow(layoutOf(view, params), listener));
        this.regions.addWindow(view, SystemClock.elapsedRealtime());
        view.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    public final void updateViewLayout(View view, WindowManager.LayoutParams params) {
        this.windowManager.updateViewLayout(view, params);
        updateWindowLayout(view, params);
    }

    public final void removeView(View view) {
        untrack(view);
        this.windowManager.removeView(view);
    }

    public final void removeViewImmediate(View view) {
        untrack(view);
        this.windowManager.removeViewImmediate(view);
    }

    /**
     * Reports the window's region when its placement, size or alpha changed since the last report,
     * or when it has not reported yet. A hidden or fully transparent window covers nothing.
     */
    public final void updateWindowLayout(View view, WindowManager.LayoutParams params) {
        TrackedWindow tracked = this.windows.get(view);
        if (tracked == null) {
            return;
        }
        OverlayLayout layout = layoutOf(view, params);
        boolean reported;
        synchronized (this.regions) {
            reported = this.regions.windows.get(view) != null;
        }
        if (reported && layout.equals(tracked.layout)) {
            return;
        }
        tracked.layout = layout;
        int screenWidth = (Integer) layout.screen.getFirst();
        int screenHeight = (Integer) layout.screen.getSecond();
        CaptureRect bounds = null;
        if (view.getVisibility() == View.VISIBLE && layout.alpha > 0f && layout.width > 0 && layout.height > 0) {
            Rect rect = new Rect();
            Gravity.apply(layout.gravity, layout.width, layout.height, new Rect(0, 0, screenWidth, screenHeight),
                    layout.x, layout.y, rect, view.getLayoutDirection());
            bounds = new CaptureRect(rect.left, rect.top, rect.right, rect.bottom);
        }
        this.regions.updateRegion(view, new OverlayCaptureRegion(screenWidth, screenHeight, bounds), SystemClock.elapsedRealtime());
    }

    public final void untrack(View view) {
        TrackedWindow tracked = this.windows.remove(view);
        if (tracked != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(tracked.listener);
            this.regions.removeWindow(view, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Wrap-content sizes are taken from the view as last measured.
     */
    public final OverlayLayout layoutOf(View view, WindowManager.LayoutParams params) {
        Rect screen = this.windowManager.getMaximumWindowMetrics().getBounds();
        int width = params.width >= 0 ? params.width : view.getWidth();
        int height = params.height >= 0 ? params.height : view.getHeight();
        return new OverlayLayout(params.x, params.y, width, height, params.gravity, params.alpha,
                new Pair(screen.width(), screen.height()));
    }
}
