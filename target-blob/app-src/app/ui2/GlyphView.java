package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.rules.Direction;
import app.ui.kit.UiComponents;
import com.evdador.android.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A small outlined rectangle with a filled inner bar whose shape depends on orientation. Sizes are
 * in dp multiplied by scale, and the view is hidden from accessibility.
 */
public final class GlyphView extends View {
    public final float scale;
    public Direction orientation;
    public int glyphColor;
    public final Paint strokePaint;
    public final RectF bounds;

    public GlyphView(Context context, float f) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.scale = f;
        this.orientation = Direction.LANDSCAPE;
        this.glyphColor = context.getColor(R.color.text_primary);
        // Flag 1 is ANTI_ALIAS_FLAG.
        this.strokePaint = new Paint(1);
        this.bounds = new RectF();
        setImportantForAccessibility(2);
    }

    public final int getGlyphColor() {
        return this.glyphColor;
    }

    public final Direction getOrientation() {
        return this.orientation;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        List listOfCoords;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        float dpToPxFloat = UiComponents.dpToPxFloat(context, this.scale);
        float f = 1.5f * dpToPxFloat;
        int i = this.glyphColor;
        Paint paint = this.strokePaint;
        paint.setColor(i);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(f);
        // The outline is inset by half the stroke width so the stroke stays inside the view.
        // Example: scale 1 at 2px per dp gives a 3px stroke and a 1.5px inset.
        float f2 = f / 2;
        float width = getWidth() - f2;
        float height = getHeight() - f2;
        RectF rectF = this.bounds;
        rectF.set(f2, f2, width, height);
        float f3 = 3 * dpToPxFloat;
        canvas.drawRoundRect(rectF, f3, f3, paint);
        paint.setStyle(Paint.Style.FILL);
        int ordinal = this.orientation.ordinal();
        // Inner bar as {left, top, width, height} in dp units
        if (ordinal == 0) {
            listOfCoords = CollectionsKt.listOf(new Float[]{Float.valueOf(4.0f), Float.valueOf(3.5f), Float.valueOf(18.0f), Float.valueOf(3.0f)});
        } else if (ordinal == 1) {
            listOfCoords = CollectionsKt.listOf(new Float[]{Float.valueOf(9.6f), Float.valueOf(4.0f), Float.valueOf(2.4f), Float.valueOf(14.0f)});
        } else if (ordinal == 2) {
            listOfCoords = CollectionsKt.listOf(new Float[]{Float.valueOf(3.0f), Float.valueOf(8.0f), Float.valueOf(2.4f), Float.valueOf(14.0f)});
        } else if (ordinal == 3) {
            listOfCoords = CollectionsKt.listOf(new Float[]{Float.valueOf(3.0f), Float.valueOf(4.0f), Float.valueOf(9.0f), Float.valueOf(2.4f)});
        } else {
            // Only the first four Direction ordinals are drawn; any other constant throws here.
            throw new NoWhenBranchMatchedException();
        }
        float floatValue = ((Number) listOfCoords.get(0)).floatValue();
        float floatValue2 = ((Number) listOfCoords.get(1)).floatValue();
        // Converts {left, top, width, height} to left, top, right, bottom. For {4, 3.5, 18, 3},
        // the bar spans 4 to 22 across and 3.5 to 6.5 down, each times the scaled dp factor.
        rectF.set(floatValue * dpToPxFloat, floatValue2 * dpToPxFloat, (((Number) listOfCoords.get(2)).floatValue() + floatValue) * dpToPxFloat, (((Number) listOfCoords.get(3)).floatValue() + floatValue2) * dpToPxFloat);
        canvas.drawRoundRect(rectF, dpToPxFloat, dpToPxFloat, paint);
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        float f = this.scale;
        // Ignores the measure specs. LANDSCAPE measures 26×15 dp times scale, and every other
        // orientation 15×26.
        setMeasuredDimension((int) UiComponents.dpToPxFloat(context, (this.orientation == Direction.LANDSCAPE ? 26.0f : 15.0f) * f), (int) UiComponents.dpToPxFloat(context, f * (this.orientation != Direction.LANDSCAPE ? 26.0f : 15.0f)));
    }

    public final void setGlyphColor(int i) {
        // Only a redraw is needed, since size does not depend on colour.
        this.glyphColor = i;
        invalidate();
    }

    public final void setOrientation(Direction value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.orientation = value;
        // Size depends on orientation, so a new layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }
}
