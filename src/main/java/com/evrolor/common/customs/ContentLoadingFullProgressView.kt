package com.evrolor.common.customs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A progress spinner that covers its parent while content loads. It takes the touches under it,
 * so the screen below can't be used until it is hidden.
 */
class ContentLoadingFullProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    init {
        isClickable = true
        isFocusable = true
    }

    fun show() {
        visibility = VISIBLE
        progressBar.visibility = VISIBLE
    }

    fun hide() {
        removeCallbacks(delayedShow)
        visibility = GONE
    }

    private val delayedShow = Runnable { show() }

    /** Shows the spinner only if [hide] is not called within [delayMillis]. */
    fun showWithDelay(delayMillis: Long) {
        removeCallbacks(delayedShow)
        postDelayed(delayedShow, delayMillis)
    }

    /** The same as show(), for callers that speak of loading. */
    fun startLoading() = show()

    /** The same as hide(), for callers that speak of loading. */
    fun stopLoading() = hide()
}
