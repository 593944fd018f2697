package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window

/**
 * Builders that give the page views of the print previews their touch feedback: a page shrinks a
 * little while pressed and springs back when released. A release inside the page counts as a tap
 * and goes to the onTouch callback.
 */
object PopupBuilderHost {

    private const val PRESSED_SCALE = 0.96f
    private const val ANIMATION_DURATION = 120L

    /**
     * Press feedback plus a tap callback for one page view of the given window.
     */
    class PageTouchBuilder(private val window: Window) {
        private var target: View? = null
        private var onTouch: ((View, MotionEvent?) -> Unit)? = null
        private var onLongPress: ((View, MotionEvent) -> Unit)? = null

        fun view(view: View) = apply { target = view }

        fun onTouch(listener: (View, MotionEvent?) -> Unit) = apply { onTouch = listener }

        /** Called instead of the tap when the page is held down for the system's long-press time. */
        fun onLongPress(listener: (View, MotionEvent) -> Unit) = apply { onLongPress = listener }

        /**
         * Installs the touch listener on the target view; a view set twice keeps the last listener.
         */
        fun build(): View {
            val view = target ?: throw IllegalStateException("PageTouchBuilder without a view")
            val listener = onTouch
            val longPress = onLongPress
            installPressFeedback(window, view, longPress?.let { { event: MotionEvent -> it(view, event) } }) { event ->
                listener?.invoke(view, event)
            }
            return view
        }
    }

    /**
     * Press feedback without a callback, for pages that only show themselves (the spreads of the
     * book preview).
     */
    class BalloonTouchBuilder(private val window: Window) {
        private var target: View? = null

        fun attachTo(view: View) = apply { target = view }

        fun build(): View {
            val view = target ?: throw IllegalStateException("BalloonTouchBuilder without a view")
            installPressFeedback(window, view, null, null)
            return view
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun installPressFeedback(
        window: Window,
        view: View,
        onLongPress: ((MotionEvent) -> Unit)?,
        onTap: ((MotionEvent) -> Unit)?,
    ) {
        // A press held for the long-press time goes to onLongPress, and its release is no tap.
        var pendingLongPress: Runnable? = null
        var longPressed = false
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    animateScale(v, PRESSED_SCALE)
                    longPressed = false
                    if (onLongPress != null) {
                        val down = MotionEvent.obtain(event)
                        pendingLongPress = Runnable {
                            longPressed = true
                            animateScale(v, 1f)
                            onLongPress(down)
                        }.also { v.postDelayed(it, ViewConfiguration.getLongPressTimeout().toLong()) }
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    pendingLongPress?.let { v.removeCallbacks(it) }
                    animateScale(v, 1f)
                    // Only a release inside the page and while the window still shows it is a tap.
                    val inside = event.x >= 0 && event.y >= 0 && event.x <= v.width && event.y <= v.height
                    if (!longPressed && inside && window.decorView.isAttachedToWindow) {
                        onTap?.invoke(event)
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    pendingLongPress?.let { v.removeCallbacks(it) }
                    animateScale(v, 1f)
                    true
                }
                else -> true
            }
        }
    }

    private fun animateScale(view: View, scale: Float) {
        view.animate().cancel()
        view.animate().scaleX(scale).scaleY(scale).setDuration(ANIMATION_DURATION).start()
    }
}
