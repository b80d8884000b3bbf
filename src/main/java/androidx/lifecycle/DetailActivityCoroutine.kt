/*
 * Runs one of six suspend bodies, picked by stateIndex, with receiver, first and second cast to
 * whatever that body needs. Index 0 runs a block on the main thread for a Lifecycle. Index 1
 * settles a pending payment order through PaymentOrderManager. Indexes 2 to 5 run network actions
 * for a DetailActivity (login, task claim, update check, order creation) and then update its
 * views, toasts or dialogs.
 */
package androidx.lifecycle

import android.view.View
import android.widget.LinearLayout
import com.evdador.android.R
import com.evdador.android.ui.DetailActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.payment.ClosedResult
import app.payment.Option
import app.payment.OrderStatus
import app.payment.PaymentOrderManager
import app.payment.PurchaseSucceeded
import app.payment.PendingOrder
import app.payment.Settled
import app.payment.VipProduct
import app.ui.toast.CheckMode
import app.ui.toast.UpdateAvailability
import app.ui2.DetailAction
import app.ui2.DialogBuilder
import app.settings.UserProfile

// One class serves several coroutine bodies; stateIndex picks which one runs.
class j0(
    private val receiver: Any?,
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val stateIndex: Int,
) : suspend (CoroutineScope) -> Any {

    /**
     * Puts the Lifecycle in first and the block in second, and fixes stateIndex at 0, so invoke
     * always takes the runOnMainThread path.
     */
    constructor(owner: Lifecycle, block: suspend CoroutineScope.() -> Unit) : this(null, owner, block, null, 0)

    /**
     * Every index outside 0..4 falls to createOrder, so a negative value or 5 both create an
     * order.
     */
    override suspend fun invoke(scope: CoroutineScope): Any = when (stateIndex) {
        0 -> runOnMainThread(scope)
        1 -> settlePayment()
        2 -> loginResult()
        3 -> claimTask()
        4 -> refreshUpdates()
        else -> createOrder()
    }

    private suspend fun runOnMainThread(scope: CoroutineScope): Any {
        @Suppress("UNCHECKED_CAST")
        val block = second as suspend CoroutineScope.() -> Unit
        // Dispatchers.Main.immediate runs without a re-dispatch when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate, ActivityCoroutine(first as Lifecycle, scope, block, null))
        return Unit
    }

    private suspend fun settlePayment(): Any {
        val status = second as OrderStatus
        val manager = receiver as PaymentOrderManager
        val pending = manager.orderStateFlow
        // Only the order that is still pending gets settled.
        if (pending.value?.orderId != (first as PendingOrder).orderId) {
            return Settled(status)
        }
        // The in-memory value is cleared first, so a second settle for the same order sees null
        // and returns Settled without clearing or emitting again.
        pending.value = null
        manager.store.clearPendingOrder()
        // Only PAID refreshes the profile and emits PurchaseSucceeded; any other status is emitted
        // inside ClosedResult.
        if (status == OrderStatus.PAID) {
            manager.api.api.refreshProfile()
        }
        manager.eventFlow.emit(if (status == OrderStatus.PAID) PurchaseSucceeded else ClosedResult(status))
        // The poller is stopped last: the settle may run inside the polling job itself.
        manager.refreshJob?.cancel()
        return Settled(status)
    }

    private suspend fun loginResult(): Any {
        val activity = receiver as DetailActivity
        val res = activity.config().api.post(
            "/user/login",
            JSONObject().put("phone", first as String).put("payload", second as String),
        )
        // The busy flag and the spinner are reset before the result is checked, so both success
        // and failure clear them.
        activity.loginBusy = false
        activity.loginView?.setLoginLoading(false)
        if (res.isSuccess() && res.data != null) {
            activity.config().account.login(res.data!!)
            activity.config().tasks.store.reloads.tryEmit(Unit)
            val profile = activity.config().account.profile.value
            // A new user stays on this screen behind a dialog; anyone else gets a toast and the
            // activity finishes.
            if (profile.newUser) {
                val profileState = activity.config().account.profileState
                // Copies every field of the current profile and passes false as the last argument,
                // so the check above does not fire again on the next login.
                profileState.value = profileState.value.let { UserProfile(it.userId, it.sessionId, it.phone, it.vipType, it.expiresAtSeconds, it.renewStatus, it.accountToken, it.trialCount, it.totalTrialCount, false) }
                val dialog = DialogBuilder(activity)
                dialog.setIconRes(R.drawable.ic_md_card_giftcard)
                dialog.title = "欢迎加入超级记牌器"
                dialog.setMessage("新用户权益已到账。您当前有 ${profile.trialCount} 次免费体验，还可在任务中心继续领取会员。")
                dialog.addPrimaryButton("开始使用", DetailAction(activity, 14))
                dialog.addTextButton("免费领会员", DetailAction(activity, 15))
                // The dialog can't be dismissed, so it closes only through one of its two buttons.
                dialog.cancelable = false
                dialog.show()
            } else {
                activity.showToast("登录成功")
                activity.finish()
            }
        } else {
            activity.showToast(res.message)
        }
        return Unit
    }

    private suspend fun claimTask(): Any {
        val activity = receiver as DetailActivity
        val task = first as JSONObject
        val claim = activity.config().api.post(
            "/task/claim",
            JSONObject().put("task_id", task.optLong("id")),
        )
        var message = claim.message
        // A blank server message is replaced by a fallback picked from the success flag.
        if (message.isBlank()) message = if (claim.isSuccess()) "领取成功" else "领取失败"
        activity.showToast(message)
        // On failure only the toast appears; on success the profile is refreshed and the task list
        // is reloaded into the container passed as second.
        if (!claim.isSuccess()) return Unit
        activity.config().api.refreshProfile()
        DetailActivity.loadTasks(activity, second as LinearLayout)
        return Unit
    }

    private suspend fun refreshUpdates(): Any {
        val activity = receiver as DetailActivity
        val checker = activity.config().updates
        val info = checker.repository.fetchUpdate()
        (first as Ref.BooleanRef).element = false
        if (!activity.isFinishing && !activity.isDestroyed) {
            (second as View).visibility = if (!(activity.config().updates.state.value as UpdateAvailability).hasUpdate) View.GONE else View.VISIBLE
            activity.config().updates.showResult(activity, info, CheckMode.Manual)
        }
        return Unit
    }

    private suspend fun createOrder(): Any {
        val activity = receiver as DetailActivity
        val plan = first as VipProduct
        val result = activity.config().orders.createOrder(plan.id, plan.name, plan.priceFen, second as Option)
        // A Result holds either a value or an exception, so exactly one of the payment sheet and
        // the toast appears.
        result.onSuccess { DetailActivity.showPaymentSheet(activity, it) }
        result.exceptionOrNull()?.let { r ->
            activity.showToast(r.message ?: "创建订单失败，请稍后重试")
        }
        // The paying indicator is reset after either outcome.
        activity.vipView?.setPaying(false)
        return Unit
    }
}
