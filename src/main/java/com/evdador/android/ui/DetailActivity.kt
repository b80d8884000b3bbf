/*
 * Builds one of several account, membership, task, help and settings screens in a single activity,
 * picking it from the "screen" intent extra (about when absent) and rebuilding the content frame
 * through renderContent. onCreate restores a pending task id and start time from the
 * pending_actions preferences, and onResume uses them to decide whether a task opened elsewhere
 * counts. Payment runs from showPaymentSheet, which keeps its bottom sheet in paywallSheet,
 * through checkPaidNow, and through handlePayResult. handlePayResult saves the pay link as a
 * gallery QR code; if it must ask for storage permission first, it resumes through
 * permissionLauncher.
 */
package com.evdador.android.ui

import app.settings.ModeConfig
import app.api.DialogCancelAction
import app.settings.UserEntitlement
import app.settings.UserProfile
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.builders.ScreenBuilder
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdador.android.R
import core.AppContainer
import app.config.TaskActionJob
import app.guide.GuideView2
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.gallery.PermissionRequired
import app.gallery.Saved
import app.payment.PendingOrder
import app.payment.SaveFailed
import permissions.SecureSettingKeys
import app.dispatch.DialogMethodReference
import app.ui2.AboutScreenBuilder
import app.ui2.AccountCardBuilder
import app.ui2.Broadcaster
import app.ui2.CardOrderView
import app.ui2.DeferredAction
import app.ui2.DetailAction
import app.ui2.GuideOverlayBuilder
import app.ui2.GuideSectionBuilder
import app.ui2.DetailInitCoroutine
import app.ui2.DialogContentBuilder
import app.ui2.DialogBuilder
import app.ui2.DialogWidthSetter
import app.ui2.DismissRouter
import app.ui2.LoginToolbar
import app.ui2.LoginView
import app.ui2.OrderSheetBuilder
import app.ui2.PaywallSheet
import app.ui2.PhoneCodeAction
import app.ui2.PuzzleSectionBuilder
import app.ui2.PuzzleController
import app.ui2.SelectionBuilder
import app.ui2.SubmitHandler
import app.ui2.VipPaywallView
import app.ui.kit.UiComponents
import app.ui.toast.InstalledBuild
import app.ui.toast.RequiredUpdate
import app.ui.toast.UpdateAvailability
import app.ui.toast.UpdateChecker
import util.CommonUtils
import app.ui2.MultiAction
import kotlin.jvm.internal.Ref
import app.coroutines.sync.ViewBuilder

class DetailActivity : AppCompatActivity() {
    /**
     * Created on first use; config() casts its value to AppContainer, so every config() call
     * depends on that initializer producing one.
     */
    val configProvider = lazy(DetailAction(this, 0))
    /**
     * Selects the renderContent branch; onCreate overwrites it from the intent, and any
     * unrecognised value falls to the about branch.
     */
    var screen = "about"
    lateinit var root: LinearLayout
    lateinit var content: FrameLayout
    lateinit var toolbar: MaterialToolbar
    /**
     * Zero means no task is pending; with taskStartedAt (epoch millis) it is read from
     * pending_actions in onCreate and removed there by clearPendingTask.
     */
    @JvmField var pendingTaskId = 0L
    @JvmField var taskStartedAt = 0L
    @JvmField var pendingJob: Job? = null
    @JvmField var paywallSheet: PaywallSheet? = null
    @JvmField var vipView: VipPaywallView? = null
    var userCancelled = false
    var pendingOrder: PendingOrder? = null
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. The callback retries the order stashed by
     * handlePayResult only when permission is granted, and clears pendingOrder either way, so a
     * denial drops the order without a message.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted -> pendingOrder?.let { if (granted) handlePayResult(it); pendingOrder = null } }
    /**
     * Set only by the login branch; showPuzzleDialog uses it to mark the phone field as loading
     * and skips that when it is null.
     */
    @JvmField var loginView: LoginView? = null
    @JvmField var loginBusy = false
    /**
     * Set by showPuzzleDialog before building its dialog, so further calls return early while it
     * stays true.
     */
    @JvmField var dialogShowing = false
    @JvmField var termsDialogShown = false
    var started = false
    var resumed = false
    @JvmField var diagnosticsRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate creates the window, which is why screen is
        // read this early.
        screen = intent.getStringExtra("screen") ?: "about"
        if (screen == "login") setTheme(R.style.Theme_SuperTracker)
        super.onCreate(savedInstanceState)
        // These are restored before the first onResume, so a task started before the process was
        // recreated can still be judged there.
        val sp = getSharedPreferences("pending_actions", MODE_PRIVATE)
        pendingTaskId = sp.getLong("task_id", 0L)
        taskStartedAt = sp.getLong("task_started_at", 0L)
        root = UiComponents.createVerticalLayout(this, GuideOverlayBuilder(this, 0))
        setContentView(root)
        // content and toolbar are lateinit, so they must already be set by the time this first
        // render runs, or the access throws.
        renderContent()

        lifecycleScope.launch(block = DetailInitCoroutine(this, null, 1))
        onBackPressedDispatcher.addCallback(this, Broadcaster(this))
    }

    override fun onDestroy() {
        // The sheet's dialog is dismissed and dropped here so its window does not outlive the
        // activity.
        pendingJob?.cancel()
        paywallSheet?.let { it.dialog?.dismiss(); it.dialog = null }
        paywallSheet = null
        super.onDestroy()
    }

    override fun onPause() {
        // Order refreshing is stopped while the activity is not in the foreground;
        // showPaymentSheet starts it with ensureRefreshing, and onResume launches a coroutine
        // again when an order state is present.
        val orders = config().orders
        orders.refreshJob?.cancel()
        orders.refreshJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Computed before resumed is set, so it is false on the first resume after onCreate and
        // the tasks list is not rebuilt right after its initial render.
        val fromTasks = resumed && screen == "tasks" && pendingTaskId == 0L
        resumed = true
        // The live value is itself read as a StateFlow; only a non-null inner value triggers the
        // coroutine.
        if ((config().orders.orderStateLive.value as StateFlow<*>).value != null) lifecycleScope.launch(block = DetailInitCoroutine(this, null, 2))
        // A started task only counts once the user has been away for at least 5 seconds
        if (pendingTaskId != 0L) {
            // Example: started at 1,000,000 ms and resumed at 1,004,000 gives 4,000 < 5,000, so
            // the task is dropped with a retry toast; resuming at 1,006,000 gives 6,000 and the
            // task is reported.
            if (System.currentTimeMillis() - taskStartedAt >= 5000L) {
                // The id is copied first because clearPendingTask zeroes pendingTaskId before the
                // coroutine would read it.
                val id = pendingTaskId
                clearPendingTask()
                lifecycleScope.launch(block = TaskActionJob(this, id, null))
            } else { clearPendingTask(); showToast("未完成任务，请重新尝试") }
        } else if (fromTasks) renderContent()
        else if (screen == "readiness") renderContent()
    }

    /**
     * The fields are zeroed at once, while apply() writes the preference removal asynchronously.
     */
    fun clearPendingTask() {
        pendingTaskId = 0
        taskStartedAt = 0
        getSharedPreferences("pending_actions", MODE_PRIVATE).edit()
            .remove("task_id").remove("task_started_at").apply()
    }

    fun config() = configProvider.value as AppContainer

    fun showToast(s: String) { Toast.makeText(this, s, Toast.LENGTH_LONG).show() }

    /** Signs out: the session and profile are dropped, and the screen closes. */
    fun signOut() { config().account.clear(); finish() }

    fun openUrl(url: String) {
        // A blank url is ignored silently; any failure to start an activity, such as no app
        // handling the link, is caught and shown as a toast.
        if (!url.isBlank()) runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }.onFailure { showToast("无法打开链接") }
    }

    fun renderContent() {
        // Every branch starts from an empty frame, and vipView is cleared so that only the vip
        // branch leaves a paywall view to update.
        content.removeAllViews()
        vipView = null
        when (screen) {
            "login" -> {
                // The login form is pre-filled with the phone number stored in the current
                // profile.
                val view = LoginView(this, config().account.profile.value.phone, LoginToolbar(this))
                loginView = view
                content.addView(view, FrameLayout.LayoutParams(-1, -1))
            }
            "onboarding" -> {
                toolbar.visibility = View.GONE
                content.addView(GuideView2(this, DetailAction(this, 1)))
            }
            "tasks" -> { toolbar.title = "免费领会员"
                val wrap = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
                wrap.addView(UiComponents.createCard(this, 16, GuideOverlayBuilder(this, 3))); content.addView(UiComponents.createScrollContainer(this, 16, ViewBuilder(2, wrap)))
                // wrap starts with a placeholder card; loadTasks clears it and refills it once the
                // request returns.
                lifecycleScope.launch { loadTasks(this@DetailActivity, wrap) }
            }
            "vip" -> {
                toolbar.visibility = View.GONE
                val surface = getColor(R.color.paywall_background)
                root.setBackgroundColor(surface)
                content.setBackgroundColor(surface)
                val keyboard = androidx.core.view.SoftwareKeyboardControllerCompat(root)
                val sdk = Build.VERSION.SDK_INT
                // WindowInsetsControllerCompat picks its sdk 35 / 30 / older implementation itself.
                androidx.core.view.WindowInsetsControllerCompat(window, root).isAppearanceLightStatusBars = false
                val profile = config().account.profile.value
                val vip = VipPaywallView(this, this).also { vipView = it }
                val plan = profile.vipType
                val expiresAt = profile.expiresAtSeconds
                // active comes from the entitlement, while isLifetime compares the plan type, so
                // the two are checked independently.
                val active = UserEntitlement.isValidNow(profile.entitlement)
                val lifetime = ModeConfig.LIFETIME
                val isLifetime = plan == lifetime
                vip.isLifetime = isLifetime
                val title = vip.titleView
                title.text = if (isLifetime) "永久会员" else "超级会员"
                vip.subtitleView.text = if (vip.isLifetime) "全部功能已永久解锁，感谢一路支持"
                    else if (active) "续费可叠加时长，剩余天数不会浪费"
                    else "解锁无限次记牌与全部玩法"
                val expiry = vip.badgeView
                expiry.visibility = if (active) View.VISIBLE else View.GONE
                // expiresAt is in seconds and is multiplied by 1000 for Date; for example
                // 1,700,000,000 becomes 1,700,000,000,000 ms. An active plan that is lifetime or
                // has no positive expiry shows the permanent label instead.
                expiry.text = if (!active) ""
                    else if (!vip.isLifetime && expiresAt > 0L) "有效期至 " + VipPaywallView.dateFormat.format(Date(expiresAt * 1000))
                    else "永久有效"
                vip.cardsContainer.visibility = if (vip.isLifetime) View.VISIBLE else View.GONE
                vip.divider.visibility = if (vip.isLifetime) View.VISIBLE else View.GONE
                title.post(androidx.lifecycle.PostLayoutTask(11, vip))
                vip.planList.background = VipPaywallView.createCardBackground(vip, false, vip.isLifetime, false, 4)
                // Purchase controls are hidden once the membership is lifetime
                val purchaseVisibility = if (vip.isLifetime) View.GONE else View.VISIBLE
                vip.progressContainer.visibility = purchaseVisibility
                vip.planGrid.visibility = purchaseVisibility
                vip.featureList.visibility = purchaseVisibility
                vip.actionsContainer.visibility = purchaseVisibility
                vip.updateButton()
                content.addView(vip, FrameLayout.LayoutParams(-1, -1))
                // Only non-lifetime plans load purchase options; vipView was just assigned, so the
                // early return does not fire on this path.
                if (plan != lifetime) {
                    val view = vipView ?: return
                    view.showLoading()
                    lifecycleScope.launch(block = androidx.lifecycle.ScreenCoroutine(this, view, null, 6))
                }
            }
            "faq" -> { toolbar.title = "常见问题"
                // Question and answer pairs, passed to ScreenBuilder in this order.
                val orderedChildren = listOf(
                "记牌器原理是什么？" to "在您授权后使用系统屏幕录制接口，由本地视觉模型识别牌面；原始画面不上传，压缩后的牌面类别等结构化结果通过加密连接发送到记牌服务计算，再以悬浮窗显示统计结果。",
                "为什么会识别错误？" to "表情、特效、遮挡和特殊牌面可能影响视觉识别。记牌器不读取游戏进程，只要屏幕出现牌面就可能参与统计。",
                "是否属于外挂？" to "本应用不修改、不注入、不破解游戏数据，也不读取游戏网络封包；仅处理用户授权画面及其结构化识别结果。请遵守游戏规则和当地法律。",
                "为什么看不到悬浮窗？" to "请在系统设置中允许“显示在其他应用上层”，并确认通知和屏幕录制授权未被系统收回。"
            )
                content.addView(UiComponents.createScrollContainer(this, 16, ScreenBuilder(3, orderedChildren, this))) }
            "account" -> { toolbar.title = "账号详情"
                val row = config().account.profile.value
                content.addView(UiComponents.createScrollContainer(this, 16, AccountCardBuilder(this, row, 0))) }
            "tracker_settings" -> { toolbar.title = "更多设置"; content.addView(CardOrderView(this, config().preferences)) }
            "readiness" -> { toolbar.title = "系统权限设置"
                val overlay = Settings.canDrawOverlays(this)
                // True when either of the first two secure-setting keys reads 1; an unset setting
                // defaults to 0, so keys must hold at least two entries.
                val growth = (0 until 2).any { index ->
                    Settings.Secure.getInt(contentResolver, SecureSettingKeys.keys[index], 0) == 1 }
                content.addView(UiComponents.createScrollContainer(this, 16, GuideSectionBuilder(this, overlay, growth))) }
            else -> { toolbar.title = "关于"
                // The dot shows when an update exists; a required update with a known production
                // release also runs the start-up check.
                val updateState = config().updates.state.value as UpdateAvailability
                val updateDot = UiComponents.createErrorDot(this).apply { id = R.id.update_about_version_dot }
                val release = updateState.production
                updateDot.visibility = if (updateState.hasUpdate) View.VISIBLE else View.GONE
                // These mutable cells are shared between DeferredAction and AboutScreenBuilder, so
                // a value set by one is seen by the other.
                val row = Ref.BooleanRef()
                val listener = Ref.ObjectRef<Any?>().apply { element = DeferredAction(row, this@DetailActivity, updateDot, 2) }
                content.addView(UiComponents.createScrollContainer(this, 16, AboutScreenBuilder(this, listener, updateDot, 1)))
                if (updateState.required && release != null) {
                    UpdateChecker.checkOnStart(config().updates, this, RequiredUpdate(InstalledBuild(), release))
                }
            }
        }
    }

    companion object { const val INITIAL_STATE = 0
        @JvmStatic
        suspend fun loadTasks(me: DetailActivity, wrap: LinearLayout) {
            // On success the task rows are rebuilt; otherwise, or when the tasks array is missing,
            // an error block built from the result replaces them.
            val result = me.config().api.call("/task/list", "GET", null, emptyMap(), true)
            wrap.removeAllViews()
            val body = result.data; val tasks = body?.optJSONArray("tasks")
            if (result.isSuccess() && tasks != null) { val rows = (0 until tasks.length()).map { tasks.getJSONObject(it) }
                    .filter { it.optLong("id") != 5L && (it.optString("task_url").isBlank() || !it.optBoolean("show_guide")) }
                // When no row survives the filter, a guide block with vertical margins is shown
                // instead, and no reward total is computed.
                if (rows.isEmpty()) { val guideWrap = UiComponents.createVerticalLayout(me, GuideOverlayBuilder(me, 2)); UiComponents.applyVerticalMargins(guideWrap, 70, 2); wrap.addView(guideWrap); return }
                // Example: rows with reward 3 and limit 2, plus reward 1 with no limit, give 3*2 +
                // 1*1 = 7; an explicit limit of 0 counts as 0, not 1.
                val freeDays = rows.sumOf { it.optInt("reward_count") * it.optInt("limit_count", 1) }
                val isMember = me.config().account.profile.value.hasCredentials()
                wrap.addView(UiComponents.createCard(me, 16, SelectionBuilder(me, freeDays, ArrayList(rows), isMember, wrap))); return }
            val errWrap = UiComponents.createVerticalLayout(me, DialogContentBuilder(me, result, wrap, 1))
            UiComponents.applyVerticalMargins(errWrap, 70, 2); wrap.addView(errWrap)
        }

        @JvmStatic
        fun showPaymentSheet(me: DetailActivity, order: PendingOrder) {
            // Returns while a sheet is showing; a dismissed sheet is replaced by a new one.
            if (me.paywallSheet?.dialog?.isShowing == true) return
            val payPlan = PaywallSheet(me, order, MultiAction(2, me, order), DialogMethodReference(0, me, DetailActivity::class.java, "checkPaidNow", "checkPaidNow()V", 0, 0, 3), DetailAction(me, 2), DetailAction(me, 3))
            val payDialog = BottomSheetDialog(me)
            payDialog.setContentView(UiComponents.createVerticalLayout(me, OrderSheetBuilder(payPlan, 0)))
            payDialog.setOnDismissListener(DismissRouter(2, payPlan))
            // The sheet opens fully expanded, skips the collapsed state, and can be swiped away.
            payDialog.behavior.skipCollapsed = true; payDialog.behavior.isHideable = true
            // The system sheet container is made transparent so only the sheet's own layout
            // background is visible.
            payDialog.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            payPlan.dialog = payDialog; payDialog.show()
            me.paywallSheet = payPlan
            // Restarts the order refresh that onPause cancels.
            me.config().orders.ensureRefreshing()
        }
    }

    /** The overlay permission guide; its button opens the system's overlay settings. */
    fun showOverlayGuide() {
        val dialog = DialogBuilder(this)
        dialog.title = "开启悬浮窗权限"
        DialogBuilder.`setCustomView$default`(dialog, UiComponents.createVerticalLayout(this, GuideOverlayBuilder(this, 1)), 0)
        DialogBuilder.`addPrimaryButton$default`(dialog, "去开启", DetailAction(this, 4), 0)
        dialog.addSecondaryButton("取消", DialogCancelAction(7))
        dialog.show()
    }

    /** The screen-share protection guide; its button opens the system settings. */
    fun showShareProtectionGuide() {
        val dialog = DialogBuilder(this)
        dialog.title = "关闭屏幕共享防护"
        DialogBuilder.`setCustomView$default`(dialog, UiComponents.createVerticalLayout(this, GuideOverlayBuilder(this, 6)), 0)
        DialogBuilder.`addPrimaryButton$default`(dialog, "去关闭", DetailAction(this, 9), 0)
        dialog.addSecondaryButton("取消", DialogCancelAction(7))
        dialog.show()
    }

    fun handlePayResult(order: PendingOrder) {
        // payUrl is preferred, and payQrCode is used only when payUrl is blank.
        val link = order.payUrl.ifBlank { order.payQrCode }
        val method = order.method
        // The 320 dp size is converted to pixels for this screen before the QR bitmap is drawn.
        val qr = CommonUtils.createQrCode(link, UiComponents.dpToPx(this, 320))
        // A null bitmap ends the flow with a toast and nothing is saved.
        if (qr == null) { showToast("二维码生成失败，请返回重新下单"); return }
        when (CommonUtils.saveToGallery(this, qr, "evdador-pay-${order.orderId}.png")) {
            Saved -> {
                val ok = method.appName
                // done is true only when the payment app has a launch intent and starting it did
                // not throw; the toast wording changes with it.
                val done = packageManager.getLaunchIntentForPackage(method.packageName)?.let { runCatching { startActivity(it) }.isSuccess } == true
                showToast(if (done) "二维码已存到相册，在${ok}里打开「扫一扫」，从相册选择它" else "二维码已存到相册，请打开${ok}，用「扫一扫」从相册选择它")
            }
            // The order is kept so the permission callback can run this method again once access
            // is granted.
            PermissionRequired -> { pendingOrder = order; permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE) }
            is SaveFailed -> showToast("保存失败，请截图后在扫一扫里从相册选择")
        }
    }

    /** 我已支付: the pending order's status is checked now, with the sheet's button busy meanwhile. */
    fun checkPaidNow() {
        // Without an open sheet there is nothing to check, so the call does nothing.
        val sheet = paywallSheet ?: return
        sheet.setPayingState(true)
        lifecycleScope.launch(block = androidx.lifecycle.ScreenCoroutine(this, sheet, null, 4))
    }

    /** Opens a task's page; the task counts once the user comes back after 5 s (onResume). */
    fun startTask(url: String) = openUrl(url)

    fun showPuzzleDialog(taskUrl: String) {
        if (dialogShowing) return; dialogShowing = true; loginView?.setPhoneLoading(true)
        // The keyboard is hidden first; a null window token, when nothing has focus, is passed
        // straight through.
        getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        val ctl = PuzzleController(this, GuideOverlayBuilder(this, 5), SubmitHandler(this, taskUrl), PhoneCodeAction(1, this, taskUrl), DetailAction(this, 8))
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Portrait width is 82% of the screen width in dp, clamped to 280..340: 360 dp gives 295,
        // 600 gives 340 and 320 gives 280; landscape always uses 250. The height passed on is
        // width*4/5, e.g. 236 for 295.
        val width = if (landscape) 250 else (resources.configuration.screenWidthDp * 0.82f).roundToInt().coerceIn(280, 340)
        val dialog = Dialog(this).apply { requestWindowFeature(Window.FEATURE_NO_TITLE); setContentView(UiComponents.createVerticalLayout(this@DetailActivity, PuzzleSectionBuilder(ctl, width, width * 4 / 5, landscape))); setCanceledOnTouchOutside(false); setOnDismissListener(DismissRouter(0, ctl)) }
        ctl.dialog = dialog
        // The window background is made transparent, and what lies behind the dialog is dimmed to
        // half.
        dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT)); it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); it.attributes = it.attributes.apply { dimAmount = 0.5f } }
        // The width is applied when the dialog shows, once its window has been created.
        ctl.dialog?.setOnShowListener(DialogWidthSetter(ctl, width))
        ctl.dialog?.show()
    }
}
