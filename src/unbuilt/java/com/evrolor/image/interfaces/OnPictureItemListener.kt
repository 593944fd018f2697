package com.evrolor.image.interfaces

import com.evrolor.image.beans.PickerElement
import com.evrolor.image.customs.DragSelectTouchListener

/**
 * Also receives drag-select callbacks from DragSelectTouchListener, so an implementer must handle
 * both click and drag events.
 */
interface OnPictureItemListener: DragSelectTouchListener.OnAdvancedDragSelectListener {

    /**
     * On Drag Interprete the start of Drag selection
     *
     * @param position the position that has been touched
     */
    fun onDrag(position: Int)
    /**
     * Long click is separate from onDrag, which starts drag selection.
     */
    fun onLongClick(position: Int)

    /**
     * Interpretation of a click event
     *
     * @param position the position that has been clicked
     */
    fun onElementClick(position: Int)

    /**
     * Return the camera click event
     */
    fun onCameraClick()

    /**
     * Interpretation of the grid click event
     *
     * @param items the elements that have been selected
     * @param sectionPosition the section where the user has clicked
     * @param isAllSelected whether all elements of the section are selected
     */
    fun onElementsSelect(items: List<PickerElement>, sectionPosition: Int, isAllSelected: Boolean)
}
