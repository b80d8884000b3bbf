package app.config;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.evdador.android.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Kinds 0 and 1 apply the same two settings to the target on show, in opposite order. Any other
 * kind plays a pop-in animation on a LinearLayout.
 */
public final class DialogShowAnimator implements DialogInterface.OnShowListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public DialogShowAnimator(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.kind;
        KeyEvent.Callback target = this.target;
        switch (i) {
            case 0:
                BottomSheetDialog BottomSheetDialog = (BottomSheetDialog) target;
                int i2 = MainActivity.CLASS_INIT;
                BottomSheetDialog.getBehavior().setState(3);
                BottomSheetDialog.getBehavior().setSkipCollapsed(true);
                return;
            case 1:
                BottomSheetDialog BottomSheetDialog2 = (BottomSheetDialog) target;
                BottomSheetDialog2.getBehavior().setSkipCollapsed(true);
                BottomSheetDialog2.getBehavior().setState(3);
                return;
            default:
                View linearLayout = (LinearLayout) target;
                // The start state must be set before animating. The view fades in from 94% scale
                // (a 300 dp view starts at 282 dp) over 220 ms, with deceleration factor 1.6
                // tapering faster than the default 1.0.
                linearLayout.setAlpha(0.0f);
                linearLayout.setScaleX(0.94f);
                linearLayout.setScaleY(0.94f);
                ViewPropertyAnimator alpha = linearLayout.animate().alpha(1.0f);
                alpha.scaleX(1.0f);
                alpha.scaleY(1.0f);
                alpha.setDuration(220L).setInterpolator(new DecelerateInterpolator(1.6f)).start();
                return;
        }
    }
}
