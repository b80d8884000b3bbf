/*
 * Routes overlay windows through OverlayController, which registers each view with an
 * OverlayCaptureRegions instance. Once the main looper has run the draw, a view's entry holds its
 * screen rectangle. The single test checks adding, moving, making transparent and removing, in
 * that order, on the same two windows.
 */
package com.evdador.android.capture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import service.OverlayController;

/** Overlay windows drawn through the window-manager wrapper report where they lie to the capture regions. */
@RunWith(RobolectricTestRunner.class)
public class OverlayCaptureRegionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final OverlayCaptureRegions regions = new OverlayCaptureRegions();
    private final OverlayController windows = new OverlayController(app, regions);
    /**
     * The maximum window bounds, used both to place END-gravity windows and as the full size
     * stored in each region.
     */
    private final Rect screen = app.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();

    private static WindowManager.LayoutParams params(int w, int h, int gravity, int x, int y) {
        // w and h set the window size; the remaining constructor arguments are the same for every
        // window in this test.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(w, h, 2038, 264, -3);
        lp.gravity = gravity;
        lp.x = x;
        lp.y = y;
        return lp;
    }

    private OverlayCaptureRegion region(View view) {
        // Returns null both for a view that is not registered and for one registered but not yet
        // drawn.
        synchronized (regions) { return (OverlayCaptureRegion) regions.windows.get(view); }
    }

    @Test public void eachWindowReportsItsRegionOnceDrawnAndFollowsMoves() {
        View panel = new View(app);
        View bubble = new View(app);
        WindowManager.LayoutParams panelParams = params(200, 100, Gravity.TOP | Gravity.START, 10, 20);
        windows.addView(panel, panelParams);
        windows.addView(bubble, params(50, 60, Gravity.TOP | Gravity.END, 0, 30));
        // Until drawn, a window's region is unknown, which holds frames back.
        assertTrue(regions.windows.containsKey(panel));
        assertNull(region(panel));
        // needsRender is cleared here so that the later assert shows drawing set it again.
        regions.needsRender = false;

        // Idling the main looper runs the pending draws that fill in the regions.
        shadowOf(Looper.getMainLooper()).idle();
        // TOP|START at (10, 20) with size 200 × 100 spans 10 to 210 across and 20 to 120 down.
        assertEquals(new OverlayCaptureRegion(screen.width(), screen.height(), new CaptureRect(10, 20, 210, 120)), region(panel));
        // END gravity counts x from the right edge.
        assertEquals(new CaptureRect(screen.width() - 50, 30, screen.width(), 90), region(bubble).bounds);
        // This is the only window with END gravity; at y 30 with height 60 it spans 30 to 90 down.
        assertTrue(regions.needsRender);

        long before = regions.lastUpdateTime;
        panelParams.x = 40;
        windows.updateViewLayout(panel, panelParams);
        // Moving x from 10 to 40 shifts both edges by 30, to 40 and 240, with no new draw needed.
        assertEquals(new CaptureRect(40, 20, 240, 120), region(panel).bounds);
        // The check uses >= because the clock may not advance between the two updates.
        assertTrue(regions.lastUpdateTime >= before);

        // A transparent window covers nothing, a removed one is no longer waited for.
        panelParams.alpha = 0f;
        windows.updateViewLayout(panel, panelParams);
        assertNotNull(region(panel));
        // The entry stays but with null bounds, unlike the not-yet-drawn case where the entry
        // itself is null.
        assertNull(region(panel).bounds);
        windows.removeView(bubble);
        assertFalse(regions.windows.containsKey(bubble));
        // Removal clears both the region registry and the controller's own window map.
        assertFalse(windows.windows.containsKey(bubble));
    }
}
