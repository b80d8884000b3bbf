/*
 * Checks that the resources the build compiles are visible under Robolectric, and that FlowLayout
 * wraps its children by width. A bare Activity is themed with Theme_SuperTracker, and its
 * colorPrimary must resolve to brand_primary. Three fixed 40 × 10 views are then laid out in a
 * FlowLayout 100 pixels wide.
 */
package com.evdador.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import app.ui2.FlowLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build's resources reach Robolectric: the app theme and R values, with a view of the project laid out under them. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {
    @Test public void appThemeAndResourcesLoad() {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        a.setTheme(R.style.Theme_SuperTracker);
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute, which would mean the
        // app theme was not applied.
        assertTrue(a.getTheme().resolveAttribute(R.attr.colorPrimary, tv, true));
        assertEquals(a.getColor(R.color.brand_primary), tv.data);
        assertNotNull(a.getDrawable(R.drawable.app_logo));
        FlowLayout flow = new FlowLayout(a, 8, 4);
        for (int i = 0; i < 3; i++) flow.addView(new View(a) {
            // Each child reports a fixed 40 × 10 whatever it is offered, so the positions below
            // depend only on FlowLayout.
            @Override protected void onMeasure(int w, int h) { setMeasuredDimension(40, 10); }
        });
        // The exact width of 100 forces wrapping; the unspecified height lets the layout size
        // itself to its rows.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        // The second child starts after the first child's 40 plus the horizontal gap of 8. A third
        // at 96 would end at 136, past 100, so it wraps.
        assertEquals(48, flow.getChildAt(1).getLeft());
        assertEquals(14, flow.getChildAt(2).getTop());   // wrapped: row height 10 + spacing 4
    }
}
