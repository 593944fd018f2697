/*
 * Waits for the first layout pass of the search fragment's root, then starts its circular enter
 * reveal with a callback that turns on empty selection in the shared view model.
 */
package com.evrolor.image.ui.melrebex.map

import android.view.View
import android.widget.FrameLayout
import com.evrolor.image.ui.melrebex.CircularAnimationUtil

class LayoutChangeListener(
    private val layout: FrameLayout,
    private val fragment: MapElementSearchFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregisters first, so later layout passes do not replay the reveal.
        v.removeOnLayoutChangeListener(this)
        CircularAnimationUtil.startEnterReveal(
            layout,
            MapElementSearchFragment.getAnimSettingsFrom(fragment.requireArguments())
        ) {
            fragment.viewModel.updateAllowEmptySelection(true)
        }
    }
}
