package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.ui.kit.UiComponents;
import com.evdador.android.R;
import androidx.core.content.ContextCompat;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Horizontal drag slider. progress stays in 0..max. onProgress is called on every setProgress, and
 * onRelease with the final value when the finger lifts.
 */
public final class SliderView extends View {

	public final CallbackAdapter onProgress;
	public final CallbackAdapter onRelease;
	public int progress;
	public int max;
	public float dragOffset;
	public final Paint paint;
	public final RectF trackRect;
	public final RectF thumbRect;
	public final Drawable icon;

	public SliderView(Context context, CallbackAdapter onProgressChanged, CallbackAdapter onDragEnded) {
		super(context);
		onProgress = onProgressChanged;
		onRelease = onDragEnded;
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		paint = new Paint(1);
		trackRect = new RectF();
		thumbRect = new RectF();
		Drawable source = ContextCompat.getDrawable(context, R.drawable.ic_md_arrow_forward);
		Drawable tinted;
		if (source != null) {
			// mutate() keeps the white tint from changing other users of the same drawable.
			tinted = source.mutate();
			if (tinted != null) {
				tinted.setTint(-1);
			} else {
				tinted = null;
			}
		} else {
			tinted = null;
		}

		icon = tinted;
		setContentDescription("拖动滑块完成拼图");
		setFocusable(true);
		int layerType = 1;
		// Type 1 is a software layer. Hardware rendering on older Android ignores the paint shadow
		// layer used for the thumb.
		setLayerType(layerType, null);
	}

	public final float thumbWidth() {
		Context context = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		int height = this.getHeight();
		Context context2 = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
		int widthDp;
		// The thumb is 64dp wide on views shorter than 50dp, otherwise 75dp.
		if (height < UiComponents.dpToPx(context2, 50)) {
			widthDp = 64;
		} else {
			widthDp = 75;
		}

		return (float) UiComponents.dpToPx(context, widthDp);
	}

	public final void setProgress(int value) {
		int upper = 0;
		int currentMax = this.max;
		// A negative max counts as 0, so the bounds passed to clamp are never inverted.
		if (currentMax >= 0) {
			upper = currentMax;
		}

		int clamped = RangesKt.coerceIn(value, 0, upper);
		this.progress = clamped;
		this.onProgress.invoke(Integer.valueOf(clamped));
		this.invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		super.onDraw(canvas);
		Context context = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		float trackHeight = (float) UiComponents.dpToPx(context, 16);
		float thumb = this.thumbWidth();
		float height = (float) this.getHeight();
		float available = (float) this.getWidth() - thumb;
		float travel = available;
		// Travel is floored at 0 so a view narrower than the thumb keeps it at the left edge.
		if (available < 0.0F) {
			travel = 0.0F;
		}

		float thumbLeft = 0.0F;
		int currentMax = this.max;
		// With max 0 the thumb stays at 0 and no division happens. Example: width 400, thumb 150,
		// progress 50, max 100 gives a left edge of 125.
		if (currentMax > 0) {
			thumbLeft = (float) this.progress / currentMax * travel;
		}

		float top = ((float) this.getHeight() - trackHeight) / 2.0F;
		float right = (float) this.getWidth();
		float bottom = ((float) this.getHeight() + trackHeight) / 2.0F;
		RectF track = this.trackRect;
		track.set(0.0F, top, right, bottom);
		int trackColor = Color.argb(76, 142, 142, 147);
		Paint paint = this.paint;
		paint.setColor(trackColor);
		paint.clearShadowLayer();
		Context context2 = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
		float trackRadius = (float) UiComponents.dpToPx(context2, 10);
		Context context3 = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
		canvas.drawRoundRect(track, trackRadius, (float) UiComponents.dpToPx(context3, 10), paint);
		RectF thumbBounds = this.thumbRect;
		thumbBounds.set(thumbLeft, 0.0F, thumbLeft + thumb, height);
		paint.setColor(Color.parseColor("#FF0A84FF"));
		Context context4 = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
		float shadowRadius = (float) UiComponents.dpToPx(context4, 8);
		Context context5 = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
		paint.setShadowLayer(shadowRadius, 0.0F, (float) UiComponents.dpToPx(context5, 3), Color.argb(70, 0, 0, 0));
		float cornerRadius = height / 2.0F;
		canvas.drawRoundRect(thumbBounds, cornerRadius, cornerRadius, paint);
		paint.clearShadowLayer();
		Context context6 = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
		int iconSize = UiComponents.dpToPx(context6, 20);
		int centerX = (int) thumbBounds.centerX();
		int centerY = (int) thumbBounds.centerY();
		Drawable arrow = this.icon;
		if (arrow != null) {
			int half = iconSize / 2;
			arrow.setBounds(centerX - half, centerY - half, centerX + half, centerY + half);
		}

		if (arrow != null) {
			arrow.draw(canvas);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		if (this.isEnabled()) {
			int currentMax = this.max;
			if (currentMax > 0) {
				float thumb = this.thumbWidth();
				float available = (float) this.getWidth() - thumb;
				float travel = available;
				// Here the floor is 1, not 0, because travel is a divisor further down.
				if (available < 1.0F) {
					travel = 1.0F;
				}

				float thumbLeft = (float) this.progress / currentMax * travel;
				switch (event.getActionMasked()) {
					case 0:
						// Dragging only starts when the touch lands on the thumb or a little past it
						if (event.getX() > thumb + thumbLeft + (float) UiComponents.dpToPx(this.getContext(), 12)) {
							return false;
						}

						ViewParent downParent = this.getParent();
						if (downParent != null) {
							// Stops a scrolling parent from taking over the horizontal drag.
							downParent.requestDisallowInterceptTouchEvent(true);
						}

						// Keeps the finger-to-thumb distance so the thumb does not jump to the
						// touch point.
						this.dragOffset = event.getX() - thumbLeft;
						return true;
					case 1:
					case 2:
						float position = RangesKt.coerceIn(event.getX() - this.dragOffset, 0.0f, travel);
						// The value is truncated toward zero. Example: position 125, travel 250,
						// max 100 gives 50.
						this.setProgress((int) (position / travel * (float) this.max));
						// Only on lift: the parent may intercept again, and the final progress is
						// reported once.
						if (event.getActionMasked() == 1) {
							ViewParent upParent = this.getParent();
							if (upParent != null) {
								upParent.requestDisallowInterceptTouchEvent(false);
							}

							super.performClick();
							this.onRelease.invoke(Integer.valueOf(this.progress));
						}

						return true;
					// Cancel releases the parent but does not report a release value.
					case 3:
						ViewParent cancelParent = this.getParent();
						if (cancelParent != null) {
							cancelParent.requestDisallowInterceptTouchEvent(false);
						}
						// falls through
					default:
						return super.onTouchEvent(event);
				}
			}
		}

		// Touches are not consumed while the slider is disabled or max is 0.
		return false;
	}

	@Override
	public final boolean performClick() {
		super.performClick();
		return true;
	}
}
