package com.evrolor.image.ui.melrebex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Parcelable
import android.view.View
import android.view.ViewAnimationUtils
import kotlinx.parcelize.Parcelize
import kotlin.math.hypot

/**
 * Circular reveal of a screen that opens over another: it grows from a point (for example the
 * button that opened it) until it covers the screen, and shrinks back into a point on exit.
 */
object CircularAnimationUtil {

    /** The centre of the circle and the size of the screen it covers, in pixels. */
    @Parcelize
    data class RevealAnimationSetting(
        val centerX: Int,
        val centerY: Int,
        val width: Int,
        val height: Int,
    ) : Parcelable

    /** Grows the view from the setting's centre to cover it whole; [onEnd] runs afterwards. */
    fun startEnterReveal(view: View, settings: RevealAnimationSetting, onEnd: () -> Unit) {
        val radius = hypot(settings.width.toDouble(), settings.height.toDouble()).toFloat()
        ViewAnimationUtils.createCircularReveal(view, settings.centerX, settings.centerY, 0f, radius).apply {
            duration = view.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            view.visibility = View.VISIBLE
            start()
        }
    }

    /** Shrinks the view into the setting's centre and hides it; [onEnd] runs afterwards. */
    fun startExitReveal(view: View, settings: RevealAnimationSetting, onEnd: () -> Unit) {
        val radius = hypot(settings.width.toDouble(), settings.height.toDouble()).toFloat()
        ViewAnimationUtils.createCircularReveal(view, settings.centerX, settings.centerY, radius, 0f).apply {
            duration = view.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.INVISIBLE
                    onEnd()
                }
            })
            start()
        }
    }
}
