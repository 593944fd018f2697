/*
 * Hides both scroll buttons when invoked as a plain function. Each button fades and shrinks to
 * zero, and a runnable marks it GONE only when its animation ends, so it stays in the layout while
 * it animates.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class HideScrollFabsAction(val fragment: TimelineFragment) : () -> Unit {

    override fun invoke() = hideFabs()

    private fun hideFabs() {
        with(fragment.binding) {
            // The GONE check skips a button that is already hidden, so a repeated call starts no
            // second animation on it.
            if (fabTimelineGoUp.visibility != View.GONE)
                fabTimelineGoUp.animate()
                        .alpha(0f)
                        .scaleX(0f)
                        .scaleY(0f)
                        .withEndAction((HideGoUpFabEndRunnable(this@HideScrollFabsAction)))
            if (fabTimelineGoDown.visibility != View.GONE)
                fabTimelineGoDown.animate()
                        .alpha(0f)
                        .scaleX(0f)
                        .scaleY(0f)
                        .withEndAction((HideGoDownFabEndRunnable(this@HideScrollFabsAction)))
        }
    }
}
