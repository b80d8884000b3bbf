/*
 * Builds the process-wide services in declaration order, which is their dependency order: account,
 * then api on top of it, then orders through PayGateway(api). The order manager runs in a
 * main-thread scope with a SupervisorJob, so one failed child coroutine does not cancel the
 * others. The two PreferenceStore instances differ only in their second argument.
 */
package core

import android.content.Context
import app.api.ApiClient
import app.gateway.PayGateway
import app.payment.PaymentOrderManager
import app.payment.PreferenceStore
import app.ui.toast.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * What the screens share, one per process (config.ConfigHolder): the account and the API client.
 * The service contact of /info is fetched by MainActivity's ConfigSyncJob.
 */
class AppContainer(context: Context) {
    /**
     * Declared first because api, and through api the order gateway, are built from it.
     */
    @JvmField
    val account = AccountStore(context)

    /**
     * Must stay below account, since its initializer reads that property.
     */
    @JvmField
    val api = ApiClient(account)

    /** The pending payment order and its polling (prefs "pending_actions"). */
    @JvmField
    val orders = PaymentOrderManager(PayGateway(api), PreferenceStore(context, 0), CoroutineScope(SupervisorJob() + Dispatchers.Main))

    /** The update channel's state and prompts. */
    @JvmField
    val updates = UpdateChecker(context)

    /** The tracker settings (prefs "tracker_settings"). */
    @JvmField
    val preferences = PreferenceStore(context, 1)

    /** The free-membership tasks: a reload signal after a login or a config sync. */
    @JvmField
    val tasks = TaskCenter()
}
