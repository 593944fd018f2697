/*
 * End action of the go-up button's fade-out in HideScrollFabsAction; sets that button GONE.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

internal class HideGoUpFabEndRunnable(private val action: HideScrollFabsAction) : Runnable {
    override fun run() {
        action.fragment.binding.fabTimelineGoUp.visibility = View.GONE
    }
}
