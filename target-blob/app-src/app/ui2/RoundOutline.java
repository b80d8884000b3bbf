package app.ui2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clips a view to a rounded rectangle of its current width and height. The radius is in pixels.
 */
public final class RoundOutline extends ViewOutlineProvider {
    public final /* synthetic */ float radius;

    public RoundOutline(float f) {
        this.radius = f;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
