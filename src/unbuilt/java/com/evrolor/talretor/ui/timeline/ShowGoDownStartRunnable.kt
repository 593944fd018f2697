/*
 * Start action of the go-down grow-in; makes the button VISIBLE so it is drawn while it animates.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class ShowGoDownStartRunnable(private val action: ShowGoDownFabAction) : Runnable {
    override fun run() {
        action.fragment.binding.fabTimelineGoDown.visibility = View.VISIBLE
    }
}
