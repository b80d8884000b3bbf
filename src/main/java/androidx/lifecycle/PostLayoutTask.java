/*
 * Runs view work after layout, picked by kind. With 11, target is treated as a VipPaywallView and
 * its title is shaded. With every other kind, target is treated as a CarouselLayoutManager and
 * notifyItemSizeChanged is called. A target of the wrong type throws ClassCastException.
 */
package androidx.lifecycle;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.evdador.android.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import app.ui2.VipPaywallView;

/**
 * Work posted until after a layout pass, by kind: 11 paints the paywall title in the gold
 * gradient across its laid-out width, 12 has a carousel recompute its keylines for its new size.
 */
public final class PostLayoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostLayoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 11) {
            TextView title = ((VipPaywallView) this.target).titleView;
            // The gradient spans x from 0 to the title's current width, so it needs the width
            // layout has set; CLAMP repeats the end colors past that span.
            title.getPaint().setShader(new LinearGradient(0.0f, 0.0f, title.getWidth(), 0.0f,
                    title.getContext().getColor(R.color.vip_gold), title.getContext().getColor(R.color.vip_gold_light), Shader.TileMode.CLAMP));
            title.invalidate();
            return;
        }
        ((CarouselLayoutManager) this.target).notifyItemSizeChanged();
    }
}
