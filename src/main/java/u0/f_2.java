/*
 * Holds one TextPaint whose text size is set to 10 on construction, plus a static ThreadLocal.
 */
package u0;

import android.text.TextPaint;

public final class f_2 implements i {
    public static final ThreadLocal b = new ThreadLocal<>();
    public final TextPaint a;

    public f_2() {
        TextPaint textPaint = new TextPaint();
        this.a = textPaint;
        textPaint.setTextSize(10.0f);
    }
}
