/*
 * Handles a click on the speed-dial main button while the menu is open: calls the fragment's
 * onAddEntry with -1, then closes the menu.
 */
package com.evrolor.talretor.ui.timeline

import android.view.View

import uk.co.markormesher.android_fab.FloatingActionButton

internal class AddPicturesClickListener(private val listener: SpeedDialOpenListener, private val button: FloatingActionButton) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.fragment.onAddEntry(-1)
        button.closeSpeedDialMenu()
    }
}
