/*
 * Fires a callback when a finger rests on the card for a short hold. A down event schedules
 * onMediumPress on the main thread 150 ms later. Moving past the touch slop, or any action other
 * than down or move, cancels that pending call. Interception never claims the gesture, so the
 * children still get the events.
 */
package com.evrolor.print.ui.article.book

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.cardview.widget.CardView

class RearrangeableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    var onMediumPress: (() -> Unit)? = null
    /**
     * The slop is squared once, so the move check can compare squared distances with no square
     * root.
     */
    private val touchSlopSquared = ViewConfiguration.getTouchSlop().let { it * it }
    private val handler = Handler(Looper.getMainLooper())
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                handler.postDelayed({ notifyMediumPress() }, HOLD_TIME)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = downX - ev.x
                val deltaY = downY - ev.y
                // For example, with a slop of 8 px (64 squared), a move of 6 px across and 6 px
                // down gives 72 > 64, which cancels the press.
                if (deltaX * deltaX + deltaY * deltaY > touchSlopSquared) {
                    handler.removeCallbacksAndMessages(null)
                }
            }
            else -> handler.removeCallbacksAndMessages(null)
        }
        // Returning false never takes the gesture away from the child views.
        return false
    }

    private fun notifyMediumPress() {
        onMediumPress?.invoke()
    }

    companion object {

        private const val HOLD_TIME = 150L

    }

}
