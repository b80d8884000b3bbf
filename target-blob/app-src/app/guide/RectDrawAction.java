package app.guide;

import android.graphics.Canvas;
import android.graphics.RectF;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred draw of PromptScene's home panel, moved vertically by offsetY, which is negative while
 * the scene scrolls up.
 */
public final class RectDrawAction implements Function0 {
    public final Canvas canvas;
    public final CanvasPainter painter;
    public final float progress;
    public final PromptScene scene;
    public final TransitionFrame state;
    public final float offsetY;

    public RectDrawAction(PromptScene scene, float offsetY, Canvas canvas, CanvasPainter painter, TransitionFrame state, float progress) {
        this.scene = scene;
        this.offsetY = offsetY;
        this.canvas = canvas;
        this.painter = painter;
        this.state = state;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        PromptScene scene = this.scene;
        float left = scene.pointX;
        float top = scene.topMargin + offsetY;
        // 237.6 × 528 is the 360 × 800 home layout at 0.66 scale.
        RectF homeRect = new RectF(left, top, 237.6f + left, 528.0f + top);
        GameRenderer.drawScaledPanel(canvas, painter, homeRect, new MenuPanelAction(painter, state, progress));
        return Unit.INSTANCE;
    }
}
