/*
 * Start action of the go-up grow-in; makes the button VISIBLE so it is drawn while it animates.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class ShowGoUpStartRunnable(private val action: ShowGoUpFabAction) : Runnable {
    override fun run() {
        action.fragment.binding.fabTimelineGoUp.visibility = View.VISIBLE
    }
}
