/*
 * End action of the go-down button's fade-out in ShowGoUpFabAction; sets that go-down button GONE.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class ShowGoUpEndRunnable(private val action: ShowGoUpFabAction) : Runnable {
    override fun run() {
        action.fragment.binding.fabTimelineGoDown.visibility = View.GONE
    }
}
