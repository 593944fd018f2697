/*
 * Default indicator that inflates a handle and a text bubble and keeps each view for later use. It
 * builds their animations from ViewAnimator2 settings. The bubble shrinks and fades toward the
 * middle of its right edge, while the handle slides right by its own width.
 */
package app.fastscroll2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fastscroll.R

class DefaultFastScrollIndicator : FastScrollIndicator() {
    lateinit var handle: View
    lateinit var bubble: View

    override fun getBubbleOffset(): Int {
        // In vertical mode the bubble is centred on the handle: a handle of 60 and a bubble of 40
        // give 10. In horizontal mode the offset is half the handle width minus the bubble width,
        // so the same sizes give -10.
        return if (scroller.isVertical())
            ((handle.height.toFloat() - bubble.height) / 2).toInt()
        else
            ((handle.width / 2.0f) - bubble.width).toInt()
    }

    override fun createShowAnimation(): ViewCallbacks {
        return ImmediateAnimationState(
            ViewAnimator2(
                bubble,
                pivotX = 1f,
                pivotY = 0.5f,
                alpha = 0f,
                scaleX = 0f,
                scaleY = 0f,
                duration = 350L,
                showDuration = 250L,
                hideDelay = 1000L,
            )
        )
    }

    override fun getBubbleTextView(): TextView = bubble as TextView

    override fun createBubbleView(container: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.fastscroll_default_bubble, container, false).let {
            bubble = it
            it
        }
    }

    override fun createHideAnimation(): ViewCallbacks {
        // handle.width is read when the lazy hideAnimation is first built. If the handle is not
        // laid out by then, the slide distance is 0.
        return DelayedAnimationState(
            ViewAnimator2(
                handle,
                translationX = handle.width.toFloat(),
                scaleX = 1f,
                scaleY = 1f,
                duration = 350L,
                showDuration = 250L,
                hideDelay = 1500L,
            )
        )
    }

    override fun createHandleView(container: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.view_handle, container, false).let {
            handle = it
            it
        }
    }
}
