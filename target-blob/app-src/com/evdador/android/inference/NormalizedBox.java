package com.evdador.android.inference;

public final class NormalizedBox {
    public final float centerX;
    public final float centerY;
    public final float width;
    public final float height;

    public NormalizedBox(float centerX, float centerY, float width, float height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NormalizedBox)) {
            return false;
        }
        NormalizedBox box = (NormalizedBox) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f. This matches
        // Float.hashCode, so equal boxes hash alike.
        if (Float.compare(this.centerX, box.centerX) != 0) {
            return false;
        }
        if (Float.compare(this.centerY, box.centerY) != 0) {
            return false;
        }
        if (Float.compare(this.width, box.width) != 0) {
            return false;
        }
        return Float.compare(this.height, box.height) == 0;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier chain over the four fields in declaration order; reordering it
        // changes the hash values.
        int result = Float.hashCode(this.centerX) * 31;
        result = (Float.hashCode(this.centerY) + result) * 31;
        result = (Float.hashCode(this.width) + result) * 31;
        return Float.hashCode(this.height) + result;
    }

    @Override
    public final String toString() {
        return "NormalizedBox(centerX=" + this.centerX + ", centerY=" + this.centerY + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
