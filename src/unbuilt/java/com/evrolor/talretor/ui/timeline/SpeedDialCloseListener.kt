/*
 * When the speed-dial menu closes, this resets the main button's label by passing 0 and removes
 * its click listener, undoing what SpeedDialOpenListener sets on open.
 */
package com.evrolor.talretor.ui.timeline

import uk.co.markormesher.android_fab.FloatingActionButton
import uk.co.markormesher.android_fab.SpeedDialMenuCloseListener

class SpeedDialCloseListener : SpeedDialMenuCloseListener {
    override fun onClose(floatingActionButton: FloatingActionButton) {
        floatingActionButton.setMainLabel(0)
        floatingActionButton.setOnClickListener(null)
    }
}
