package app.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdador.android.ui.DetailActivity;
import outline.RoundOutlineProvider;
import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds one bar. Mode 0 fills the header, and every other value fills the footer.
 */
public final class PageLayoutBuilder implements Function1 {
    private final int mode;
    private final DetailActivity activity;
    private final GuideView2 pager;

    public PageLayoutBuilder(DetailActivity activity, GuideView2 page, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.pager = page;
    }

    @Override
    public final Object invoke(Object o) {
        LinearLayout bar = (LinearLayout) o;
        switch (mode) {
            case 0: {
                // header: app icon, title and the skip button
                bar.setPadding(UiComponents.dpToPx(activity, 20), UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 20), UiComponents.dpToPx(activity, 4));
                View appIcon = UiComponents.createAppLogo(activity, 28);
                // Clipping must be on, or the outline provider has no visual effect.
                appIcon.setClipToOutline(true);
                appIcon.setOutlineProvider(new RoundOutlineProvider(activity, 1));
                bar.addView(appIcon);
                TextView title = UiComponents.createStyledText(activity, "使用教程", 17.0f, 0, 12);
                UiComponents.applyFontWeight(title, 600);
                title.setPadding(UiComponents.dpToPx(activity, 8), 0, 0, 0);
                // Width 0 with weight 1 lets the title take the leftover space, which pushes the
                // skip button to the end.
                bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1.0f));
                // skipButton is a single view held by the pager. Adding it to a second parent
                // throws IllegalStateException, so the header is built once.
                bar.addView(pager.skipButton);
                break;
            }
            default: {
                // footer: page indicator above the next button
                bar.setGravity(1);
                bar.setPadding(UiComponents.dpToPx(activity, 20), UiComponents.dpToPx(activity, 12), UiComponents.dpToPx(activity, 20), UiComponents.dpToPx(activity, 12));
                bar.addView(pager.indicator, new LinearLayout.LayoutParams(-2, UiComponents.dpToPx(activity, 8)));
                MaterialButton next = pager.nextButton;
                // -1 is MATCH_PARENT, so the next button spans the bar width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, UiComponents.dpToPx(activity, 52));
                params.topMargin = UiComponents.dpToPx(activity, 18);
                bar.addView(next, params);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
