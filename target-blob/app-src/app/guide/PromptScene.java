package app.guide;

import android.graphics.Canvas;
import android.graphics.PointF;

import color.AnimMath;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Scene where the pointer taps two modes and then the title, the highlighted mode changes with
 * each tap, and the panel scrolls up to reveal its lower part.
 */
public final class PromptScene extends GuideScene {
    public final long exitTime;
    public final float pointX;
    public final PointerTrail pointer;
    public final long sceneLength;
    public final float topMargin;

    public PromptScene() {
        super(360.0f);
        this.sceneLength = 6800L;
        this.pointX = 92.399994f / 2;
        this.topMargin = 12.0f;
        // Taps fall at 1400, 2650 and 3900 ms. Each move between taps lasts 380 ms, and the
        // pointer fades from 3980 ms.
        PointerTrail pointerTrail = new PointerTrail(CollectionsKt.listOf(new GuideTap[]{new GuideTap(1400L, scalePoint(HomeRenderer.getModePoint("跑得快"))), new GuideTap(2650L, scalePoint(HomeRenderer.getModePoint("自定义"))), new GuideTap(3900L, scalePoint(HomeRenderer.titleAnchor))}), 3980L, 380L);
        this.pointer = pointerTrail;
        this.exitTime = 3050L;
    }

    @Override
    public final long getLoopDuration() {
        return this.sceneLength;
    }

    @Override
    public final long getPlayTime() {
        return this.exitTime;
    }

    @Override
    public final void drawContent(Canvas canvas, CanvasPainter p, long t) {
        TransitionFrame state;

        Intrinsics.checkNotNullParameter(p, "p");
        // These thresholds equal the tap times, so the highlight switches as each tap lands.
        if (t < 1400) {
            state = new TransitionFrame(null, null, 0.0f, 0.0f, 15);
        } else if (t < 2650) {
            state = new TransitionFrame("斗地主", "跑得快", AnimMath.progress(t, 1400L, 300L), 0.0f, 8);
        } else {
            state = new TransitionFrame("跑得快", "自定义", AnimMath.progress(t, 2650L, 300L), 0.0f, 8);
        }
        TransitionFrame homeState = state;
        float scrollProgress = AnimMath.progress(t, 4000L, 520L);
        // how far the home panel reaches below the visible area
        float scrollDistance = this.topMargin + 528.0f - (this.viewHeight - 6.0f);
        // When the panel already fits, there is no scroll and no matte.
        if (scrollDistance < 0.0f) {
            scrollDistance = 0.0f;
        }
        float scrollOffset = AnimMath.ease(scrollProgress) * -scrollDistance;
        // The matte shrinks from 47 to 0 and its offset grows to 30 while the scroll runs from
        // 4000 to 4520 ms.
        float matteHeight = scrollDistance > 0.0f ? (1.0f - AnimMath.ease(scrollProgress)) * 47.0f : 0.0f;
        float matteOffset = scrollDistance > 0.0f ? AnimMath.ease(scrollProgress) * 30.0f : 0.0f;
        RectDrawAction drawRect = new RectDrawAction(this, scrollOffset, canvas, p, homeState, scrollProgress);
        drawFadeMask(canvas, matteOffset, matteHeight, drawRect);
        this.pointer.draw(canvas, p, t);
    }

    /**
     * Maps a home-layout point into panel space. For example, (100, 200) becomes (112.2, 144).
     */
    public final PointF scalePoint(PointF point) {
        return new PointF(point.x * 0.66f + this.pointX, point.y * 0.66f + this.topMargin);
    }
}
