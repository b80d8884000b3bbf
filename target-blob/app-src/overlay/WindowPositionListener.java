package overlay;

import service.OverlayController;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 预绘制时重新定位 overlay window 的监听器。
 */
public final class WindowPositionListener implements ViewTreeObserver.OnPreDrawListener {

    public final OverlayController controller;

    public final View view;

    public final WindowManager.LayoutParams params;

    public WindowPositionListener (OverlayController controller, View view, WindowManager.LayoutParams params) {
        this.controller = controller;
        this.view = view;
        this.params = params;
    }

    @Override
    public boolean onPreDraw() {
        // Returning true lets the pending draw go ahead, so the window layout is recomputed before
        // every frame, not only once.
        controller.updateWindowLayout(view, params);
        return true;
    }
}
