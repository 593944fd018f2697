/*
 * View and RecyclerView helpers for visibility, the soft keyboard, a ripple foreground, lifecycle
 * scope lookup and snapped scrolling. fadeIn and fadeOut both go through animateAlpha, which can
 * also show the view as a fade-in starts and set it GONE when a fade to zero ends.
 * scrollToPositionWithSnap jumps to the position first, then posts snapToPosition to correct the
 * offset.
 */
package ui.extensions

import android.animation.Animator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import app.res.AnimResources

import androidx.core.content.ContextCompat

fun View.setRippleForeground() {
    val tv = TypedValue()
    // Resolves the theme's borderless selectable background to its drawable resource id, following
    // references, and uses that drawable as the foreground.
    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, tv, true)
    foreground = ContextCompat.getDrawable(context, tv.resourceId)
}

fun View.findLifecycleOwner(): LifecycleCoroutineScope? {
    // Returns null when neither this view nor any of its ancestors has a lifecycle owner set.
    return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * If manageVisibility is true, this will set it to GONE after animating it out
 */
fun View.fadeOut(duration: Long = 300L, manageVisibility: Boolean = false, onEnd: (() -> Unit)? = null) {
    animateAlpha(0F, duration, manageVisibility, onEnd)
}

/**
 * If manageVisibility is true, a hidden view is shown before animating it in
 */
fun View.fadeIn(duration: Long = 300L, manageVisibility: Boolean = false, onEnd: (() -> Unit)? = null) {
    animateAlpha(1F, duration, manageVisibility, onEnd)
}

fun View.hideKeyboard() {
    // Hides the keyboard for whatever window this view is attached to.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun RecyclerView.scrollToPositionWithSnap(position: Int, pagerSnapHelper: SnapHelper) {
    scrollToPosition(position)
    // Adjust to the snap position once the scroll has been applied
    post {
        snapToPosition(position, pagerSnapHelper)
    }
}

fun RecyclerView.snapToPosition(position: Int, snapHelper: SnapHelper) {
    val layoutManager = this.layoutManager
        ?: throw IllegalStateException("Called scrollToPositionLikePagerSnapHelper without a set layout manager")
    // Returns without snapping when the target view is not laid out yet.
    val finalView = layoutManager.findViewByPosition(position) ?: return
    // The snap helper gives an x and a y offset. Scrolling only when either one is non-zero avoids
    // an empty scroll.
    val snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, finalView)!!
    if (snapDistance[0] != 0 || snapDistance[1] != 0) {
        scrollBy(snapDistance[0], snapDistance[1])
    }
}

fun View.setVisible(visible: Boolean) {
    // false hides the view with GONE, so it gives up its layout space. Use setInvisible to keep
    // that space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.shake() {
    val shakeAnimation = AnimationUtils.loadAnimation(context, AnimResources.shake)
    startAnimation(shakeAnimation)
}

/**
 * If manageVisibility is true, this will set it to GONE after animating it out
 */
fun View.animateAlpha(targetAlpha: Float = 1F, duration: Long = 300L, manageVisibility: Boolean = false, onEnd: (() -> Unit)? = null) {
    // A hidden view that still has nonzero alpha is reset to 0 before a fade-in. Without this it
    // would be shown at full alpha and there would be nothing to animate.
    if (manageVisibility && !isVisible() && targetAlpha > 0F && alpha != 0F) {
        this.alpha = 0F
    }
    animate()
        .alpha(targetAlpha)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The view is made visible when the animation starts, so the fade-in can be seen.
                if (manageVisibility && targetAlpha > 0F) {
                    show()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (manageVisibility && targetAlpha == 0F) {
                    setGone()
                }
                // onEnd runs after any visibility change, whether or not visibility is managed.
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        .setInterpolator(DecelerateInterpolator())
        .start()
}

fun View.showKeyboard() {
    // Focus is requested first so the input method targets this view.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, 0)
}

fun View.show() {
    visibility = View.VISIBLE
}
