package app.guide;

import android.graphics.Canvas;
import android.graphics.RectF;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneScreenTask implements Function0 {
    public final LogoCaptionScene scene;
    public final float top;
    public final Canvas canvas;
    public final CanvasPainter painter;
    public final float launcherAlpha;
    public final float gameProgress;
    public final float dialogProgress;
    public final float overlayProgress;

    public PhoneScreenTask(LogoCaptionScene logoCaptionScene, float f, Canvas canvas, CanvasPainter canvasPainter, float f2, float f3, float f4, float f5) {
        this.scene = logoCaptionScene;
        this.top = f;
        this.canvas = canvas;
        this.painter = canvasPainter;
        this.launcherAlpha = f2;
        this.gameProgress = f3;
        this.dialogProgress = f4;
        this.overlayProgress = f5;
    }

    @Override
    public final Object invoke() {
        float left = this.scene.logoLeft;
        RectF rectF = new RectF(left, top, 237.6F + left, 528.0F + top);
        PhoneScreenRenderer renderer = new PhoneScreenRenderer(launcherAlpha, painter, gameProgress, scene, dialogProgress, overlayProgress);
        GameRenderer.drawScaledPanel(canvas, painter, rectF, renderer);
        return Unit.INSTANCE;
    }
}
