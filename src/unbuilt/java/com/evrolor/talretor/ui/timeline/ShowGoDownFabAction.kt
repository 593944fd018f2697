/*
 * Swaps the scroll buttons toward the go-down one. The go-down button is made VISIBLE as its
 * grow-in starts, while the go-up button shrinks out and is set GONE when its animation ends.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class ShowGoDownFabAction(val fragment: TimelineFragment) : () -> Unit {

    override fun invoke() = showFab()

    private fun showFab() {
        with(fragment.binding) {
            // This runs only while go-down is GONE, so a call while it already shows changes
            // nothing. After HideScrollFabsAction it sits at alpha 0 and scale 0, so it grows back
            // from zero.
            if (fabTimelineGoDown.visibility == View.GONE) {
                fabTimelineGoDown.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .withStartAction(ShowGoDownStartRunnable(this@ShowGoDownFabAction))
                fabTimelineGoUp.animate()
                        .alpha(0f)
                        .scaleX(0f)
                        .scaleY(0f)
                        .withEndAction(ShowGoDownEndRunnable(this@ShowGoDownFabAction))
            }
        }
    }
}
