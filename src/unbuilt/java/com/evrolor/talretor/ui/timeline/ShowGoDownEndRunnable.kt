/*
 * End action of the go-up button's fade-out in ShowGoDownFabAction; sets that go-up button GONE.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class ShowGoDownEndRunnable(private val action: ShowGoDownFabAction) : Runnable {
    override fun run() {
        action.fragment.binding.fabTimelineGoUp.visibility = View.GONE
    }
}
