/*
 * Computes, once at construction, the uniform scale and the left and top padding that place a
 * source image into the 800 square. Because scale and padding follow from the two source sizes
 * alone, equality, hashing and the string form use only those sizes and the fixed target.
 */
package com.evdador.android.inference;

import app.dispatch.DimensionHelpers;

/** Fits a source image into an 800x800 square, keeping its aspect ratio and centring it. */
public final class LetterboxTransform {
    public final int sourceWidth;
    public final int sourceHeight;
    public final float scale;
    public final float padX;
    public final float padY;

    public LetterboxTransform(int sourceWidth, int sourceHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        // The smaller ratio is chosen so that both sides fit. For 1600x1200, min(0.5, 0.667) gives
        // scale 0.5, so padX is (800 - 800) / 2 = 0 and padY is (800 - 600) / 2 = 100. A zero size
        // divides to infinity, and with both sizes zero the padding becomes NaN.
        float scale = Math.min((float) 800 / (float) sourceWidth, (float) 800 / (float) sourceHeight);
        this.scale = scale;
        this.padX = (800 - sourceWidth * scale) / 2.0f;
        this.padY = (800 - sourceHeight * scale) / 2.0f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LetterboxTransform) {
            LetterboxTransform transform = (LetterboxTransform) other;
            if (this.sourceWidth == transform.sourceWidth && this.sourceHeight == transform.sourceHeight) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds width and then height with multiplier 31 and adds the constant target size, so
        // equal transforms hash alike.
        int result = Integer.hashCode(this.sourceWidth) * 31;
        result = DimensionHelpers.combineInt(this.sourceHeight, result, 31);
        return Integer.hashCode(800) + result;
    }

    @Override
    public final String toString() {
        return "LetterboxTransform(sourceWidth=" + this.sourceWidth + ", sourceHeight=" + this.sourceHeight + ", targetSize=800)";
    }
}
