package app.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import color.AnimMath;
import kotlin.ranges.RangesKt;
import app.ui.kit.UiComponents;
import androidx.core.graphics.ColorUtils;

public final class DotIndicator extends View {
    public final int count;
    public final Paint dotPaint;
    public final RectF dotRect;
    public final int activeColor;
    public final int inactiveColor;

    /**
     * This is a fractional page index. Values between two pages blend the two dots.
     */
    public float position;

    public ValueAnimator animator;

    public DotIndicator(DetailActivity activity, int count) {
        super(activity);
        this.count = count;
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotRect = new RectF();
        this.activeColor = activity.getColor(R.color.text_primary);
        this.inactiveColor = activity.getColor(R.color.text_tertiary);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        float dotSize = UiComponents.dpToPxFloat(context, 8f);
        float activeExtra = UiComponents.dpToPxFloat(getContext(), 14f);
        float gap = UiComponents.dpToPxFloat(getContext(), 6f);
        float left = 0f;
        for (int i = 0; i < count; i++) {
            // the dot closest to the current position grows wider and darker
            float dist = Math.abs(position - i);
            // mix is 1 at the exact position and falls linearly to 0 one dot away. At position
            // 1.5, dots 1 and 2 each get 0.5.
            float mix = RangesKt.coerceIn(1f - dist, 0f, 1f);
            // Within 0..count-1 the mix values sum to 1, so the total extra width is always one
            // activeExtra. This is the width onMeasure reserves.
            float width = dotSize + (activeExtra * mix);
            dotRect.set(left, 0f, left + width, dotSize);
            // The same mix drives the color, from the inactive color at 0.55 alpha to the active
            // one.
            int color = ColorUtils.blendARGB(AnimMath.withAlpha(inactiveColor, 0.55f), activeColor, RangesKt.coerceIn(mix, 0f, 1f));
            dotPaint.setColor(color);
            float radius = dotSize / 2;
            canvas.drawRoundRect(dotRect, radius, radius, dotPaint);
            left += width + gap;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dotSize = UiComponents.dpToPxFloat(getContext(), 8f);
        float activeExtra = UiComponents.dpToPxFloat(getContext(), 14f);
        float gap = UiComponents.dpToPxFloat(getContext(), 6f);
        // At density 1 with four dots: 32 + 14 + 18 = 64, plus 1 to cover truncation, gives 65.
        int width = (int) (dotSize * count + activeExtra + gap * (count - 1.0f)) + 1;
        setMeasuredDimension(width, (int) dotSize);
    }
}
