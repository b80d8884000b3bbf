package overlay;

import android.view.View;

/**
 * Tap on the panel's collapse button (kind 0) or on the bubble (kind 1): both collapse or expand
 * the card-count overlay.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final TrackerOverlay owner;
    public final int kind;

    public ClickListener2(TrackerOverlay owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.toggleCollapsed();
                return;
            default:
                owner.toggleCollapsed();
        }
    }
}
