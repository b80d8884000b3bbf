package overlay;

import android.content.SharedPreferences;

import app.dispatch.TaskRunner;

/**
 * Follows the tracker settings while the overlay is shown; each change is applied on the main
 * thread by TaskRunner kind 5.
 */
public final class OrderRecord implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final TrackerOverlay owner;

    public OrderRecord(TrackerOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        owner.handler.post(new TaskRunner(5, key, owner));
    }
}
