package com.evdador.android.capture;

import android.view.View;

import java.util.LinkedHashMap;

/**
 * OverlayCaptureRegions
 *
 * 记录覆盖层窗口，并在窗口变化时标记需要重新渲染。
 */
public final class OverlayCaptureRegions {

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }

    public final LinkedHashMap<View, Object> windows = new LinkedHashMap<>();
    /**
     * This starts true, so the first render happens before any window is added.
     */
    public boolean needsRender = true;
    public long lastUpdateTime;

    static {
        new Companion(0);
    }

    /**
     * Re-adding a view keeps its original insertion order, but it still updates the time and
     * requests a render.
     */
    public final synchronized void addWindow(View window, long timestamp) {
        windows.put(window, null);
        lastUpdateTime = timestamp;
        needsRender = true;
    }

    /**
     * A window reports where it now lies on screen; its mask changes, so a render is requested.
     * Views that were never added or are already removed are ignored.
     */
    public final synchronized void updateRegion(View window, OverlayCaptureRegion region, long timestamp) {
        if (windows.containsKey(window)) {
            windows.put(window, region);
            lastUpdateTime = timestamp;
            needsRender = true;
        }
    }

    public final synchronized void removeWindow(View window, long timestamp) {
        windows.remove(window);
        lastUpdateTime = timestamp;
        needsRender = true;
    }
}
