package app.coroutines.sync

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.DimensionHelpers
import app.format.ViewHelpers
import app.guide.PageInfo
import app.payment.Option
import app.ui.kit.StringHolder
import app.ui.kit.UiComponents
import app.ui.toast.UpdateChecker
import app.ui2.DialogDismissAction
import app.ui2.LoginView
import app.ui2.PuzzleController
import com.google.android.material.button.MaterialButton
import com.evdador.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex

/**
 * 按kind分派的回调：构建各界面的View、处理输入等
 */
class ViewBuilder(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    
    constructor(lock: Mutex, waiter: CancellableContinuation<*>) : this(0, lock)
    
    /**
     * kind fixes the expected types of target and arg; a mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                (target as Mutex).unlock(null)
                return Unit
            }
            1 -> {
                val controller = target as PuzzleController
                val layout = arg as LinearLayout
                // Zero width with weight 1 makes the label fill the remaining row, pushing both
                // buttons to the end.
                layout.addView(
                    UiComponents.createText(layout.context, "\u8bf7\u62d6\u52a8\u6ed1\u5757\u5b8c\u6210\u62fc\u56fe",
                        17.0f, R.color.text_primary, true),
                    LinearLayout.LayoutParams(0, -2, 1.0f)
                )
                layout.addView(controller.createButton(R.drawable.ic_md_refresh, "\u5237\u65b0\u9a8c\u8bc1\u7801",
                    DialogDismissAction(controller, 1)))
                val button: MaterialButton = controller.createButton(R.drawable.ic_md_close, "\u5173\u95ed",
                    DialogDismissAction(controller, 0))
                // Only the close button gets a fixed 40dp square; the refresh button uses the
                // layout's default params.
                val params = LinearLayout.LayoutParams(
                    DimensionHelpers.dpForLayout(layout, "getContext(...)", 40),
                    DimensionHelpers.dpForLayout(layout, "getContext(...)", 40)
                )
                params.marginStart = UiComponents.dpToPx(layout.context, 4)
                layout.addView(button, params)
                return Unit
            }
            2 -> {
                val layout = target as LinearLayout
                (arg as LinearLayout).addView(layout)
                return Unit
            }
            3 -> {
                val loginView = target as LoginView
                val value = arg as String
                loginView.updateLoginButton()
                val holder: StringHolder = loginView.phoneBuffer
                val busy = loginView.loginLoading
                // 只保留数字，取前6位作为验证码
                val builder = StringBuilder()
                for (ch in value) {
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                val code = builder.toString().take(6)
                var ready: String? = null
                // Fires only for a full six digits, when not busy, and when the code differs from
                // the held value, so the same code arriving twice triggers the callback once; e.g.
                // "12 34-56" gives 123456.
                if (code.length == 6 && !busy && code != holder.value) {
                    // The holder is updated before the callback so a repeat of this code is
                    // ignored.
                    holder.value = code
                    ready = code
                }
                if (ready != null) {
                    loginView.host.submitVerification(ready)
                }
                return Unit
            }
            4 -> {
                val view = target as View
                val layout = arg as LinearLayout
                layout.addView(view)
                val chevron = UiComponents.createIcon(layout.context, R.drawable.ic_md_chevron_right, 18, R.color.text_secondary)
                // The margin is set on the chevron's existing params, which addView without params
                // keeps.
                val params = chevron.layoutParams as LinearLayout.LayoutParams
                params.marginStart = UiComponents.dpToPx(chevron.context, 3)
                layout.addView(chevron)
                return Unit
            }
            5 -> {
                val option = target as Option
                val layout = arg as LinearLayout
                val title = option.displayName
                val enabled = option.enabled
                layout.addView(ViewHelpers.createLineSpacedTextView(layout.context, title, 14.0f,
                    if (enabled) R.color.paywall_text_primary else R.color.paywall_text_tertiary, true))
                // A disabled option adds its hint 2dp below the dimmed title.
                if (!enabled) {
                    val view: TextView = ViewHelpers.createLineSpacedTextView(layout.context, option.hint, 11.0f, R.color.paywall_text_tertiary, false)
                    val params = LinearLayout.LayoutParams(-2, -2)
                    params.topMargin = DimensionHelpers.dpForLayout(layout, "getContext(...)", 2)
                    layout.addView(view, params)
                }
                return Unit
            }
            6 -> {
                val page = target as PageInfo
                val layout = arg as LinearLayout
                layout.setPadding(UiComponents.dpToPx(layout.context, 20), 0,
                    DimensionHelpers.dpForLayout(layout, "getContext(...)", 20), 0)
                layout.addView(UiComponents.createText(layout.context, page.title, 24.0f, R.color.text_primary, true))
                val description = page.detail
                val view: TextView = UiComponents.createStyledText(layout.context, description, 16.0f, R.color.text_secondary, 8)
                view.setPadding(0, DimensionHelpers.dpForView(view, "getContext(...)", 6), 0, 0)
                view.setLineSpacing(UiComponents.dpToPxFloat(view.context, 2.0f), 1.0f)
                layout.addView(view)
                // Title and description are joined so accessibility announces the page as one
                // item.
                layout.contentDescription = page.title + "\u3002" + description
                return Unit
            }
            // The prompt-showing flag of an update checker.
            7 -> {
                (target as UpdateChecker).inProgress = arg as Boolean
                return Unit
            }
            else -> return if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString()
        }
    }
}
