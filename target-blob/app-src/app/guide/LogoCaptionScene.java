package app.guide;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;

import color.AnimMath;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

/**
 * Intro scene: the home panel slides up to the centre, a pointer taps the menu and then an option,
 * and a caption badge fades in near the end.
 */
public final class LogoCaptionScene extends GuideScene {
    public final long captionDelay;
    public final long sceneDuration;
    public final float logoLeft;
    public final Drawable logoImage;

    public LogoCaptionScene(DetailActivity activity) {
        super(360.0f);
        this.sceneDuration = 5600L;
        // Evaluates to about 46.2, the x offset added to every panel-space point in this scene.
        this.logoLeft = 92.399994f / 2;
        this.logoImage = ContextCompat.getDrawable(activity, R.drawable.app_logo);
        this.captionDelay = 4400L;
    }

    @Override
    public final long getLoopDuration() {
        return this.sceneDuration;
    }

    @Override
    public final long getPlayTime() {
        return this.captionDelay;
    }

    @Override
    public final void drawContent(Canvas canvas, CanvasPainter p, long pos) {
        Intrinsics.checkNotNullParameter(p, "p");
        // The panel slides from 1150 to 1550 ms, so the 1000 ms menu tap lands while it is still
        // at the bottom.
        float panelEase = AnimMath.ease(AnimMath.progress(pos, 1150L, 400L));
        // slides the home panel from the bottom edge to the vertical centre
        float menuY = AnimMath.lerp(this.viewHeight - 8.0f - 528.0f, this.viewHeight / 2.0f - 264.0f, panelEase);
        float backdropIn = 1.0f - AnimMath.progress(pos, 1200L, 260L);
        // Cubic fade-in from 1200 ms over 260 ms, multiplied by a linear fade-out from 2650 ms
        // over 200 ms.
        float backdropAlpha = (1.0f - backdropIn * backdropIn * backdropIn) * (1.0f - AnimMath.progress(pos, 2650L, 200L));
        float cardAlpha = AnimMath.ease(AnimMath.progress(pos, 2680L, 300L));
        float confirmOut = 1.0f - AnimMath.progress(pos, 3000L, 280L);
        float confirmAlpha = 1.0f - confirmOut * confirmOut * confirmOut;
        // The hero layer shows only when 860 <= pos < 1121.
        float heroAlpha = (860 > pos || pos >= 1121) ? 0.0f : 1.0f;
        PointF menuPoint = HomeRenderer.menuButtonPoint;
        float menuTop = this.viewHeight - 8.0f - 528.0f;
        // The 0.66 factor maps the 360-wide home layout onto the 237.6-wide panel. The tap uses
        // the panel's bottom position because it happens before the slide.
        final PointerTrail pointer = new PointerTrail(CollectionsKt.listOf(new GuideTap(1000L, new PointF(menuPoint.x * 0.66f + this.logoLeft, menuPoint.y * 0.66f + menuTop))), 1120L, 450L);
        float centerTop = this.viewHeight / 2.0f - 264.0f;
        PointF point = new PointF(192.72f + this.logoLeft, 312.84003f + centerTop);
        final PointerTrail optionsPointer = new PointerTrail(CollectionsKt.listOf(new GuideTap(2600L, point)), 2680L, 450L);
        float paddingTop = 18.0f * panelEase;
        float paddingLeft = 60.0f * (1.0f - panelEase);
        PhoneScreenTask drawMenuPanel = new PhoneScreenTask(this, menuY, canvas, p, cardAlpha, heroAlpha, backdropAlpha, confirmAlpha);
        drawFadeMask(canvas, paddingLeft + paddingTop, paddingTop, drawMenuPanel);
        pointer.draw(canvas, p, pos);
        optionsPointer.draw(canvas, p, pos);
        // The caption fades in from 3350 ms over 250 ms and is skipped entirely while the fade is
        // at zero.
        float captionAlpha = AnimMath.progress(pos, 3350L, 250L);
        if (captionAlpha > 0.0f) {
            float height = this.viewHeight;
            // This must track the menuY formula above. The badge sits 217.8 below the panel top
            // and rises 6 px as it fades in.
            float y = AnimMath.lerp(height - 8.0f - 528.0f, height / 2.0f - 264.0f, panelEase) + 217.8f;
            GameRenderer.drawModeBadge(canvas, p, "悬浮窗就绪后，就可以打开游戏", Severity.OK, 330.0f / 2.0f, (1.0f - captionAlpha) * 6.0f + y, captionAlpha);
        }
    }
}
