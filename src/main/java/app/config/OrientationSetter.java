/*
 * Builds a new mode config from the one stored in preferences, carrying the chosen direction, and
 * hands it to the activity to apply. The stored config is read afresh at each call, and kind is
 * kept but not used by apply.
 */
package app.config;

import app.rules.Direction;
import app.rules.TrackerModeConfig;
import com.evdador.android.MainActivity;

/** Applies the direction chosen in the orientation sheet to the current config. */
public final class OrientationSetter {
    public final MainActivity activity;
    public final int kind;

    public OrientationSetter(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void apply(Direction direction) {
        this.activity.applyConfig(TrackerModeConfig.copy(this.activity.appContainer().preferences.getModeConfig(), 0, 0, 0, 0, null, direction, 126));
    }
}
