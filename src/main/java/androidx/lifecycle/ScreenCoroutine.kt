/*
 * Runs one of several screen jobs as a suspend block, chosen by caseIndex: running a given block,
 * showing an update prompt or a version notice, polling PaymentOrderManager's pending order,
 * loading an image into a ServiceQrView, rechecking an order from a paywall sheet, building a
 * diagnostics report, reloading paywall plans, or requesting /captcha/picture. Each branch casts
 * arg0 and arg1 to what it needs. Only the image fetch moves off the caller's dispatcher onto
 * Dispatchers.IO; all other work, view updates included, runs where invoke was called.
 */
package androidx.lifecycle

import android.graphics.Bitmap
import android.widget.TextView
import app.dispatch.DimensionHelpers
import app.format.ViewHelpers
import com.evdador.android.MainActivity
import com.evdador.android.R
import com.evdador.android.diagnostics.SupportDiagnostics
import com.evdador.android.ui.DetailActivity
import tracking.state.TrackerUiAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import payment.NoOrder
import payment.NotFound
import app.payment.Settled
import app.payment.PaymentOrderManager
import app.payment.PendingOrder
import app.payment.VipProduct
import payment.QueryFailed
import app.ui.toast.InstalledBuild
import app.ui.toast.RequiredUpdate
import app.ui.toast.UpdateAvailability
import app.ui.toast.UpdateChecker
import app.ui2.DialogBuilder
import app.ui2.CustomerServiceController
import app.ui2.RemoteFetchCoroutine
import app.ui2.ServiceQrView
import app.ui2.PaywallSheet
import app.ui2.VipPaywallView
import app.ui2.PaywallClickListener

/**
 * Which branch runs depends on caseIndex, and the types of arg0 and arg1 change with it. A
 * mismatched argument throws ClassCastException at the cast.
 */
class ScreenCoroutine(
    private val arg1: Any?,
    private val arg0: Any?,
    completion: Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This form leaves arg1 null, which fits the branches that read only arg0: 0, 2 and 5.
     */
    constructor(arg0: Any?, completion: Continuation<*>?, caseIndex: Int) : this(null, arg0, completion, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // 在当前作用域中执行传入的代码块
                @Suppress("UNCHECKED_CAST")
                val block = arg0 as suspend (CoroutineScope) -> Unit
                // Any exception from the block propagates straight to the caller.
                block(scope)
            }
            1 -> {
                val activity = arg1 as MainActivity

                // The state must be an UpdateAvailability; any other value throws
                // ClassCastException at this cast.
                val state = activity.appContainer().updates.state.value as UpdateAvailability
                // The update state is read first. If the activity is finishing or destroyed,
                // nothing is shown.
                if (activity.isFinishing || activity.isDestroyed) return
                // Only a known release goes to the update prompt. Any other state shows the
                // version-too-low notice.
                val release = state.production
                // The notice's message comes from arg0 as a TrackerUiAction, so this branch needs
                // both arguments.
                if (!state.hasUpdate || release == null) {
                    // 无法进入更新流程时提示版本过低
                    val alert = DialogBuilder(activity)
                    DialogBuilder.`setIconRes$default`(alert, R.drawable.ic_md_refresh)
                    alert.title = "当前版本过低"
                    alert.message =
                        (arg0 as TrackerUiAction).message
                    DialogBuilder.`addPrimaryButton$default`(alert, "知道了", null, 6)
                    alert.show()
                } else {
                    // The update flow gets the updates container, the activity, and a
                    // RequiredUpdate pairing the installed build with the release.
                    UpdateChecker.checkOnStart(
                        activity.appContainer().updates, activity,
                        RequiredUpdate(InstalledBuild(), release)
                    )
                }
            }
            2 -> {
                // manager supplies the pending-order state, the status query and the wait between
                // checks.
                val manager = arg0 as PaymentOrderManager

                // 轮询待支付订单，直到作用域不再活跃、没有订单或已支付
                while (true) {
                    // Polling stops once the scope's Job is present and no longer active. A null
                    // lookup keeps the loop going.
                    val job = scope.coroutineContext[Job]
                    if (job != null && !job.isActive) return
                    // The pending order is read again on every pass, so a cleared order ends
                    // polling.
                    val card = manager.orderStateFlow.value ?: return

                    val state = manager.refreshStatus(card)
                    // NotFound, QueryFailed and NoOrder keep polling and wait pollDelayMs
                    // before the next check.
                    if (state is Settled) return

                    // delay is cancellable: cancelling the scope during the wait throws
                    // CancellationException here, ending the loop before the next isActive check.
                    delay(manager.pollDelayMs)
                }
            }
            3 -> {
                val holder = arg0 as ServiceQrView

                // cache receives the loaded image as pendingQr, paired with the holder's url.
                val cache = arg1 as CustomerServiceController

                // A null bitmap is treated as a failed load.
                @Suppress("UNCHECKED_CAST")
                val bitmap: Bitmap? = withContext(Dispatchers.IO, RemoteFetchCoroutine(holder, null, 0) as suspend CoroutineScope.() -> Bitmap?)
                if (bitmap != null) {
                    // 加载成功：缓存并显示图片
                    cache.pendingQr = Pair(holder.url, bitmap)
                    holder.bitmap = bitmap
                    holder.imageView.setImageBitmap(bitmap)
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    holder.progressBar.setVisibility(8)
                    holder.errorText.setVisibility(8)
                } else {
                    // 加载失败：显示错误视图
                    holder.loadFailed = true
                    // The image view is not touched here, so it keeps whatever it showed before.
                    holder.progressBar.setVisibility(8)
                    holder.errorText.setVisibility(0)
                }
            }
            4 -> {
                val data = arg0 as PaywallSheet

                // Case 4 needs the paywall sheet in arg0 and the detail activity in arg1.
                val detail = arg1 as DetailActivity

                val manager = detail.config().orders
                val pk = manager.orderStateFlow.value
                // A null order state stays null here, and the ?: below turns it into NoOrder
                // without calling refreshStatus.
                val card = (pk as PendingOrder?)
                // 没有待支付订单时按 NoOrder 处理
                val state = card?.let { manager.refreshStatus(it) } ?: NoOrder

                // Loading is cleared for every outcome, before branching.
                data.setPayingState(false)
                // Paid leaves the dialog open. Only NoOrder dismisses it and drops the reference.
                when (state) {
                    is Settled -> {
                    }

                    // NotFound and QueryFailed keep the dialog open and only show a toast.
                    NotFound -> {
                        detail.showToast(
                            "还没查到支付记录，完成支付后再试"
                        )
                    }

                    QueryFailed -> {
                        detail.showToast(
                            "查询失败，请检查网络后重试"
                        )
                    }

                    NoOrder -> {
                        // dialog?. skips a dialog that is already null, so a repeated NoOrder
                        // result does nothing.
                        data.dialog?.dismiss()
                        data.dialog = null
                    }
                }
            }
            5 -> {
                val detail = arg0 as DetailActivity

                try {
                    // If buildReport throws, no toast appears and the exception reaches the caller
                    // after the flag is reset.
                    val message = SupportDiagnostics(detail, detail.config()).buildReport()
                    detail.showToast(message)
                } finally {
                    // This runs even if buildReport throws, so diagnostics can be started again.
                    detail.diagnosticsRunning = false
                }
            }
            6 -> {
                val section = arg0 as VipPaywallView

                // Case 6 needs the paywall view in arg0 and the detail activity in arg1.
                val detail = arg1 as DetailActivity

                // queryOrder yields a Result; onSuccess gets the plan list, and exceptionOrNull
                // gets the failure.
                val result =
                    detail.config().orders.queryOrder()
                result.onSuccess { selected ->
                    section.plans = selected
                    // Clearing progressContainer first removes an earlier error or placeholder
                    // before the new plans are drawn.
                    section.progressContainer.removeAllViews()
                    // e.g. old id B with plans [A, B] stays B; with [A, C] it becomes A; with an
                    // empty list it becomes null.
                    val oldSelectedID = section.selectedPlanId
                    // 原选中方案不在列表中时改选第一个
                    if (oldSelectedID == null || !selected.any { it.id == oldSelectedID }) {
                        section.selectedPlanId =
                            selected.firstOrNull()
                                ?.id
                    }
                    // An empty list still runs renderPlans and updateButton after the
                    // placeholder text is added.
                    if (selected.isEmpty()) {
                        // The placeholder goes into progressContainer, emptied above, so it is the
                        // only child there.
                        section.progressContainer.addView(
                            ViewHelpers.createLineSpacedTextView(
                                section.context,
                                "暂无可购买的方案，请稍后再试", 14f, R.color.paywall_text_secondary, false
                            )
                        )
                    }
                    section.renderPlans()
                    section.updateButton()
                }
                // A Result is either success or failure, so only one of these two blocks runs.
                result.exceptionOrNull()?.let { failed ->
                    val message = failed.message ?: ""
                    // 清空购买方案
                    section.plans = emptyList<VipProduct>()
                    // Both the grid and the progress area are emptied, so stale plan views and old
                    // messages do not stay beside the error.
                    section.planGrid.removeAllViews()
                    val container = section.progressContainer
                    container.removeAllViews()
                    // A null or whitespace-only failure message falls back to a fixed load-failure
                    // text.
                    container.addView(
                        ViewHelpers.createLineSpacedTextView(
                            section.context,
                            if (message.isBlank()) "方案加载失败" else message, 14f,
                            R.color.danger, false
                        )
                    )
                    val view: TextView = ViewHelpers.createLineSpacedTextView(
                        section.context, "点此重新加载", 14f,
                        R.color.vip_gold, true
                    )
                    // Left, top and right padding all use DimensionHelpers.dpToPx(view, …, 12). Bottom padding is
                    // 0.
                    view.setPadding(
                        DimensionHelpers.dpToPx(view, "getContext(...)", 12), DimensionHelpers.dpToPx(view, "getContext(...)", 12),
                        DimensionHelpers.dpToPx(view, "getContext(...)", 12), 0
                    )
                    view.isClickable = true
                    // Taps on the retry text go to PaywallClickListener with kind 2 and this
                    // section.
                    view.setOnClickListener(PaywallClickListener(section, 2))
                    container.addView(view)
                    // updateButton runs with plans now empty, after the error views are in place.
                    section.updateButton()
                }
            }

            else -> {
                // Every caseIndex above 6 ends up here.
                val detail = arg1 as DetailActivity

                // 获取图形验证码
                val response =
                    detail.config().api.call(
                        "/captcha/picture", "GET", null,
                        emptyMap(), true
                    )
                // The loading state is cleared once the request returns, whether it succeeded or
                // not, and before the callback runs.
                detail.loginView?.setPhoneLoading(false)
                // arg0 must be the callback taking the data object and the message. The request
                // ran with background left false, so a 401 reply may also sign the user out in
                // ApiClient.call.
                @Suppress("UNCHECKED_CAST")
                val callback = arg0 as (JSONObject?, String?) -> Unit
                val data = response.data
                // Data is passed only when it is non-null and the response succeeded. The message
                // is passed in every case.
                callback(if (data != null && response.isSuccess()) data else null, response.message
                )
            }
        }
    }
}
