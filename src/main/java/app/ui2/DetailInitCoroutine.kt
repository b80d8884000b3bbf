/*
 * Runs one of two order routines in a coroutine with the activity's scope. Both read the order
 * store from activity.config().orders. Kind 1 first shows the payment sheet if the state flow
 * already holds an order, then feeds every event to a single PurchaseStateCollector.
 */
package app.ui2

import com.evdador.android.ui.DetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * DetailActivity's order blocks, chosen by kind: 1 (onCreate) shows the sheet again for a pending
 * order restored from a previous run and hands the order events to PurchaseStateCollector, each
 * once: a handled event leaves the replay, so a screen opened later does not see it again; any
 * other kind (onResume) restarts the polling that onPause stopped.
 */
class DetailInitCoroutine(
    private val activity: DetailActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val orders = activity.config().orders
        when (kind) {
            1 -> {
                // A null state value means there is no pending order, so no sheet is shown.
                orders.orderStateFlow.value?.let { DetailActivity.showPaymentSheet(activity, it) }
                val collector = PurchaseStateCollector(activity)
                // Collecting a shared flow never returns, so kind 1 stays suspended here until its
                // scope is cancelled. Each event is cleared from the replay cache before it is
                // handled, so later collectors do not receive it.
                orders.eventFlow.collect { event ->
                    orders.eventFlow.resetReplayCache()
                    collector.emit(event)
                }
            }
            else -> orders.ensureRefreshing()
        }
    }
}
