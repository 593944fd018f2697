/*
 * When the speed-dial menu opens, this shows the add-pictures label on the main button and gives
 * it a click listener. SpeedDialCloseListener clears both again.
 */
package com.evrolor.talretor.ui.timeline

import com.evrolor.talretor.R

import uk.co.markormesher.android_fab.FloatingActionButton
import uk.co.markormesher.android_fab.SpeedDialMenuOpenListener

class SpeedDialOpenListener(val fragment: TimelineFragment) : SpeedDialMenuOpenListener {
    override fun onOpen(floatingActionButton: FloatingActionButton) {
        floatingActionButton.setMainLabel(R.string.trip_entry_add_pictures)
        // A new listener is made on each open; it reaches the fragment through this object's
        // fragment field.
        floatingActionButton.setOnClickListener(AddPicturesClickListener(this, floatingActionButton))
    }
}
