package overlay;

/**
 * A rectangle in screen pixels: where the AI strip sits, or what it must not cover.
 */
public final class AnchorRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public AnchorRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Rectangles that only touch along an edge do not intersect.
     */
    public final boolean intersects(AnchorRect other) {
        return left < other.right && other.left < right && top < other.bottom && other.top < bottom;
    }

    public final String toString() {
        return "AnchorRect(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
