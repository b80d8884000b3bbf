package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.evdador.android.MainActivity;
import com.evdador.android.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws a filled, anti-aliased triangle in the brand colour.
 */
public final class TriangleView extends View {
    public final Paint paint;
    public final Path path;

    public TriangleView(MainActivity context) {
        super(context);
        Paint paint = new Paint(1);
        paint.setColor(context.getColor(R.color.brand_primary));
        this.paint = paint;
        this.path = new Path();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Path path = this.path;
        // The path is rebuilt from the current size on every draw, so the triangle follows
        // resizes. Reusing one Path avoids allocating in onDraw.
        path.reset();
        path.moveTo(0.0f, getHeight());
        path.lineTo(getWidth() / 2.0f, 0.0f);
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, this.paint);
    }
}
