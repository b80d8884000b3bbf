package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A history row's plays drawn as a strip of rounded tags from the left; what does not fit fades
 * out at the right edge. With no plays it shows the empty text.
 */
public final class TagStripView extends View {
    /** Paint of the tag text; after changing it, call updateTextMetrics and invalidate. */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fadePaint = new Paint();
    public List plays = CollectionsKt.emptyList();
    public String emptyText = "";
    public float tagHeight;
    public float tagPaddingHorizontal;
    public float tagGap;
    public float tagRadius;
    public float fadeWidth;
    public float baselineOffset;

    public TagStripView(Context context) {
        super(context);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        updateTextMetrics();
    }

    /** Centres the text baseline in the tags and sizes the empty text like the tag text. */
    public final void updateTextMetrics() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
        emptyPaint.setTextSize(textPaint.getTextSize());
    }

    public final void setPlays(List plays) {
        this.plays = plays;
        setContentDescription(plays.isEmpty() ? emptyText : CollectionsKt.joinToString(plays, " ", "", "", -1, "...", null));
        invalidate();
    }

    public final void setTextColor(int color) { textPaint.setColor(color); invalidate(); }
    public final void setTagColor(int color) { tagPaint.setColor(color); invalidate(); }
    public final void setEmptyText(String text) { emptyText = text; invalidate(); }
    public final void setEmptyColor(int color) { emptyPaint.setColor(color); invalidate(); }
    public final void setEmptyTypeface(Typeface typeface) { emptyPaint.setTypeface(typeface); invalidate(); }
    public final void setTagHeight(float height) { tagHeight = height; invalidate(); }
    public final void setTagPaddingHorizontal(float padding) { tagPaddingHorizontal = padding; invalidate(); }
    public final void setTagGap(float gap) { tagGap = gap; invalidate(); }
    public final void setTagRadius(float radius) { tagRadius = radius; invalidate(); }
    public final void setFadeWidth(float width) { fadeWidth = width; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (plays.isEmpty()) {
            Paint.FontMetrics metrics = emptyPaint.getFontMetrics();
            canvas.drawText(emptyText, left, centerY - (metrics.ascent + metrics.descent) / 2f, emptyPaint);
            return;
        }
        int layer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
        float x = left;
        for (Object play : plays) {
            if (x >= right) {
                break;
            }
            String text = String.valueOf(play);
            float width = textPaint.measureText(text) + 2f * tagPaddingHorizontal;
            canvas.drawRoundRect(x, centerY - tagHeight / 2f, x + width, centerY + tagHeight / 2f, tagRadius, tagRadius, tagPaint);
            canvas.drawText(text, x + tagPaddingHorizontal, centerY + baselineOffset, textPaint);
            x += width + tagGap;
        }
        // Tags running past the right edge fade out over fadeWidth.
        if (x - tagGap > right && fadeWidth > 0f) {
            fadePaint.setShader(new LinearGradient(right - fadeWidth, 0f, right, 0f, 0, 0xFF000000, Shader.TileMode.CLAMP));
            canvas.drawRect(right - fadeWidth, 0f, getWidth(), getHeight(), fadePaint);
        }
        canvas.restoreToCount(layer);
    }
}
