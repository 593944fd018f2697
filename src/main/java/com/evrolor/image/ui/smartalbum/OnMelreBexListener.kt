/*
 * Callbacks for a photo picker: wrap a taken picture as an element, handle single and bulk
 * selection; selection is allowed by default.
 */
package com.evrolor.image.ui.smartalbum

import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture

interface OnMelreBexListener {

    fun onTakenPhoto(picture: Picture): PickerElement

    fun onSelectedPhoto(element: PickerElement): Boolean

    fun onSelectedAllPhoto(elements: List<PickerElement>, isAllSelected: Boolean): PickerElement?

    fun isSelectable(): Boolean {
        return true
    }
}
