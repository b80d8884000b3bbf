package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Places children left to right, mirrored in RTL, and starts a new row when the next child would
 * overflow the content width. GONE children take no space.
 */
public final class FlowLayout extends ViewGroup {

    public final int horizontalSpacing;
    public final int verticalSpacing;

    public FlowLayout(Context context, int i, int i2) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.horizontalSpacing = i;
        this.verticalSpacing = i2;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int i5 = (i3 - i) - (getPaddingRight() + getPaddingLeft());
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        while (true) {
            FlowLayout flowLayout = this;
            if (i6 >= flowLayout.getChildCount()) {
                return;
            }
            View childAt = flowLayout.getChildAt(i6);
            if (childAt.getVisibility() != 8) {
                // A child moves to a new row only if the row already holds something, so a child
                // wider than the row gets its own row instead of leaving an empty one. The running
                // x includes the spacing after the previous child. With width 100, spacing 8 and
                // widths 40, 40, 30, children go at 0 and 48; then 96 + 30 > 100 wraps the third.
                if (i8 > 0 && childAt.getMeasuredWidth() + i8 > i5) {
                    i9 += i7 + flowLayout.verticalSpacing;
                    i8 = 0;
                    i7 = 0;
                }
                if (flowLayout.getLayoutDirection() == 1) {
                    // In RTL, x is counted from the right content edge.
                    int measuredWidth = (i5 - i8) - childAt.getMeasuredWidth();
                    childAt.layout(flowLayout.getPaddingLeft() + measuredWidth, flowLayout.getPaddingTop() + i9, flowLayout.getPaddingLeft() + measuredWidth + childAt.getMeasuredWidth(), flowLayout.getPaddingTop() + i9 + childAt.getMeasuredHeight());
                } else {
                    childAt.layout(flowLayout.getPaddingLeft() + i8, flowLayout.getPaddingTop() + i9, flowLayout.getPaddingLeft() + i8 + childAt.getMeasuredWidth(), flowLayout.getPaddingTop() + i9 + childAt.getMeasuredHeight());
                }
                i8 += childAt.getMeasuredWidth() + flowLayout.horizontalSpacing;
                i7 = Math.max(i7, childAt.getMeasuredHeight());
            }
            i6++;
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = (View.MeasureSpec.getSize(i) - getPaddingRight()) - getPaddingLeft();
        int childCount = getChildCount();
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        for (int i7 = 0; i7 < childCount; i7++) {
            View childAt = getChildAt(i7);
            if (childAt.getVisibility() != 8) {
                // Children get at most the content width and an unbounded height.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
                // Must follow the same wrap rule as onLayout, or the measured height will not
                // match the rows laid out.
                if (i4 > 0 && childAt.getMeasuredWidth() + i4 > size) {
                    i3 += i5 + this.verticalSpacing;
                    i4 = 0;
                    i5 = 0;
                }
                i4 += childAt.getMeasuredWidth() + this.horizontalSpacing;
                i5 = Math.max(i5, childAt.getMeasuredHeight());
            }
        }
        // Width is always the spec size. Height is the rows above, plus the last row, plus
        // padding, so with no visible children it is only the padding.
        setMeasuredDimension(View.MeasureSpec.getSize(i), i3 + i5 + getPaddingBottom() + getPaddingTop());
    }
}
