package com.evdador.android.capture;

/**
 * 矩形区域（left, top, right, bottom）
 */
public final class CaptureRect {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public CaptureRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "CaptureRect(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }

    @Override
    public int hashCode() {
        // This uses a 31-based chain over all four edges. For example, (1, 2, 3, 4) hashes to
        // 31810.
        int result = Integer.hashCode(left);
        result = 31 * result + Integer.hashCode(top);
        result = 31 * result + Integer.hashCode(right);
        return 31 * result + Integer.hashCode(bottom);
    }

    /**
     * Coordinates are compared as stored. Nothing requires left <= right or top <= bottom.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptureRect)) {
            return false;
        }
        CaptureRect that = (CaptureRect) other;
        if (left != that.left) {
            return false;
        }
        if (top != that.top) {
            return false;
        }
        if (right != that.right) {
            return false;
        }
        return bottom == that.bottom;
    }
}
