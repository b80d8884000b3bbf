package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public final class FixedHeightScrollView extends ScrollView {

    public final int maxHeight;

    public FixedHeightScrollView(Context context, int i) {
        super(context);
        this.maxHeight = i;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // AT_MOST caps the height at maxHeight while shorter content still wraps. The width spec
        // passes through unchanged.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE));
    }
}
