package com.evrolor.common.ui.state

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrolor.talretor.R

/**
 * A ConstraintLayout that shows a [UiState] over its own children, the view counterpart of
 * [StateLayout]: a progress indicator while loading (Content), nothing on top once Loaded, and the
 * error's title and message with a retry button on Error.
 */
class StateConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onRetry: (() -> Unit)? = null

    private var state: UiState<*>? = null

    // The overlays are added on first use, so a layout that never loads or fails has none.
    private var progressView: ProgressBar? = null

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }

    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }

    private val retryButton = Button(context).apply {
        setText(R.string.main_retry)
        setOnClickListener { retry() }
    }

    private var errorView: LinearLayout? = null

    private fun errorView(): LinearLayout = errorView ?: LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        addView(titleView)
        addView(messageView)
        addView(retryButton)
    }.also { addOverlay(it); errorView = it }

    /**
     * The action the retry button of an error runs; an error that brings its own retry runs that
     * one instead.
     */
    fun setOnRetry(onRetry: () -> Unit) {
        this.onRetry = onRetry
        (state as? UiState.Error<*>)?.let { retryButton.visibility = VISIBLE }
    }

    fun setState(state: UiState<*>) {
        this.state = state
        when (state) {
            is UiState.Content<*> -> {
                val progress = progressView
                    ?: ProgressBar(context).apply { isIndeterminate = true }.also { addOverlay(it); progressView = it }
                progress.visibility = VISIBLE
                progress.bringToFront()
                hideError()
            }
            is UiState.Loaded<*> -> {
                hideProgress()
                hideError()
            }
            is UiState.Error<*> -> {
                hideProgress()
                titleView.text = state.error.getTitle(context)
                messageView.text = state.error.getMessage(context)
                retryButton.visibility = if (state.retry != null || onRetry != null) VISIBLE else GONE
                errorView().visibility = VISIBLE
                errorView().bringToFront()
            }
        }
    }

    private fun retry() {
        val error = state as? UiState.Error<*> ?: return
        (error.retry ?: onRetry)?.invoke()
    }

    private fun hideProgress() {
        progressView?.visibility = GONE
    }

    private fun hideError() {
        errorView?.visibility = GONE
    }

    // Overlays are centred in the whole layout, above the content children.
    private fun addOverlay(view: View) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        }
        addView(view, params)
    }
}
