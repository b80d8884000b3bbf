package overlay;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Every type, including unknown ones, runs the same action, so the type number never changes what
 * a click does.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Function0 action;

    public ClickDispatcher(final Function0 action, int i) {
        this.type = i;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
              action.invoke();
              break;
            case 1:
              action.invoke();
              break;
            case 2:
              action.invoke();
              break;
            case 3:
              action.invoke();
              break;
            case 4:
              action.invoke();
              break;
            case 5:
              action.invoke();
              break;
            default:
              action.invoke();
        }
    }
}
