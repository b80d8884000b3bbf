package app.ui.builders

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import app.auth.AuthSession

import app.dispatch.TaskRunner

import app.config.ActionClickListener

import app.coroutines.sync.ViewBuilder

import app.guide.GuideView
import app.guide.PageInfo

import app.payment.Option
import app.payment.PreferenceStore

import app.ui.kit.SessionStore
import app.ui.kit.UiComponents.applyFontWeight
import app.ui.kit.UiComponents.applyVerticalMargins
import app.ui.kit.UiComponents.buildBackgroundWithDefaults
import app.ui.kit.UiComponents.createCard
import app.ui.kit.UiComponents.createHorizontalLayout
import app.ui.kit.UiComponents.createRippleBackground
import app.ui.kit.UiComponents.createSection
import app.ui.kit.UiComponents.createStyledText
import app.ui.kit.UiComponents.createVerticalLayout
import app.ui.kit.UiComponents.dpToPx

import app.ui.toast.UpdateChecker

import app.ui2.ChoiceGroupView
import app.ui2.ClickAction
import app.ui2.CustomerServiceController
import app.ui2.DialogContentBuilder
import app.ui2.LoginPromptView
import app.ui2.LoginView
import app.ui2.MenuSectionBuilder
import app.ui2.PaywallLayoutBuilder
import app.ui2.ServiceQrView
import app.ui2.VipPaywallView

import com.evdador.android.MainActivity
import com.evdador.android.R
import com.evdador.android.diagnostics.AndroidClientErrorReporter
import com.evdador.android.diagnostics.ClientErrorReport
import com.evdador.android.diagnostics.ClientErrorReportAuthorization
import com.evdador.android.ui.DetailActivity

import org.json.JSONObject

/**
 * One callable that picks its behaviour from kind. Each branch casts captured, extra and input to
 * its own types, so a mismatched pairing throws ClassCastException.
 */
class ScreenBuilder(
    val kind: Int,
    val captured: Any?,
    val extra: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val reporter = captured as AndroidClientErrorReporter
                val preferences = extra as PreferenceStore
                val report = input as ClientErrorReport
                val session = reporter.sessionStore.state.value
                // A token is handed out only when the preference is on, a session is logged in and
                // the report names that same account; every other case returns null.
                if (preferences.hasAcceptedPrivacy() && session.isLoggedIn()) {
                    val accountId = report.ownerUserId
                    // A report without an accountId never matches, even if the session's id is
                    // also null.
                    if (accountId != null && accountId == session.accountId) {
                        return ClientErrorReportAuthorization(session.sessionId)
                    }
                }
                return null
            }
            1 -> {
                val outerBinding = captured as CustomerServiceController
                val wechatId = extra as String
                val layout = input as LinearLayout
                val ctx = outerBinding.activity
                // -2 is WRAP_CONTENT. The label's weight of 1 fills the row and pushes the id to
                // the end.
                layout.setPadding(dpToPx(ctx, 14), dpToPx(ctx, 12), dpToPx(ctx, 14), dpToPx(ctx, 12))
                layout.setBackground(buildBackgroundWithDefaults(ctx, 10, R.color.surface_tint, null, 12))
                layout.addView(
                    createStyledText(ctx, "客服微信", 13f, R.color.text_secondary, 8),
                    LinearLayout.LayoutParams(0, -2, 1f)
                )
                layout.addView(
                    createStyledText(ctx, wechatId, 15f, 0, 12).apply {
                        applyFontWeight(this, 500)
                        // The id is selectable so it can be copied.
                        setTextIsSelectable(true)
                    }
                )
            }
            2 -> {
                val controller = captured as CustomerServiceController
                val views = extra as ServiceQrView
                val layout = input as LinearLayout
                // 1 is Gravity.CENTER_HORIZONTAL, and 17 below is Gravity.CENTER.
                layout.setGravity(1)
                val ctx = controller.activity
                layout.addView(FrameLayout(ctx).apply {
                    setBackground(buildBackgroundWithDefaults(ctx, 12, R.color.surface_background, null, 12))
                    setPadding(dpToPx(ctx, 10), dpToPx(ctx, 10), dpToPx(ctx, 10), dpToPx(ctx, 10))
                    // The image fills the 200dp box. The progress bar and error text sit centered
                    // on top of it, in add order.
                    addView(views.imageView, FrameLayout.LayoutParams(-1, -1))
                    addView(views.progressBar, FrameLayout.LayoutParams(dpToPx(ctx, 28), dpToPx(ctx, 28), 17))
                    addView(views.errorText, FrameLayout.LayoutParams(-2, -2, 17))
                    setOnClickListener(ActionClickListener(6, views))
                } as View, LinearLayout.LayoutParams(dpToPx(ctx, 200), dpToPx(ctx, 200)))
                layout.addView(createStyledText(ctx, "保存后打开微信，使用扫一扫从相册选取二维码", 12f, R.color.text_secondary, 8).apply {
                    gravity = 17
                } as View, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dpToPx(ctx, 10) })
            }
            3 -> {
                val docList = captured as List<Pair<*, *>>
                val docActivity = extra as DetailActivity
                val layout = input as LinearLayout
                for (doc in docList) {
                    val docTitle = doc.first as String
                    val docContent = doc.second as String
                    // Each pair becomes one card, with first as the title and second as the body.
                    // Both must be Strings.
                    val card = createCard(
                        docActivity,
                        16,
                        DialogContentBuilder(docActivity, docTitle, docContent, 0)
                    )
                    applyVerticalMargins(card, 0, 1)
                    layout.addView(card)
                }
            }
            4 -> {
                val activity = captured as DetailActivity
                val view = extra as View
                val layout = input as LinearLayout
                layout.addView(createStyledText(activity, "0.2.5024", 14f, R.color.text_secondary, 8))
                layout.addView(view)
            }
            5 -> {
                val activity = captured as DetailActivity
                val item = extra as JSONObject
                val layout = input as LinearLayout
                val name = item.optString("name")
                layout.addView(createStyledText(activity, name, 16f, R.color.text_primary, 8))
                // Only the entry with id 2 gets the sign-in hint.
                if (item.optLong("id") == 2L) {
                    // The shown day count is reward_count × limit_count. A missing limit counts as
                    // 1 and a missing reward as 0, so reward 3 with limit 2 shows "可签到6天".
                    val limitCount = item.optInt("limit_count", 1)
                    val hint = createStyledText(
                        activity,
                        "可签到" + item.optInt("reward_count") * limitCount + "天",
                        12f,
                        R.color.text_secondary, 8
                    )
                    hint.setPadding(0, dpToPx(activity, 2), 0, 0)
                    layout.addView(hint)
                }
            }
            // The extra list is indexed by input, and an index out of range throws. The call's
            // result is discarded.
            6 -> (captured as (Any?) -> Any?).invoke((extra as List<Any?>).get(input as Int))
            7 -> {
                val phoneField = captured as androidx.appcompat.widget.AppCompatEditText
                val loginView = extra as LoginView
                val raw = input as String
                // Keep only the digits, at most 11 of them
                val builder = StringBuilder()
                for (ch in raw) {
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                val digits = builder.toString().take(11)
                // If filtering changed anything, only the field is rewritten and the cursor is
                // moved to the end. State is saved only when the text already came in clean. For
                // example, "138-0013-8000-1234" becomes "13800138000".
                if (digits != raw) {
                    phoneField.setText(digits)
                    phoneField.setSelection(digits.length)
                } else {
                    // This is reached only with at most 11 digits and no other characters.
                    loginView.phone = digits
                    loginView.updateSendButton()
                }
            }
            8 -> {
                val contextRef = captured as androidx.appcompat.app.AppCompatActivity
                val state = extra as LinkedHashMap<String, String>
                val container = input as LinearLayout
                val deckChoices = listOf(
                    Pair("dou_3_2", "允许三带一对"),
                    Pair("dou_4_2", "允许四带二")
                )
                container.addView(ChoiceGroupView(contextRef, "牌型规则", deckChoices, state))
            }
            9 -> {
                val view = captured as LoginPromptView
                val activity = extra as MainActivity
                val layout = input as LinearLayout
                layout.addView(createHorizontalLayout(view.context, MenuSectionBuilder(view, 4)))
                layout.addView(createHorizontalLayout(view.context, MenuSectionBuilder(view, 5)).apply { applyVerticalMargins(this, 8, 2) })
                layout.addView(createSection(activity, "会员", MenuSectionBuilder(view, 2)).apply { applyVerticalMargins(this, 24, 2) })
                layout.addView(createSection(activity, "帮助与反馈", MenuSectionBuilder(view, 3)).apply { applyVerticalMargins(this, 24, 2) })
                // The ad section is built first and attached only if its inner content group has
                // children. This relies on child 0 of child 0 being a ViewGroup.
                val adSection = createSection(view.context, null as String?, HexFormat(14))
                // Only shown when the section actually has entries
                val ad = if (((adSection.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).childCount > 0) adSection else null
                if (ad != null) layout.addView(ad.apply { applyVerticalMargins(this, 24, 2) })
            }
            10 -> {
                val primary = captured as String
                val secondary = extra as String
                val layout = input as LinearLayout
                layout.addView(createStyledText(layout.context, primary, 16f, 0, 12).apply {
                    applyFontWeight(this, 600)
                })
                layout.addView(createStyledText(layout.context, secondary, 13f, R.color.text_secondary, 8).apply {
                    setPadding(0, dpToPx(context, 4), 0, 0)
                })
            }
            11 -> {
                val activity = captured as VipPaywallView
                val card = extra as Option
                val row = input as LinearLayout
                val ctx = row.getContext()
                row.setMinimumHeight(dpToPx(ctx, 58))
                row.setPadding(dpToPx(ctx, 14), dpToPx(row.context, 10), dpToPx(row.context, 14), dpToPx(row.context, 10))
                val isSelected = card == activity.selectedPlan
                // The highlighted background needs the option to be both selected and enabled, so
                // a disabled option never looks chosen.
                row.setBackground(VipPaywallView.createCardBackground(activity, isSelected && card.enabled, false, isSelected && card.enabled, 0))
                // Any option other than WXPAY gets the Alipay icon.
                val iconRes = if (card == Option.WXPAY) R.drawable.ic_pay_wechat else R.drawable.ic_pay_alipay
                row.addView(androidx.appcompat.widget.AppCompatImageView(activity.context).apply {
                    setImageResource(iconRes)
                    setScaleType(ImageView.ScaleType.FIT_CENTER)
                    setLayoutParams(LinearLayout.LayoutParams(dpToPx(context, 24), dpToPx(context, 20)))
                })
                val infoView = createVerticalLayout(row.context, ViewBuilder(5, card)).apply {
                    layoutParams = LinearLayout.LayoutParams(0, -2, 1f).apply {
                        marginStart = dpToPx(row.context, 10)
                    }
                }
                row.addView(infoView)
                // A disabled row is dimmed and made non-enabled, but it keeps its click listener
                // and ripple.
                row.alpha = if (card.enabled) 1f else 0.45f
                row.isClickable = true
                row.isFocusable = true
                row.isEnabled = card.enabled
                row.setForeground(createRippleBackground(row.context, 20, 2))
                // Screen readers hear the disabled reason after the label, joined by a full-width
                // comma.
                row.contentDescription = if (card.enabled) card.displayName else card.displayName + "，" + card.hint
                row.setOnClickListener(ClickAction(row, card, activity))
            }
            12 -> {
                val activity = captured as DetailActivity
                val vipView = extra as VipPaywallView
                val layout = input as LinearLayout
                layout.setPadding(dpToPx(activity, 20), 0, dpToPx(activity, 20), dpToPx(activity, 24))
                // Children stack in the order they are added, which fixes the paywall's
                // top-to-bottom order.
                layout.addView(createHorizontalLayout(vipView.context, PaywallLayoutBuilder(vipView, 3)), vipView.createTopParams(0))
                layout.addView(vipView.divider, LinearLayout.LayoutParams(-1, 0, 1f))
                layout.addView(vipView.cardsContainer, LinearLayout.LayoutParams(dpToPx(activity, 56), dpToPx(activity, 56)).apply {
                    gravity = 1
                })
                layout.addView(vipView.titleView.apply { gravity = 17 }, vipView.createTopParams(6))
                layout.addView(vipView.subtitleView.apply { gravity = 17 }, vipView.createTopParams(6))
                layout.addView(vipView.badgeView, LinearLayout.LayoutParams(-2, -2).apply {
                    gravity = 1
                    topMargin = dpToPx(activity, 10)
                })
                // planList and featureList are stored on vipView before being attached, so vipView
                // keeps references to these same views.
                vipView.planList = createVerticalLayout(vipView.context, PaywallLayoutBuilder(vipView, 1))
                layout.addView(vipView.planList, vipView.createTopParams(22))
                // A zero-height view with weight 1 takes the leftover height and pushes the
                // progress, grid and feature rows toward the bottom.
                layout.addView(View(activity), LinearLayout.LayoutParams(-1, 0, 1f).apply { layout.setMinimumHeight(dpToPx(activity, 12)) })
                layout.addView(vipView.progressContainer, vipView.createTopParams(0))
                layout.addView(vipView.planGrid, vipView.createTopParams(16))
                vipView.featureList = createHorizontalLayout(vipView.context, PaywallLayoutBuilder(vipView, 5))
                layout.addView(vipView.featureList, vipView.createTopParams(12))
            }
            13 -> {
                val activity = captured as GuideView
                val guideForm = extra as PageInfo
                val layout = input as LinearLayout
                layout.setPadding(0, dpToPx(layout.context, 8), 0, 0)
                layout.addView(createVerticalLayout(layout.context, ViewBuilder(6, guideForm)))
                layout.addView(activity, LinearLayout.LayoutParams(-1, 0, 1f).apply {
                    topMargin = dpToPx(layout.context, 16)
                })
            }
            14 -> {
                val preloadView = captured as android.os.Handler
                val exoTextureView = extra as TaskRunner
                val type = input as Throwable
                // On failure, only the pending runnable is removed from the handler. The throwable
                // is not inspected.
                preloadView.removeCallbacks(exoTextureView)
            }
            else -> {
                val errorToaster = captured as UpdateChecker
                val boundActivity = extra as Activity
                val host = input as String
                // The toast is skipped for blank text or an activity that is finishing or
                // destroyed. A duration of 0 is LENGTH_SHORT.
                if (!host.isBlank() && !boundActivity.isFinishing() && !boundActivity.isDestroyed()) Toast.makeText(boundActivity, host, 0).show()
            }
        }
        // Every branch except 0 ends here, so callers get Unit even from branch 6.
        return Unit
    }
}
