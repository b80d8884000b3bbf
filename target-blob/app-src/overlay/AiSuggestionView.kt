package overlay

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdador.android.R
import kotlin.math.roundToInt
import androidx.appcompat.widget.AppCompatImageView as IconButton
import model.AiPosition

/**
 * Overlay with up to three suggestion rows beside a toggle that fires callback. It is a
 * fixed-width vertical panel by default and a single horizontal strip for
 * AiPosition.ABOVE_ACTIONS.
 */
internal class AiSuggestionView(context: Context, private val callback: () -> Unit) : LinearLayout(context) {
    companion object {
        const val DEFAULT_FLAG = 0
        private const val EXPANDED_WIDTH_DP = 120
        private const val COLLAPSED_HEIGHT_DP = 28
        private const val TOGGLE_WIDTH_DP = 26
        private const val STATUS_HEIGHT_DP = 26
        private const val HORIZONTAL_PADDING_DP = 3
        private const val VERTICAL_PADDING_DP = 2
        private const val ROW_HEIGHT_DP = 21
        private const val WIN_RATE_WIDTH_DP = 30
        private const val CARD_TEXT_SP = 11.5f
        private const val WIN_RATE_TEXT_SP = 9f
        private const val CARD_TEXT_COLOR = 0xFFF6F2E9.toInt()
        private const val SECONDARY_CARD_TEXT_COLOR = 0xFFDBE1E3.toInt()
        private const val DIM_TEXT_COLOR = 0xFFADB7BC.toInt()
        private const val HIGHLIGHT_TEXT_COLOR = 0xFFE5D3A5.toInt()
        private const val SURFACE_COLOR = 0xF0161D22.toInt()
        private const val PANEL_COLOR = 0xB3161D22.toInt()
        private const val HIGHLIGHT_COLOR = 0x1AE5D3A5
        private const val RIPPLE_COLOR = 0x24FFFFFF
    }

    private val density = resources.displayMetrics.density
    private val rankTypeface = resources.getFont(R.font.supertracker_rank_semibold)
    private val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    @JvmField var collapsed = false
    var above = false
    var maxWidth = 0
    var extraTextReduction = 0

    /** Raised by every toggle; a fade's end action only settles the container if it still matches. */
    @JvmField var extra = 0

    @JvmField val container = LinearLayout(context).apply {
        orientation = VERTICAL
        setPadding(dp(HORIZONTAL_PADDING_DP), dp(VERTICAL_PADDING_DP), dp(HORIZONTAL_PADDING_DP), dp(VERTICAL_PADDING_DP))
        background = background(false)
        contentDescription = "AI建议内容"
        layoutParams = LayoutParams(dp(EXPANDED_WIDTH_DP), LayoutParams.WRAP_CONTENT)
    }

    /**
     * INVISIBLE still takes layout space, and contentWidth always adds the toggle width.
     */
    @JvmField val toggleButton = createToggle { callback() }.apply {
        visibility = INVISIBLE
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private val statusView = createTextView(DIM_TEXT_COLOR, 10.5f).apply {
        gravity = Gravity.CENTER
        contentDescription = "AI建议状态"
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(STATUS_HEIGHT_DP))
    }

    private val aiLabelRow = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(17))
        addView(IconButton(context).apply {
            setImageResource(R.drawable.ic_md_auto_awesome)
            setColorFilter(DIM_TEXT_COLOR)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }, LayoutParams(dp(13), dp(13)).apply { marginEnd = dp(2) })
        addView(TextView(context).apply {
            text = "AI建议"
            setTextColor(DIM_TEXT_COLOR)
            textSize = 9.5f
            typeface = Typeface.DEFAULT_BOLD
            includeFontPadding = false
            gravity = Gravity.CENTER_VERTICAL
        }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    private val itemsContainer = LinearLayout(context).apply {
        orientation = VERTICAL
    }

    private val items = mutableListOf<RowViews>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        clipChildren = false
        clipToPadding = false
        contentDescription = "AI出牌建议悬浮窗"
        container.addView(aiLabelRow)
        container.addView(statusView)
        // Exactly three rows are built here. bind shows one per presentation row, and rows past
        // the third are never displayed.
        repeat(3) { index ->
            val root = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(HORIZONTAL_PADDING_DP), 0, dp(HORIZONTAL_PADDING_DP), 0)
                contentDescription = "AI建议"
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP)).also {
                    if (index > 0) it.topMargin = dp(1)
                }
            }
            val cards = createTextView(CARD_TEXT_COLOR, CARD_TEXT_SP).apply {
                typeface = rankTypeface
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            val winRate = createTextView(DIM_TEXT_COLOR, WIN_RATE_TEXT_SP).apply {
                fontFeatureSettings = "tnum"
                gravity = Gravity.CENTER_VERTICAL or Gravity.END
                maxLines = 1
            }
            root.addView(cards, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            root.addView(winRate, LayoutParams(dp(WIN_RATE_WIDTH_DP), LayoutParams.MATCH_PARENT).apply {
                marginStart = dp(3)
            })
            items += RowViews(root, cards, winRate)
            itemsContainer.addView(root)
        }
        container.addView(itemsContainer)

        addView(container)
        addView(toggleButton)
        updateVisibility()
        updateToggle(toggleButton)
    }

    fun bind(presentation: SuggestionContent) {
        val recommendationRows = presentation.rows
        val status = presentation.statusMessage
        val hasData = recommendationRows.isNotEmpty()
        // The whole overlay is hidden only when there are no rows and no status. Both can be shown
        // together.
        visibility = if (hasData || status != null) VISIBLE else GONE
        statusView.text = status.orEmpty()
        statusView.visibility = if (status != null) VISIBLE else GONE
        itemsContainer.visibility = if (hasData) VISIBLE else GONE
        items.forEachIndexed { index, row ->
            val data = recommendationRows.getOrNull(index) as SuggestionRow?
            row.root.visibility = if (data == null) GONE else VISIBLE
            if (data != null) {
                row.cards.text = data.cards
                row.winRate.text = data.winRate
                row.winRate.visibility = if (data.winRate.isBlank()) GONE else VISIBLE
                row.root.isSelected = data.selected
                styleItem(row, data.selected)
                // trim drops the trailing space when winRate is blank.
                row.root.contentDescription = if (data.selected) "AI首选 ${data.cards} ${data.winRate}".trim() else "AI建议 ${data.cards} ${data.winRate}".trim()
            }
        }
        // Skipped while hidden. A later bind with content remeasures.
        if (hasData || status != null) remeasure()
    }

    fun setPlacement(position: AiPosition, width: Int) {
        // No-op when neither width nor side changed, so layout params are not rebuilt on every
        // call.
        if (maxWidth == width && above == (position == AiPosition.ABOVE_ACTIONS)) return
        maxWidth = width
        above = position == AiPosition.ABOVE_ACTIONS
        container.orientation = if (above) HORIZONTAL else VERTICAL
        container.gravity = if (above) Gravity.CENTER_VERTICAL else Gravity.CENTER_VERTICAL
        container.layoutParams = LayoutParams(if (above) LayoutParams.WRAP_CONTENT else dp(EXPANDED_WIDTH_DP), if (above) dp(COLLAPSED_HEIGHT_DP) else LayoutParams.WRAP_CONTENT)
        container.background = background(false)
        aiLabelRow.visibility = if (above) GONE else VISIBLE
        statusView.maxLines = if (above) 1 else 2
        statusView.setPadding(if (above) dp(6) else 0, 0, if (above) dp(6) else 0, 0)
        statusView.layoutParams = if (above) LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) else LayoutParams(LayoutParams.MATCH_PARENT, dp(STATUS_HEIGHT_DP))
        itemsContainer.orientation = if (above) HORIZONTAL else VERTICAL
        itemsContainer.layoutParams = if (above) LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) else LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        items.forEachIndexed { index, row ->
            row.root.layoutParams = if (above) LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).also {
                if (index > 0) it.marginStart = dp(6)
            } else LayoutParams(LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP)).also {
                if (index > 0) it.topMargin = dp(1)
            }
            row.root.setPadding(if (above) dp(6) else dp(HORIZONTAL_PADDING_DP), 0, if (above) dp(6) else dp(HORIZONTAL_PADDING_DP), 0)
            row.cards.layoutParams = if (above) LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) else LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            row.winRate.layoutParams = LayoutParams(if (above) LayoutParams.WRAP_CONTENT else dp(WIN_RATE_WIDTH_DP), LayoutParams.MATCH_PARENT).also { it.marginStart = dp(if (above) 4 else 3) }
            row.cards.textSize = if (above) 12f else CARD_TEXT_SP
            // Restyled because styleItem depends on above: highlight background and win-rate text
            // size.
            styleItem(row, row.root.isSelected)
        }
        remeasure()
        requestLayout()
    }

    /**
     * Measures the container by hand so the toggle height can match it before layout runs.
     */
    private fun remeasure() {
        if (above) {
            // Shrink the card text until the strip fits into the available width
            for (size in 12 downTo 8) {
                items.forEach { it.cards.textSize = size.toFloat() }
                container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(dp(COLLAPSED_HEIGHT_DP), MeasureSpec.EXACTLY))
                // maxWidth is in pixels. With maxWidth 0 nothing fits, so the loop ends at 8sp.
                if (contentWidth() <= maxWidth) break
            }
        } else {
            container.measure(MeasureSpec.makeMeasureSpec(dp(EXPANDED_WIDTH_DP), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }
        val toggleParams = toggleButton.layoutParams as LayoutParams
        // Until the first remeasure the toggle is WRAP_CONTENT in height.
        toggleParams.height = container.measuredHeight
        toggleButton.layoutParams = toggleParams
    }

    /**
     * Pixels. For example, at density 2 a 200px container plus 26dp (52px) gives 252.
     */
    fun contentWidth() = container.measuredWidth + dp(TOGGLE_WIDTH_DP)

    /**
     * Resets alpha and offset so the container always appears opaque and in place when shown.
     */
    fun updateVisibility() {
        container.visibility = if (collapsed) GONE else VISIBLE
        container.alpha = 1f
        container.translationX = 0f
        requestLayout()
    }

    fun createToggle(callback: () -> Unit) = IconButton(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setPadding(dp(6), dp(6), dp(6), dp(6))
        setColorFilter(DIM_TEXT_COLOR)
        val normal = background(true)
        // Used as the ripple mask: only its shape counts, which keeps the ripple inside the
        // rounded toggle background.
        val pressed = background(true).apply { setColor(Color.WHITE) }
        background = RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), normal, pressed)
        isClickable = true
        isFocusable = true
        setOnClickListener { callback() }
        layoutParams = LayoutParams(dp(TOGGLE_WIDTH_DP), LayoutParams.WRAP_CONTENT)
    }

    /**
     * The background is rebuilt here because its corner rounding depends on collapsed.
     */
    fun updateToggle(target: IconButton) {
        target.setImageResource(if (collapsed) R.drawable.ic_overlay_collapse else R.drawable.ic_overlay_expand)
        target.contentDescription = if (collapsed) "展开AI建议" else "收起AI建议"
        target.tooltipText = target.contentDescription
        val normal = background(true)
        val pressed = background(true).apply { setColor(Color.WHITE) }
        target.background = RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), normal, pressed)
    }

    /**
     * The container rounds only its left corners so it joins the toggle. The toggle rounds its
     * right corners when expanded, and all corners when collapsed, since neither flag is then set.
     */
    private fun background(toggle: Boolean) = roundedRect(
        if (above) SURFACE_COLOR else PANEL_COLOR,
        if (above) 14 else 8,
        roundLeft = !toggle,
        roundRight = toggle && !collapsed
    ).apply {
        // Half a dp, never below 1px. Density 1.5 gives 0.75, which rounds to 1. Density 3 gives
        // 1.5, which rounds to 2.
        val strokeWidth = (0.5f * density).roundToInt().coerceAtLeast(1)
        setStroke(strokeWidth, 0xFF354147.toInt())
    }

    private fun roundedRect(color: Int, radiusDp: Int, roundLeft: Boolean, roundRight: Boolean) = GradientDrawable().apply {
        setColor(color)
        if (roundLeft) {
            val radius = dp(radiusDp).toFloat()
            // cornerRadii holds x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left.
            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        } else if (roundRight) {
            val radius = dp(radiusDp).toFloat()
            cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        } else {
            cornerRadius = dp(radiusDp).toFloat()
        }
    }

    private fun styleItem(row: RowViews, selected: Boolean) {
        // The highlight background is used only in the vertical panel. In the strip, selection
        // shows through text colour and weight alone.
        row.root.background = if (!above && selected) roundedRect(HIGHLIGHT_COLOR, 4, false, false) else null
        row.cards.setTextColor(if (selected) CARD_TEXT_COLOR else SECONDARY_CARD_TEXT_COLOR)
        row.winRate.setTextColor(if (selected) HIGHLIGHT_TEXT_COLOR else DIM_TEXT_COLOR)
        row.winRate.typeface = if (selected) mediumTypeface else Typeface.DEFAULT
        row.winRate.textSize = if (above) 10f else 9f
    }

    private fun createTextView(color: Int, sizeSp: Float) = TextView(context).apply {
        setTextColor(color)
        textSize = sizeSp
        includeFontPadding = false
    }

    /**
     * Rounds to the nearest pixel. For example, 3dp at density 2.625 is 7.875, which becomes 8px.
     */
    fun dp(value: Int) = (value * density).roundToInt()
}
