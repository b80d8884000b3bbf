package androidx.lifecycle;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import app.ui2.VipPaywallView;

/**
 * Runnables posted to run once a view is laid out, chosen by kind: 11 paints the paywall title
 * with the gold gradient across its measured width.
 */
public final class a0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                TextView title = ((VipPaywallView) this.target).titleView;
                title.getPaint().setShader(new LinearGradient(0.0f, 0.0f, title.getWidth(), 0.0f, new int[]{Color.rgb(245, 235, 221), Color.rgb(226, 182, 124)}, null, Shader.TileMode.CLAMP));
                title.invalidate();
                return;
            default:
                return;
        }
    }
}
