package outline;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.ui.kit.UiComponents;

/**
 * Clips a view to a rounded rectangle of its current size with 7 dp corners.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final Context context;
    public final int kind;

    public RoundOutlineProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UiComponents.dpToPxFloat(this.context, 7.0f));
    }
}
