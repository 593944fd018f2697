/*
 * Text element for the print model that records whether its date and location were set by hand.
 */
package com.evrolor.talretor.ui.lormerix

import com.evrolor.print.beans.elements.ElementItem

class NoteElement : ElementItem(ElementType.TEXT.id) {

    var hasManualDate = false
    var hasManualLocation = false

    override fun validate(): Boolean {
        // Every note passes validation, whatever its content or flags.
        return true
    }
}
