package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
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

        fun view(view: View) = apply { target = view }

        fun onTouch(listener: (View, MotionEvent?) -> Unit) = apply { onTouch = listener }

        /**
         * Installs the touch listener on the target view; a view set twice keeps the last listener.
         */
        fun build(): View {
            val view = target ?: throw IllegalStateException("PageTouchBuilder without a view")
            val listener = onTouch
            installPressFeedback(window, view) { event -> listener?.invoke(view, event) }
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
            installPressFeedback(window, view, null)
            return view
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun installPressFeedback(window: Window, view: View, onTap: ((MotionEvent) -> Unit)?) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    animateScale(v, PRESSED_SCALE)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    animateScale(v, 1f)
                    // Only a release inside the page and while the window still shows it is a tap.
                    val inside = event.x >= 0 && event.y >= 0 && event.x <= v.width && event.y <= v.height
                    if (inside && window.decorView.isAttachedToWindow) {
                        onTap?.invoke(event)
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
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
