package core

import android.content.Context
import androidx.lifecycle.d0_2
import app.payment.PreferenceStore

/**
 * What the screens share, one per process (config.ConfigHolder): the account and the API client.
 * The service contact of /info is fetched by MainActivity's ConfigSyncJob.
 */
class AppContainer(context: Context) {
    @JvmField
    val account = AccountStore(context)

    @JvmField
    val api = d0_2(account)

    /** The tracker settings (prefs "tracker_settings"): game config, AI switch and rules, privacy version. */
    @JvmField
    val preferences = PreferenceStore(context, 1)

    /** The free-membership tasks: a reload signal after a login or a config sync. */
    @JvmField
    val tasks = TaskCenter()
}
