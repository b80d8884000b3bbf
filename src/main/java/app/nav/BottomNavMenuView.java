/*
 * Lays out bottom-navigation item views in a row, sizing each one from the menu's item count and
 * the label visibility mode. onMeasure works out a width per child into itemWidths, measures each
 * visible child at exactly that width and reports the sum as its own width. onLayout then places
 * the measured children edge to edge, starting from the right in right-to-left layouts. In
 * shifting mode with horizontal translation enabled, the selected item gets a wider share than the
 * others. The four width limits are read once from dimension resources in the constructor.
 */
package app.nav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.evdador.android.R;

import j2.f_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import m.n_2;

import o0.h0_2;

public final class BottomNavMenuView extends f_2 {
    /**
     * Read only in onMeasure. The setter doesn't request a layout, so a change takes effect on the
     * next measure pass.
     */
    public boolean itemHorizontalTranslationEnabled;

    /**
     * Holds one entry per child, indexed like getChildAt, with 0 for gone children. It is cleared
     * and rebuilt on every onMeasure.
     */
    public final ArrayList itemWidths = new ArrayList();
    public final int activeMaxItemWidth;
    public final int activeMinItemWidth;
    public final int maxItemWidth;
    public final int minItemWidth;

    public BottomNavMenuView(Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        // Gravity 17 is CENTER, so this wrap-content bar sits centred inside a FrameLayout parent.
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.minItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.activeMaxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeMinItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int width = right - left;
        int height = bottom - top;
        int used = 0;
        int index = 0;
        while (index < childCount) {
            View child = getChildAt(index);
            // Visibility 8 is GONE. Gone children get no position and don't advance the running
            // offset.
            if (child.getVisibility() != 8) {
                WeakHashMap viewMap = h0_2.a;
                // Layout direction 1 is right-to-left, so children are placed from the right edge
                // inward. For example, with width 300, a 100-wide first child lands at 200..300
                // and the next one at 100..200.
                if (getLayoutDirection() == 1) {
                    int end = width - used;
                    child.layout(end - child.getMeasuredWidth(), 0, end, height);
                } else {
                    child.layout(used, 0, child.getMeasuredWidth() + used, height);
                }
                used += child.getMeasuredWidth();
            }
            index++;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        n_2 menu = getMenu();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int itemCount = menu.l().size();
        int childCount = getChildCount();
        ArrayList widths = this.itemWidths;
        widths.clear();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY, so every child is forced to the bar's full height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        int activeMax = this.activeMaxItemWidth;
        // Label mode -1 (auto) shifts only with more than three items. Mode 0 always shifts, and
        // any other mode never does.
        boolean shifting = labelVisibilityMode == -1 ? itemCount > 3 : labelVisibilityMode == 0;
        if (shifting && this.itemHorizontalTranslationEnabled) {
            // The selected item gets its own width, the rest share what is left.
            View selected = getChildAt(getSelectedItemPosition());
            int activeWidth = this.activeMinItemWidth;
            if (selected.getVisibility() != 8) {
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The selected item is measured at its
                // natural width capped at activeMax, then raised to at least activeMinItemWidth.
                selected.measure(View.MeasureSpec.makeMeasureSpec(activeMax, Integer.MIN_VALUE), heightSpec);
                activeWidth = Math.max(activeWidth, selected.getMeasuredWidth());
            }
            int inactiveCount = itemCount - (selected.getVisibility() != 8 ? 1 : 0);
            // The active width is capped so that every inactive item can still get minItemWidth.
            // For example, width 400, 4 inactive items, min 80 and natural width 168 give min(400
            // - 320, 168) = 80.
            int activeItemWidth = Math.min(width - (this.minItemWidth * inactiveCount), Math.min(activeWidth, activeMax));
            int remaining = width - activeItemWidth;
            // A zero inactive count is divided as 1 to avoid division by zero. The share is capped
            // at maxItemWidth.
            int inactiveWidth = Math.min(remaining / (inactiveCount == 0 ? 1 : inactiveCount), this.maxItemWidth);
            // Pixels left over from integer division go one each to the first visible children,
            // the selected one included. For example, 320 remaining over 3 inactive items gives
            // 106 each, with extra 2, so the first two visible children get 107.
            int extra = remaining - (inactiveCount * inactiveWidth);
            for (int index = 0; index < childCount; index++) {
                int itemWidth = 0;
                if (getChildAt(index).getVisibility() != 8) {
                    if (index == getSelectedItemPosition()) {
                        itemWidth = activeItemWidth;
                    } else {
                        itemWidth = inactiveWidth;
                    }
                    if (extra > 0) {
                        extra--;
                        itemWidth++;
                    }
                }
                // Gone children still get an entry of 0 so that list indexes stay aligned with
                // child indexes in the measuring loop below.
                widths.add(Integer.valueOf(itemWidth));
            }
        } else {
            // Without shifting, each item gets an equal share capped at activeMax. For example,
            // width 361 over 5 items with activeMax 168 gives 72 each and extra 1, so the first
            // visible child gets 73.
            int itemWidthBase = Math.min(width / (itemCount == 0 ? 1 : itemCount), activeMax);
            int extra = width - (itemCount * itemWidthBase);
            for (int index = 0; index < childCount; index++) {
                int itemWidth = 0;
                if (getChildAt(index).getVisibility() != 8) {
                    if (extra > 0) {
                        extra--;
                        itemWidth = itemWidthBase + 1;
                    } else {
                        itemWidth = itemWidthBase;
                    }
                }
                widths.add(Integer.valueOf(itemWidth));
            }
        }
        int totalWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != 8) {
                child.measure(View.MeasureSpec.makeMeasureSpec(((Integer) widths.get(index)).intValue(), 1073741824), heightSpec);
                // The measured width is copied into the layout params so that the params match
                // what was measured.
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The reported width is the sum of the children, not the full width spec. When caps apply,
        // the bar is narrower and the gravity above centres it.
        setMeasuredDimension(totalWidth, height);
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }
}
