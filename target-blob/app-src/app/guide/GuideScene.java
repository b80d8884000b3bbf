package app.guide;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import kotlin.jvm.functions.Function0;

public abstract class GuideScene {

    public final float baseHeight;
    public float viewHeight;
    public final Paint fadePaint;

    public abstract void drawContent(Canvas canvas, CanvasPainter cp, long playTime);

    public long getPlayTime() {
        return getLoopDuration();
    }

    public final void drawFadeMask(Canvas canvas, float fadeIn, float fadeOut, Function0 animClock) {
        float width = 330.0f;
        float height = this.viewHeight;
        // The offscreen layer keeps the DST_IN mask from touching anything drawn on the canvas
        // before this scene.
        int layerToRestore = canvas.saveLayer(0.0f, 0.0f, width, height, null);
        // draws the content into the layer; the gradient below then fades its top and bottom edges
        animClock.invoke();
        int[] iArr = {0, -16777216, -16777216, 0};
        // Stops stay ascending only while fadeIn + fadeOut <= height. With height 200 and fadeIn
        // 20, the top fade ends at stop 0.1.
        float[] fArr = {0.0f, fadeIn / height, 1.0f - (fadeOut / height), 1.0f};
        this.fadePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, iArr, fArr, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, this.fadePaint);
        canvas.restoreToCount(layerToRestore);
    }

    public abstract long getLoopDuration();

    public GuideScene(float baseHeight) {
        this.baseHeight = baseHeight;
        this.viewHeight = baseHeight;
        Paint paint = new Paint(1);
        // DST_IN keeps existing pixels scaled by the paint's alpha, so the black-to-transparent
        // gradient fades the content.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.fadePaint = paint;
    }
}
