package app.config;

import com.evdador.android.MainActivity;
import com.evdador.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

import app.ui.kit.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A MainActivity action or lazy value chosen by kind: 2 refreshes the screen, 6 opens the
 * membership plans, 7 makes the start button's loading spinner, 8 and 9 the Me tab's value texts.
 */
public final class Refreshable implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public Refreshable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 2:
                activity.refreshState();
                return Unit.INSTANCE;
            case 6:
                activity.navigate("vip");
                return Unit.INSTANCE;
            case 7:
                return IndeterminateDrawable.createCircularDrawable(activity, new CircularProgressIndicatorSpec(activity, null));
            default:
                return UiComponents.createStyledText(activity, "", 14.0f, R.color.text_secondary, 8);
        }
    }
}
