package app.guide;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.evdador.android.ui.DetailActivity;
import kotlin.ranges.RangesKt;

public final class GuideView extends View {

    public final GuideScene scene;
    public final CanvasPainter painter;
    public long startTime;
    public boolean active;

    public GuideView(DetailActivity context, GuideScene scene) {
        super(context);
        this.scene = scene;
        this.painter = new CanvasPainter(context);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public final boolean getActive() {
        return this.active;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float t;
        float alpha;
        long contentT;

        float density = getResources().getDisplayMetrics().density;
        // The scale fits the 330-wide design into the width and baseHeight into the height, but
        // never exceeds 1.12 times the density.
        float scale = Math.min(density * 1.12f, Math.min(((float) getWidth()) / 330.0f, ((float) getHeight()) / this.scene.baseHeight));
        // A view with zero width or height draws nothing. This also keeps viewHeight from dividing
        // by zero.
        if (scale <= 0.0f) {
            return;
        }
        // If the view is inactive or system animations are off, a still frame is drawn and nothing
        // is reposted. Active views show the end frame, inactive ones frame 0.
        boolean loop = this.active && ValueAnimator.areAnimatorsEnabled();
        if (!loop) {
            contentT = this.active ? this.scene.getPlayTime() : 0L;
            alpha = 1.0f;
        } else {
            // play the scene, fade out over 350 ms, stay hidden 50 ms, fade back in over 350 ms
            long period = 750 + this.scene.getLoopDuration();
            long elapsed = (SystemClock.uptimeMillis() - this.startTime) % period;
            long holding = elapsed - this.scene.getLoopDuration();
            if (holding < 0) {
                contentT = elapsed;
                t = 1.0f;
            } else if (holding < 350) {
                contentT = this.scene.getLoopDuration();
                t = 1 - (((float) holding) / 350.0f);
            } else {
                // Frame 0 is shown while hidden and during the fade-in, so the loop restarts
                // behind the fade.
                contentT = 0L;
                t = holding < 400 ? 0.0f : ((float) (holding - 400)) / 350.0f;
            }
            alpha = t;
        }
        // Height is kept in design units, so layers and masks cover the whole visible height.
        this.scene.viewHeight = ((float) getHeight()) / scale;
        canvas.save();
        canvas.translate((getWidth() - (330.0f * scale)) / 2, 0.0f);
        canvas.scale(scale, scale);
        // An alpha layer is created only while fading. Fully opaque frames draw straight to the
        // canvas.
        if (alpha < 1.0f) {
            float alpha2Clamped = RangesKt.coerceIn(alpha, 0.0f, 1.0f);
            int layerToRestore = canvas.saveLayerAlpha(0.0f, 0.0f, 330.0f, this.scene.viewHeight, (int) (alpha2Clamped * 255));
            this.scene.drawContent(canvas, this.painter, contentT);
            canvas.restoreToCount(layerToRestore);
        } else {
            this.scene.drawContent(canvas, this.painter, contentT);
        }
        canvas.restore();
        if (loop) {
            postInvalidateOnAnimation();
        }
    }

    public final void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        // Any change in state restarts the loop from frame 0.
        this.startTime = SystemClock.uptimeMillis();
        invalidate();
    }
}
