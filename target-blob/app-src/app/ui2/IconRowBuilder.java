package app.ui2;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.kit.UiComponents;
import com.evdador.android.ui.DetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a step row with its caption, then a full-width image below it.
 */
public final class IconRowBuilder implements Function1 {

    public final DetailActivity activity;

    public final int step;

    public final String caption;

    public final int imageRes;

    public IconRowBuilder(DetailActivity detailActivity, int i, String str, int i2) {
        this.activity = detailActivity;
        this.step = i;
        this.caption = str;
        this.imageRes = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        int flags = DetailActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$vertical");
        linearLayout.addView(UiComponents.createHorizontalLayout(this.activity, new RowBuilder(this.step, this.activity, this.caption)));
        ImageView imageView = new ImageView(this.activity);
        imageView.setImageResource(this.imageRes);
        // adjustViewBounds with a wrap_content height keeps the image's aspect ratio at full
        // width. FIT_START aligns it to the top start.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Leaves a 9dp gap between the caption row and the image.
        layoutParams.topMargin = UiComponents.dpToPx(this.activity, 9);
        linearLayout.addView(imageView, layoutParams);
        return Unit.INSTANCE;
    }
}
