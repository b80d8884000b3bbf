package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.evdador.android.MainActivity;
import com.evdador.android.R;
import kotlin.jvm.internal.Intrinsics;
import app.ui.kit.UiComponents;

/**
 * Draws an upward triangle filled with the card surface color and outlined on its two slanted
 * sides. It is hidden from accessibility (2 = no).
 */
public final class TrianglePointerView extends View {

    public final Paint fillPaint;

    public final Paint strokePaint;

    public final Path path;

    public TrianglePointerView(MainActivity mainActivity) {
        super(mainActivity);
        Paint paint = new Paint(1);
        paint.setColor(mainActivity.getColor(R.color.surface_card));
        this.fillPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(UiComponents.dpToPxFloat(mainActivity, 1.0f));
        paint2.setColor(mainActivity.getColor(R.color.surface_border));
        this.strokePaint = paint2;
        this.path = new Path();
        setImportantForAccessibility(2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float height = getHeight();
        Paint paint = this.strokePaint;
        // The apex is inset by half the stroke so the stroke is not clipped at the top. For
        // example, a 1dp stroke at density 3 is 3px, putting the apex at y = 1.5.
        float fStrokeWidth = paint.getStrokeWidth() / 2;
        Path path = this.path;
        path.reset();
        path.moveTo(0.0f, height);
        path.lineTo(getWidth() / 2.0f, fStrokeWidth);
        path.lineTo(getWidth(), height);
        path.close();
        canvas.drawPath(path, this.fillPaint);
        // The outline is left open and its base ends are raised by one stroke width, so no line is
        // drawn along the bottom edge.
        path.reset();
        path.moveTo(0.0f, height - paint.getStrokeWidth());
        path.lineTo(getWidth() / 2.0f, fStrokeWidth);
        path.lineTo(getWidth(), height - paint.getStrokeWidth());
        canvas.drawPath(path, paint);
    }
}
