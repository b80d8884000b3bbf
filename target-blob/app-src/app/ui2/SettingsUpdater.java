package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.rules.TrackerModeConfig;

/**
 * Callback for an integer setting; kind picks which config field takes the new value.
 */
public final class SettingsUpdater implements Function1 {

    public final int kind;
    public final TrackingControlPanel owner;
    public final TrackerModeConfig settings;

    public SettingsUpdater(int i, TrackerModeConfig trackerModeConfig, TrackingControlPanel trackingControlPanel) {
        this.kind = i;
        this.owner = trackingControlPanel;
        this.settings = trackerModeConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws on unboxing.
        int intValue = (Integer) obj;
        TrackerModeConfig trackerModeConfig = this.settings;
        switch (this.kind) {
            case 0:
                // Each mask clears one bit, so copy$default replaces one field and keeps every
                // other field from the current config. The 0 and null arguments in kept positions
                // are ignored.
                this.owner.activity.applyConfig(TrackerModeConfig.copy(trackerModeConfig, 0, intValue, 0, 0, null, null, 507));
                break;
            default:
                this.owner.activity.applyConfig(TrackerModeConfig.copy(trackerModeConfig, 0, 0, intValue, 0, null, null, 503));
                break;
        }
        return Unit.INSTANCE;
    }
}
