package app.ui.toast;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout subclass used as the content root of update dialogs.
 */
public final class DialogContentLayout extends LinearLayout {
    public DialogContentLayout(Context context) {
        super(context);
    }
}
