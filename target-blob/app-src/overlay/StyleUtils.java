package overlay;

import android.graphics.Typeface;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * overlay 共享样式原语：字体工厂与阴影颜色。
 */
public abstract class StyleUtils {

    // ===== 字体工厂 =====

    /** 默认字体的 600 字重 */
    public static Typeface createSemiboldTypeface() {
        // The three-argument create with a weight needs API 28. rankTypeface checks the SDK level
        // before calling it.
        return Typeface.create(Typeface.DEFAULT, 600, false);
    }

    /** 默认字体的指定字重。 */
    @SuppressWarnings("SameParameterValue")
    public static Typeface createTypeface(int weight) {
        return Typeface.create(Typeface.DEFAULT, weight, false);
    }

    // ===== 预排版 Params Builder =====

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    // ===== View 阴影 =====

    public static void applyViewSpotShadow(View view) {
        // ARGB values: alpha 0x4D is about 30% black. The other three are 0x33 ≈ 20%, 0x38 ≈ 22%
        // and 0x29 ≈ 16%. Outline shadow colors also need API 28.
        view.setOutlineSpotShadowColor(0x4D000000);
    }

    public static void applyViewAmbientShadow(View view) {
        view.setOutlineAmbientShadowColor(0x33000000);
    }

    public static void applyLinearSpotShadow(LinearLayout linearLayout) {
        linearLayout.setOutlineSpotShadowColor(0x38000000);
    }

    public static void applyLinearAmbientShadow(LinearLayout linearLayout) {
        linearLayout.setOutlineAmbientShadowColor(0x29000000);
    }
}
