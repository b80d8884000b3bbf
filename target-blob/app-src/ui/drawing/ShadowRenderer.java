package ui.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] ambientColors = new int[4];
    /**
     * Each positions array has one stop per color slot: four for ambient, three for spot. The
     * repeated 0.0 puts the first two ambient stops at the same offset.
     */
    public static final float[] ambientPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] spotColors = new int[3];
    public static final float[] spotPositions = {0.0f, 0.5f, 1.0f};
    public final Paint blurPaint;

    public final Paint clearPaint;

    public final Paint fillPaint;

    public int shadowAlpha;

    public int shadowBlue;

    public final Paint shadowPaint;

    public int shadowRed;

    public final Path shadowPath = new Path();

    /**
     * Derives three colors from color, using 68, 20 and 0. Only the first one is applied to
     * shadowPaint.
     */
    public final void setShadowColor(int color) {
        this.shadowAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.shadowRed = ColorUtils.setAlphaComponent(color, 20);
        this.shadowBlue = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.shadowAlpha);
    }

    /**
     * shadowPaint must be assigned before setShadowColor, which writes to it. -16777216 is opaque
     * black.
     */
    public ShadowRenderer() {
        Paint paint = new Paint();
        this.shadowPaint = paint;
        setShadowColor(-16777216);
        Paint paint2 = new Paint();
        this.clearPaint = paint2;
        paint2.setColor(0);
        Paint paint3 = new Paint(4);
        this.blurPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        // Copies blurPaint's settings as they are at this point. Later changes to either paint
        // don't reach the other.
        this.fillPaint = new Paint(paint3);
    }
}
