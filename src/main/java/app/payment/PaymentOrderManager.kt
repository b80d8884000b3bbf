/*
 * Keeps a single pending payment order and exposes the order, a busy flag and events as flows,
 * each wrapped in an ActivityHolder. At construction, loadInitialOrder restores a saved order from
 * preferences. createOrder drops any current order and cancels the refresh job before asking the
 * gateway. It then saves and publishes the new order. refreshStatus checks the order's age and its
 * remote status, and ensureRefreshing launches a background job only while an order exists.
 */
package app.payment

import android.content.SharedPreferences
import androidx.lifecycle.ScreenCoroutine
import androidx.lifecycle.j0
import app.gateway.PayGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.kit.ActivityHolder
import payment.NotFound
import payment.QueryFailed

class PaymentOrderManager(
    val api: PayGateway,
    val store: PreferenceStore,
    val scope: CoroutineScope
) {
    @Suppress("UNCHECKED_CAST")
    val clock: () -> Long = CurrentTimeMillisRef.CLOCK as () -> Long
    val pollDelayMs: Long = 3000L
    var refreshJob: Job? = null

    // Restores a pending order persisted in preferences; an incomplete record is cleared.
    private fun loadInitialOrder(): PendingOrder? {
        val prefs: SharedPreferences = store.prefs
        // A missing id becomes an empty string, so the blank checks below treat an absent id and a
        // blank id the same way.
        val orderId = prefs.getString("order_id", null) ?: ""
        val createdAt = prefs.getLong("order_created_at", 0L)
        // A record needs both a non-blank id and a positive creation time. An id saved with a
        // creation time of 0 is incomplete and gets cleared below.
        if (!orderId.isBlank() && createdAt > 0L) {
            val product = prefs.getString("order_product_name", "") ?: ""
            val amountFen = prefs.getInt("order_amount_fen", 0)
            val methodId = prefs.getString("order_payment_method", "") ?: ""
            // An unknown or empty method code falls back to WXPAY.
            val method = Option.entries.firstOrNull { it.code == methodId } ?: Option.WXPAY
            val qrcode = prefs.getString("order_pay_qrcode", "") ?: ""
            val payUrl = prefs.getString("order_pay_url", "") ?: ""
            return PendingOrder(orderId, product, amountFen, method, qrcode, payUrl, createdAt)
        }
        if (!orderId.isBlank()) {
            store.clearPendingOrder()
        }
        return null
    }

    /**
     * loadInitialOrder reads store, which the constructor has already set, so the flow starts with
     * the restored order or null.
     */
    val orderStateFlow: MutableStateFlow<PendingOrder?> = MutableStateFlow(loadInitialOrder())
    val orderStateLive: ActivityHolder<PendingOrder?> = ActivityHolder(orderStateFlow)

    val busyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val busyLive: ActivityHolder<Boolean> = ActivityHolder(busyFlow)

    /**
     * New collectors see the last 4 events. When the buffer is full, emitting suspends instead of
     * dropping events.
     */
    val eventFlow: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 4, onBufferOverflow = BufferOverflow.SUSPEND)
    val eventLive: ActivityHolder<Any?> = ActivityHolder(eventFlow)

    suspend fun createOrder(identity: Int, productName: String, amountFen: Int, method: Option): Result<PendingOrder> {
        if (!method.enabled) {
            return Result.failure(StoreException(method.displayName + "通道维护中，请使用微信支付"))
        }
        if (busyFlow.value) {
            return Result.failure(StoreException("订单创建中，请稍候"))
        }
        busyFlow.value = true
        try {
            // The old job and saved order are discarded before the request, so a failed request
            // leaves no pending order.
            refreshJob?.cancel()
            refreshJob = null
            if (orderStateFlow.value != null) {
                orderStateFlow.value = null
                store.clearPendingOrder()
            }
            val result = api.createOrder(identity, method)
            return when (result) {
                is CreateFailed -> Result.failure(StoreException(result.message))
                is Created -> {
                    // The order is usable only if it has a QR code or a pay URL. If both are
                    // blank, nothing is saved or published.
                    if (result.payQrCode.isBlank() && result.payUrl.isBlank()) {
                        return Result.failure(StoreException("支付通道未返回收款码，请稍后重试"))
                    }
                    // The creation time comes from clock, and refreshStatus later measures the
                    // order's age against this value.
                    val pending = PendingOrder(result.orderId, productName, amountFen, method, result.payQrCode, result.payUrl, clock.invoke())
                    store.savePendingOrder(pending)
                    orderStateFlow.value = pending
                    Result.success(pending)
                }
            }
        } finally {
            // This runs on every exit, including early returns and exceptions, so the busy flag is
            // always released.
            busyFlow.value = false
        }
    }

    suspend fun refreshStatus(pending: PendingOrder): Any? {
        // Orders expire 15 minutes after creation.
        if (clock.invoke() - pending.createdAtMillis >= 900000L) {
            // An order that is exactly 900000 ms old already counts as expired, and the gateway is
            // not queried.
            return withContext(Dispatchers.IO, j0(this, pending, OrderStatus.EXPIRED, null, 1))
        }
        val remote = api.queryStatus(pending.orderId)
        return when {
            // A null remote status yields QueryFailed and CREATED yields NotFound. Any other
            // status is handled on the IO dispatcher.
            remote == null -> QueryFailed
            remote == OrderStatus.CREATED -> NotFound
            else -> withContext(Dispatchers.IO, j0(this, pending, remote, null, 1))
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun queryOrder(): Result<List<VipProduct>> {
        val result = api.query()
        return when (result) {
            is Loaded -> Result.success(result.products as List<VipProduct>)
            is LoadFailed -> Result.failure(StoreException(result.message))
        }
    }

    fun ensureRefreshing() {
        if (orderStateFlow.value != null) {
            val job = refreshJob
            // A new job starts only if there is none or the previous one is no longer active.
            if (job == null || !job.isActive) {
                refreshJob = scope.launch(block = ScreenCoroutine(this, null, 2))
            }
        }
    }
}
