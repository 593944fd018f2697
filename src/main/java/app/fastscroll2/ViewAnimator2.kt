/*
 * Drives a view between its resting look (no translation, full alpha, unit scale) and the target
 * look given in the constructor, either at once or through ObjectAnimators. Delayed work goes
 * through one main-thread Handler, and every public method first clears that Handler's queue, so
 * only the latest request's pending animation can fire. Animators that are already running are not
 * cancelled.
 */
package app.fastscroll2

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View

class ViewAnimator2(

    private val view: View,
    private val pivotX: Float = 0f,
    private val pivotY: Float = 0f,
    private val alpha: Float = 1f,
    private val translationX: Float = 0f,
    private val scaleX: Float = 1f,
    private val scaleY: Float = 1f,
    private val duration: Long = 400L,
    private val showDuration: Long = 400L,
    private val hideDelay: Long = 0L

) {
    private val handler = Handler(Looper.getMainLooper())

    fun animateAfterDelay() {
        updatePivot()
        handler.removeCallbacksAndMessages(null)
        // The target animation runs hideDelay ms later. With the default of 0 it is still posted,
        // so it runs on a later main-loop pass rather than inline.
        handler.postDelayed({ animateToTarget() }, hideDelay)
    }

    fun applyState() {
        handler.removeCallbacksAndMessages(null)
        view.translationX = translationX
        view.alpha = alpha
        view.scaleX = scaleX
        view.scaleY = scaleY
    }

    fun animateIn() {
        handler.removeCallbacksAndMessages(null)
        updatePivot()
        ObjectAnimator.ofFloat(view, "translationX", 0f).setDuration(showDuration).start()
        ObjectAnimator.ofFloat(view, "alpha", 1f).setDuration(showDuration).start()
        ObjectAnimator.ofFloat(view, "scaleX", 1f).setDuration(showDuration).start()
        ObjectAnimator.ofFloat(view, "scaleY", 1f).setDuration(showDuration).start()
    }

    private fun animateToTarget() {
        ObjectAnimator.ofFloat(view, "translationX", translationX).setDuration(duration).start()
        ObjectAnimator.ofFloat(view, "alpha", alpha).setDuration(duration).start()
        ObjectAnimator.ofFloat(view, "scaleX", scaleX).setDuration(duration).start()
        ObjectAnimator.ofFloat(view, "scaleY", scaleY).setDuration(duration).start()
    }

    private fun updatePivot() {
        // The pivot fields are fractions of the measured size. A pivotX of 1 on a view 200px wide
        // puts the pivot at 200, the right edge.
        view.pivotX = pivotX * view.measuredWidth
        view.pivotY = pivotY * view.measuredHeight
    }
}
