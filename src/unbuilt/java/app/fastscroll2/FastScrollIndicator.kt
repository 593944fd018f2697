/*
 * Base indicator that pairs a hide and a show ViewCallbacks, both created lazily by subclasses.
 * Each visibility command goes to both as one callback: show as onLoading, hide as onError,
 * scheduleHide as onEmpty, cancelAnimations as onRetry, and enable or refresh as onSuccess. Every
 * command except enable does nothing while active is false.
 */
package app.fastscroll2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrolor.fastscroller.FastScroller

abstract class FastScrollIndicator {

    /**
     * attach must set this before context is read, and the inflating subclasses need context.
     */
    lateinit var scroller: FastScroller

    val context: Context
        get() = scroller.context
    abstract fun getBubbleOffset(): Int
    val hideAnimation by lazy { createHideAnimation() }
    val showAnimation by lazy { createShowAnimation() }
    var active = false
    abstract fun createHandleView(container: ViewGroup): View
    abstract fun getBubbleTextView(): TextView

    fun enable() {
        active = true
        hideAnimation.onSuccess()
        showAnimation.onSuccess()
    }

    abstract fun createBubbleView(container: ViewGroup): View
    abstract fun createHideAnimation(): ViewCallbacks
    abstract fun createShowAnimation(): ViewCallbacks

    fun show() {
        if (!active) return
        hideAnimation.onLoading()
        showAnimation.onLoading()
    }

    fun hide() {
        if (!active) return
        hideAnimation.onError()
        showAnimation.onError()
    }

    fun scheduleHide() {
        if (!active) return
        hideAnimation.onEmpty()
        showAnimation.onEmpty()
    }

    fun cancelAnimations() {
        if (!active) return
        hideAnimation.onRetry()
        showAnimation.onRetry()
    }

    fun refresh() {
        if (!active) return
        enable()
    }

    fun attach(scroller: FastScroller) {
        this.scroller = scroller
    }
}
