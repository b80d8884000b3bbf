package overlay;

import kotlin.Pair;

import java.util.Objects;

/**
 * Value type for one window's placement. equals and hashCode cover all seven fields.
 */
public final class OverlayLayout {

    public final int x;

    public final int y;

    public final int width;

    public final int height;

    public final int gravity;

    public final float alpha;

    /**
     * 所属屏幕配置。
     */
    public final Pair screen;

    public OverlayLayout(int x, int y, int width, int height,
                         int gravity, float alpha, Pair screen) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.gravity = gravity; this.alpha = alpha; this.screen = screen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OverlayLayout)) {
            return false;
        }
        OverlayLayout other = (OverlayLayout) o;
        if (x != other.x) {
            return false;
        }
        if (y != other.y) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        if (gravity != other.gravity) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(alpha, other.alpha) != 0) {
            return false;
        }
        return Objects.equals(screen, other.screen);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(x) * 31;
        result = (Integer.hashCode(y) + result) * 31;
        result = (Integer.hashCode(width) + result) * 31;
        result = (Integer.hashCode(height) + result) * 31;
        result = (Integer.hashCode(gravity) + result) * 31;
        result = (Float.hashCode(alpha) + result) * 31;
        // hashCode calls screen.hashCode() directly, so it requires a non-null screen even though
        // equals accepts null.
        return screen.hashCode() + result;
    }

    @Override
    public String toString() {
        return "Layout(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", gravity=" + gravity
                + ", alpha=" + alpha + ", screen=" + screen + ")";
    }
}
