package overlay

import android.animation.ValueAnimator
import kotlin.math.roundToInt

/**
 * Moves an overlay window from its start position towards [endPosition] as the animation runs.
 * Mode 0 moves the expand button, any other mode moves the panel.
 */
class WindowMoveListener(
    val owner: TrackerOverlay,
    val startX: Int,
    val endPosition: OrderStore,
    val startY: Int,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val v = animation.animatedValue as Float
                val lp = owner.buttonParams
                // Linear interpolation between start and end: startX 100, end x 300, value 0.5
                // gives 200.
                lp.x = (startX + (endPosition.x - startX) * v).roundToInt()
                lp.y = (startY + (endPosition.y - startY) * v).roundToInt()
                // WindowManager rejects updateViewLayout for a view that is not attached, so the
                // button is only moved while shown.
                if (owner.shown) {
                    owner.windowController.updateViewLayout(owner.expandButton, lp)
                }
            }
            else -> {
                val v = animation.animatedValue as Float
                val lp = owner.panelParams
                lp.x = (startX + (endPosition.x - startX) * v).roundToInt()
                lp.y = (startY + (endPosition.y - startY) * v).roundToInt()
                // The panel params are applied through relayout rather than updated here directly.
                owner.relayout()
            }
        }
    }
}
