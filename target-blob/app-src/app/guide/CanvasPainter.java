package app.guide;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.evdador.android.R;

/**
 * The guide scenes' brush: fill, stroke and text paints, the theme colours the scenes draw with,
 * and the shape and text calls they make. Text is centred vertically on the given y.
 */
public final class CanvasPainter {
    public final boolean darkMode;
    public final int textPrimary;
    public final int textTertiary;
    public final int surfaceCard;
    public final int surfaceBorder;
    public final int surfaceBackground;
    public final int brandPrimary;
    public final int onBrandPrimary;
    /** Fill of the OK badge icon. */
    public final int shadowColor;
    /** Fill of the WARN badge icon. */
    public final int highlightColor;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CanvasPainter(Context context) {
        this.darkMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        this.textPrimary = context.getColor(R.color.text_primary);
        this.textTertiary = context.getColor(R.color.text_tertiary);
        this.surfaceCard = context.getColor(R.color.surface_card);
        this.surfaceBorder = context.getColor(R.color.surface_border);
        this.surfaceBackground = context.getColor(R.color.surface_background);
        this.brandPrimary = context.getColor(R.color.brand_primary);
        this.onBrandPrimary = context.getColor(R.color.on_brand_primary);
        this.shadowColor = context.getColor(R.color.accent_blue);
        this.highlightColor = context.getColor(R.color.notice_accent);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private Paint fill(int color) {
        this.fillPaint.setShader(null);
        this.fillPaint.setColor(color);
        return this.fillPaint;
    }

    private Paint stroke(int color, float width) {
        this.strokePaint.setColor(color);
        this.strokePaint.setStrokeWidth(width);
        return this.strokePaint;
    }

    public final void fillRoundRect(float left, float top, float right, float bottom, float radius, int color, Canvas canvas) {
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, fill(color));
    }

    public final void strokeRoundRect(Canvas canvas, float left, float top, float right, float bottom, float radius, int color, float width) {
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, stroke(color, width));
    }

    public final void fillCircle(Canvas canvas, float cx, float cy, float radius, int color) {
        canvas.drawCircle(cx, cy, radius, fill(color));
    }

    public final void strokeCircle(Canvas canvas, float cx, float cy, float radius, int color, float width) {
        canvas.drawCircle(cx, cy, radius, stroke(color, width));
    }

    public final void drawLine(float x1, float y1, float x2, float y2, float width, int color, Canvas canvas) {
        canvas.drawLine(x1, y1, x2, y2, stroke(color, width));
    }

    public final void fillPath(Canvas canvas, Path path, int color) {
        canvas.drawPath(path, fill(color));
    }

    public final void strokePath(Canvas canvas, Path path, int color, float width) {
        canvas.drawPath(path, stroke(color, width));
    }

    /**
     * Weights of 600 and up are bold; tabular keeps digits equally wide.
     */
    public final void setTextStyle(float size, int weight, boolean tabular) {
        this.textPaint.setTextSize(size);
        this.textPaint.setTypeface(weight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        this.textPaint.setFontFeatureSettings(tabular ? "tnum" : null);
    }

    public final void drawText(Canvas canvas, String text, float x, float y, float size, int color, int weight, Paint.Align align, boolean tabular) {
        setTextStyle(size, weight, tabular);
        this.textPaint.setColor(color);
        this.textPaint.setTextAlign(align);
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2.0f, this.textPaint);
    }

    /**
     * Mask bits 64, 128 and 256 give the defaults: weight 400, left alignment, no tabular digits.
     */
    public static void drawLabel$default(CanvasPainter painter, Canvas canvas, String text, float x, float y, float size, int color, int weight, Paint.Align align, int mask) {
        painter.drawText(canvas, text, x, y, size, color, (mask & 64) != 0 ? 400 : weight, (mask & 128) != 0 ? Paint.Align.LEFT : align, false);
    }
}
