/*
 * A card button with three visual states that animates its background and text colours toward the
 * colours of the state being bound. bindState is the only entry point, and construction binds
 * LOADING. Binding the state that is already current does nothing. A new bind cancels any running
 * animators first, so only the latest state drives the colours.
 */
package com.evrolor.print.ui.article

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.ui.binding3.AnimatedLoadingButtonBinding
import app.resources3.ColorResourceIds
import app.resources3.StringIds
import app.ui.Logger
import ui.extensions.animateAlpha
import ui.extensions.fadeOut

class BookPreviewNextButton(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private val binding = AnimatedLoadingButtonBinding
        .inflate(LayoutInflater.from(context), this)

    private var backgroundAnimator: ValueAnimator? = null
    private var textColorAnimator: ValueAnimator? = null

    /**
     * This is null before init runs, so the first bindState call always goes through.
     */
    private var currentState: State? = null

    init {
        bindState(State.LOADING)
    }

    fun bindState(state: State) {
        if (state == currentState) return

        Logger.logVerboseTagged("BookPreviewNextButton", "Binding state: $state")
        currentState = state
        // Cancelling stops any running animation at its current colour. The reads below then start
        // the new animation from the colour actually on screen. For example, a transition cut off
        // halfway from white to sea green starts from that mixed colour.
        backgroundAnimator?.cancel()
        textColorAnimator?.cancel()
        val backgroundColor = cardBackgroundColor.defaultColor
        val textColor = binding.titleText.textColors.defaultColor

        val newBackgroundColor: Int
        val newTextColor: Int

        // LOADING shows the progress indicator and hides the check icon. DISABLED and ENABLED do
        // the reverse and differ only in background colour. A zero duration makes these visibility
        // changes take effect at once.
        when (state) {
            State.LOADING -> {
                newBackgroundColor = ContextCompat.getColor(context, ColorResourceIds.white)
                newTextColor = ContextCompat.getColor(context, ColorResourceIds.middle_gray)

                binding.titleText.text = context.getString(StringIds.button_still_loading)
                binding.checkedIcon.fadeOut(duration = 0L)
                binding.progressIndicator.animateAlpha(duration = 0L)
            }
            State.DISABLED -> {
                newBackgroundColor = ContextCompat.getColor(context, ColorResourceIds.disabled_color)
                newTextColor = ContextCompat.getColor(context, ColorResourceIds.white)

                binding.titleText.text = context.getString(app.resources6.StringIds.main_navigation_next_step)
                binding.checkedIcon.animateAlpha(duration = 0L)
                binding.progressIndicator.fadeOut(duration = 0L)
            }
            State.ENABLED -> {
                newBackgroundColor = ContextCompat.getColor(context, ColorResourceIds.sea_green)
                newTextColor = ContextCompat.getColor(context, ColorResourceIds.white)

                binding.titleText.text = context.getString(app.resources6.StringIds.main_navigation_next_step)
                binding.checkedIcon.animateAlpha(duration = 0L)
                binding.progressIndicator.fadeOut(duration = 0L)
            }
        }

        // An animator is created only when the colour changes. Rebinding to a state with the same
        // colours therefore swaps the views and text without starting any animation.
        if (backgroundColor != newBackgroundColor) {
            backgroundAnimator = ValueAnimator.ofObject(ArgbEvaluator(), backgroundColor, newBackgroundColor).also {
                // ArgbEvaluator interpolates each colour channel separately, so animatedValue is
                // always a packed Int colour.
                it.addUpdateListener(::updateBackgroundColor)
                it.start()
            }
        }

        if (textColor != newTextColor) {
            textColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), textColor, newTextColor).also {
                it.addUpdateListener(::updateTextColor)
                it.start()
            }
        }
    }

    private fun updateBackgroundColor(value: ValueAnimator) {
        setCardBackgroundColor(value.animatedValue as Int)
    }

    private fun updateTextColor(value: ValueAnimator) {
        binding.titleText.setTextColor(value.animatedValue as Int)
    }

    enum class State {
        LOADING,
        DISABLED,
        ENABLED
    }
}
