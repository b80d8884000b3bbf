package com.evdador.android.capture;

import java.util.Objects;

/**
 * 覆盖层捕获区域（屏幕尺寸与边界矩形）
 */
public final class OverlayCaptureRegion {

    public final int screenWidth;
    public final int screenHeight;
    public final CaptureRect bounds;

    /**
     * Bounds may be null. hashCode then counts it as 0, and equals treats two null bounds as
     * equal.
     */
    public OverlayCaptureRegion(int screenWidth, int screenHeight, CaptureRect bounds) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.bounds = bounds;
    }

    @Override
    public String toString() {
        return "OverlayCaptureRegion(screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ", bounds=" + bounds + ")";
    }

    @Override
    public int hashCode() {
        // The hash uses the same 31-based chain as CaptureRect, with the bounds hash last.
        int result = Integer.hashCode(screenWidth);
        result = 31 * result + Integer.hashCode(screenHeight);
        return 31 * result + (bounds == null ? 0 : bounds.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OverlayCaptureRegion)) {
            return false;
        }
        OverlayCaptureRegion that = (OverlayCaptureRegion) other;
        if (screenWidth != that.screenWidth) {
            return false;
        }
        if (screenHeight != that.screenHeight) {
            return false;
        }
        return Objects.equals(bounds, that.bounds);
    }
}
