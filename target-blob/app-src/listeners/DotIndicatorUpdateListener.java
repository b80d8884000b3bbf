package listeners;

import android.animation.ValueAnimator;

import app.guide.DotIndicator;

/**
 * Moves the page dots to the animated position.
 */
public final class DotIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final DotIndicator dots;

    public DotIndicatorUpdateListener(int kind, DotIndicator dots) {
        this.kind = kind;
        this.dots = dots;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.dots.position = (Float) animation.getAnimatedValue();
        this.dots.invalidate();
    }
}
