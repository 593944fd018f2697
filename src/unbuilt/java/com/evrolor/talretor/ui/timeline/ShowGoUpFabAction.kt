/*
 * Swaps the scroll buttons toward the go-up one. The go-up button is made VISIBLE as its grow-in
 * starts, while the go-down button shrinks out and is set GONE when its animation ends.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class ShowGoUpFabAction(val fragment: TimelineFragment) : () -> Unit {

    override fun invoke() = showFab()

    private fun showFab() {
        with(fragment.binding) {
            // This runs only while go-up is GONE, so a call while it already shows changes
            // nothing. After HideScrollFabsAction it sits at alpha 0 and scale 0, so it grows back
            // from zero.
            if (fabTimelineGoUp.visibility == View.GONE) {
                fabTimelineGoUp.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .withStartAction(ShowGoUpStartRunnable(this@ShowGoUpFabAction))
                fabTimelineGoDown.animate()
                        .alpha(0f)
                        .scaleX(0f)
                        .scaleY(0f)
                        .withEndAction(ShowGoUpEndRunnable(this@ShowGoUpFabAction))
            }
        }
    }
}
