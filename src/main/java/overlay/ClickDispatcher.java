package overlay;

import android.view.View;

/**
 * Every type, including unknown ones, runs the same action, so the type number never changes what
 * a click does.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final k4.a_2 action;

    public ClickDispatcher(final k4.a_2 action, int i) {
        this.type = i;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
              action.a();
              break;
            case 1:
              action.a();
              break;
            case 2:
              action.a();
              break;
            case 3:
              action.a();
              break;
            case 4:
              action.a();
              break;
            case 5:
              action.a();
              break;
            default:
              action.a();
        }
    }
}
