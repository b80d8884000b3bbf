package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Dialog touch outside listener.
 */
public final class DialogTouchOutsideListener implements View.OnTouchListener {

  public final Dialog dialog;
  public final int left;
  public final int top;
  public final int touchSlop;

  /**
   * The frame's left and top offset the content bounds, so touches are tested in the same
   * coordinate space as the event.
   */
  public DialogTouchOutsideListener(Dialog dialog, Rect frame) {
    this.dialog = dialog;
    this.left = frame.left;
    this.top = frame.top;
    this.touchSlop =
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    final View crown = v.findViewById(android.R.id.content);
    // For example, content left 10 with frame left 40 gives x = 50, and a width of 300 gives r =
    // 350.
    int x = crown.getLeft() + left;
    int r = crown.getWidth() + x;
    int y = crown.getTop() + top;
    int b = crown.getHeight() + y;

    // 触摸落在dialog内容区域内，不处理
    if (new RectF(x, y, r, b).contains(event.getX(), event.getY())) {
      // Returning false leaves touches inside the content to the view's normal handling.
      return false;
    }

    // 内容区域外的触摸，作为外部事件交给dialog
    final MotionEvent copyEv = MotionEvent.obtain(event);
    // The dialog receives the copy. Only an UP becomes ACTION_OUTSIDE, and other actions keep
    // their own action.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      copyEv.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    // 旧版本: 模拟一次落在窗口之外的按下事件
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      // Below API 28 the action is replaced by a down just past the slop. For example, slop 16
      // puts it at (-17, -17).
      copyEv.setAction(MotionEvent.ACTION_DOWN);
      int xTouch = -touchSlop - 1;
      int yTouch = -touchSlop - 1;
      copyEv.setLocation(xTouch, yTouch);
    }

    v.performClick();
    return dialog.onTouchEvent(copyEv);
  }
}
