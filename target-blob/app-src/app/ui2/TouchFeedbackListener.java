package app.ui2;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFeedbackListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // On press, an enabled view dims and shrinks. On release or cancel, it is always restored,
        // even if it has since been disabled.
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
            }
        } else if (view.isEnabled()) {
            view.animate().alpha(0.75f).scaleX(0.98f).scaleY(0.98f).setDuration(120L).start();
        }
        // Returns false so the touch still reaches click handling.
        return false;
    }
}
