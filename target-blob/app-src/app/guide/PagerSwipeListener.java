package app.guide;

import android.view.MotionEvent;
import android.view.View;

import app.ui.kit.UiComponents;
import kotlin.jvm.internal.Ref;

public final class PagerSwipeListener implements View.OnTouchListener {
    public final Ref.FloatRef downX;
    public final Ref.FloatRef downY;
    public final GuideView2 pager;

    public PagerSwipeListener(Ref.FloatRef downX, Ref.FloatRef downY, GuideView2 pager) {
        this.downX = downX;
        this.downY = downY;
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // 0 is ACTION_DOWN and 1 is ACTION_UP. Move and cancel events are ignored.
            case 0:
                downX.element = ev.getX();
                downY.element = ev.getY();
                break;
            case 1:
                float dx = ev.getX() - downX.element;
                float dy = ev.getY() - downY.element;
                // a mostly horizontal swipe of at least 48dp turns the page
                if (Math.abs(dx) >= UiComponents.dpToPx(pager.getContext(), 48) && Math.abs(dx) > Math.abs(dy)) {
                    // A leftward swipe moves forward. The target may be -1 or past the last page,
                    // and it is passed to goToPage unchanged.
                    pager.goToPage(dx < 0 ? pager.currentPage + 1 : pager.currentPage - 1);
                }
                break;
        }
        // Every event is consumed, so the view does no other touch handling.
        return true;
    }
}
