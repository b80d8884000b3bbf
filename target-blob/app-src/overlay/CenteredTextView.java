package overlay;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One-line label centred in its box, such as a history row's seat.
 */
public final class CenteredTextView extends TextView {
    public CenteredTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setMaxLines(1);
    }

    /**
     * sizePx is in pixels.
     */
    public final void configure(Typeface typeface, float sizePx, int color) {
        setTypeface(typeface);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        setTextColor(color);
    }
}
