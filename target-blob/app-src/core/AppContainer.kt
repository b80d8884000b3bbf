package core

import android.content.Context
import androidx.lifecycle.d0_2

/**
 * What the screens share, one per process (config.ConfigHolder): the account and the API client.
 * The service contact of /info is fetched by MainActivity's ConfigSyncJob.
 */
class AppContainer(context: Context) {
    @JvmField
    val account = AccountStore(context)

    @JvmField
    val api = d0_2(account)

    /** The free-membership tasks: a reload signal after a login or a config sync. */
    @JvmField
    val tasks = TaskCenter()
}
