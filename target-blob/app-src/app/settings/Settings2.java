package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored /info fields (prefs "remote_config"): the customer-service contact. */
public final class Settings2 {
    public final SharedPreferences prefs;

    public Settings2(Context context) {
        this.prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }
}
