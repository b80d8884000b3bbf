package androidx.lifecycle

import android.graphics.Bitmap
import android.widget.TextView
import com.evdador.android.MainActivity
import com.evdador.android.R
import com.evdador.android.diagnostics.SupportDiagnostics
import com.evdador.android.ui.DetailActivity
import config.VersionRequirement
import org.json.JSONObject
import payment.NoOrder
import payment.NotFound
import payment.Paid
import payment.PaymentPoller
import app.payment.PendingOrder
import payment.QueryFailed
import update.UpdateAvailable
import update.UpdateManager
import update.UpdateReady
import views.AlertBuilder
import views.ImageLoader
import views.ImageSlot
import views.PaymentWaitDialog
import views.PlanSection
import views.e3

/**
 * Which branch runs depends on caseIndex, and the types of arg0 and arg1 change with it. A
 * mismatched argument throws ClassCastException at the cast.
 */
class f0_2(
    private val caseIndex: Int,
    private val arg0: Any?,
    private val arg1: Any?,
) {
    suspend fun run(scope: u4.v_2) {
        when (caseIndex) {
            0 -> {
                // 在当前作用域中执行传入的代码块
                @Suppress("UNCHECKED_CAST")
                val block = arg0 as suspend (u4.v_2) -> Unit
                block(scope)
            }
            1 -> {
                val activity = arg1 as MainActivity

                val state = activity.viewModel().updateManager.latestCheck.b()
                // The update state is read first. If the activity is finishing or destroyed,
                // nothing is shown.
                if (activity.isFinishing || activity.isDestroyed) return
                // Only UpdateAvailable and UpdateReady go to showUpdate. Any other state, null
                // included, shows the version-too-low notice.
                if (state !is UpdateAvailable && state !is UpdateReady) {
                    // 无法进入更新流程时提示版本过低
                    val alert = AlertBuilder(activity)
                    AlertBuilder.icon(alert, R.drawable.ic_md_refresh)
                    alert.title = "当前版本过低"
                    alert.message =
                        (arg0 as VersionRequirement).message
                    AlertBuilder.positiveButton(alert, "知道了", null, 6)
                    alert.show()
                } else {
                    UpdateManager.showUpdate(
                        activity.viewModel().updateManager, activity,
                        state
                    )
                }
            }
            2 -> {
                val manager = arg0 as PaymentPoller

                // 轮询待支付订单，直到作用域不再活跃、没有订单或已支付
                while (true) {
                    // Polling stops once the element looked up with u4.u_2.b is present and its
                    // a() is false. A null lookup keeps the loop going.
                    val job = scope.c().o(u4.u_2.b) as u4.v0_2?
                    if (job != null && !job.a()) return
                    // The pending order is read again on every pass, so a cleared order ends
                    // polling.
                    val card = manager.pendingOrder.g() as PendingOrder? ?: return

                    val state = manager.check(card)
                    // NotFound, QueryFailed and NoOrder keep polling and wait intervalMillis
                    // before the next check.
                    if (state is Paid) return

                    u4.y_2.d(manager.intervalMillis)
                }
            }
            3 -> {
                val holder = arg0 as ImageSlot

                val cache = arg1 as ImageLoader

                // A null bitmap is treated as a failed load.
                val bitmap: Bitmap? = u4.y_2.s(b5.d_2.c, views.m_2(holder, null, 0))
                if (bitmap != null) {
                    // 加载成功：缓存并显示图片
                    cache.lastLoaded = x3.b_2(holder.url, bitmap)
                    holder.bitmap = bitmap
                    holder.imageView.setImageBitmap(bitmap)
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    holder.progressView.setVisibility(8)
                    holder.errorView.setVisibility(8)
                } else {
                    // 加载失败：显示错误视图
                    holder.loadFailed = true
                    // The image view is not touched here, so it keeps whatever it showed before.
                    holder.progressView.setVisibility(8)
                    holder.errorView.setVisibility(0)
                }
            }
            4 -> {
                val data = arg0 as PaymentWaitDialog

                val detail = arg1 as DetailActivity

                val manager = detail.repository().paymentPoller
                val pk = manager.pendingOrder.g()
                val card = (pk as PendingOrder?)
                // 没有待支付订单时按 NoOrder 处理
                val state = card?.let { manager.check(it) } ?: NoOrder

                // Loading is cleared for every outcome, before branching.
                data.setLoading(false)
                // Paid leaves the dialog open. Only NoOrder dismisses it and drops the reference.
                when (state) {
                    is Paid -> {
                    }

                    NotFound -> {
                        detail.showMessage(
                            "还没查到支付记录，完成支付后再试"
                        )
                    }

                    QueryFailed -> {
                        detail.showMessage(
                            "查询失败，请检查网络后重试"
                        )
                    }

                    NoOrder -> {
                        data.dialog?.dismiss()
                        data.dialog = null
                    }
                }
            }
            5 -> {
                val detail = arg0 as DetailActivity

                try {
                    val message = SupportDiagnostics(detail, detail.repository()).buildReport()
                    detail.showMessage(message)
                } finally {
                    // This runs even if buildReport throws, so diagnostics can be started again.
                    detail.diagnosticsRunning = false
                }
            }
            6 -> {
                val section = arg0 as PlanSection

                val detail = arg1 as DetailActivity

                val result =
                    detail.repository().paymentPoller.loadPlans()
                result.onSuccess { selected ->
                    section.plans = selected
                    section.planContainer.removeAllViews()
                    val oldSelectedID = section.selectedPlanId
                    // 原选中方案不在列表中时改选第一个
                    if (oldSelectedID == null || !selected.any { it.id == oldSelectedID }) {
                        section.selectedPlanId =
                            y3.h_2.H(selected)
                                ?.id
                    }
                    // An empty list still runs bindPlans and refreshSelection after the
                    // placeholder text is added.
                    if (selected.isEmpty()) {
                        section.planContainer.addView(
                            t4.e_2.n(
                                section.context,
                                "暂无可购买的方案，请稍后再试", 14f, R.color.paywall_text_secondary, false
                            )
                        )
                    }
                    section.bindPlans()
                    section.refreshSelection()
                }
                // A Result is either success or failure, so only one of these two blocks runs.
                result.exceptionOrNull()?.let { failed ->
                    val message = failed.message ?: ""
                    // 清空购买方案
                    section.plans = emptyList()
                    section.optionContainer.removeAllViews()
                    val container = section.planContainer
                    container.removeAllViews()
                    container.addView(
                        t4.e_2.n(
                            section.context,
                            if (t4.d_2.E(message)) "方案加载失败" else message, 14f,
                            R.color.danger, false
                        )
                    )
                    val view: TextView = t4.e_2.n(
                        section.context, "点此重新加载", 14f,
                        R.color.vip_gold, true
                    )
                    // Left, top and right padding all use b.m_2.i(view, …, 12). Bottom padding is
                    // 0.
                    view.setPadding(
                        b.m_2.i(view, "getContext(...)", 12), b.m_2.i(view, "getContext(...)", 12),
                        b.m_2.i(view, "getContext(...)", 12), 0
                    )
                    view.isClickable = true
                    view.setOnClickListener(e3(section, 2))
                    container.addView(view)
                    section.refreshSelection()
                }
            }

            else -> {
                // Every caseIndex above 6 ends up here.
                val detail = arg1 as DetailActivity

                // 获取图形验证码
                val response =
                    detail.repository().api.E(
                        "/captcha/picture", "GET", null,
                        emptyMap(), true
                    )
                // The loading state is cleared once the request returns, whether it succeeded or
                // not, and before the callback runs.
                detail.phoneLoginPanel?.setPhoneLoading(false)
                @Suppress("UNCHECKED_CAST")
                val callback = arg0 as (JSONObject?, String?) -> Unit
                val data = response.data()
                // Data is passed only when it is non-null and the response succeeded. The message
                // is passed in every case.
                callback(if (data != null && response.isSuccess()) data else null, response.message
                )
            }
        }
    }
}
