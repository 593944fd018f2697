/*
 * Pairs a top and bottom page with a color and a remaining element count, and checks room against
 * a selected frame count.
 */
package com.evrolor.print.beans

data class CalendarPage(
        val top: PageImpl,
        val bottom: PageImpl,
        val color: Int,
        val elementsLeft: Int
) : ProductionPage {

    val hasSingleElement: Boolean
        get() = top.hasOneElement
    
    fun hasElementSpace(selectedFrameCount: Int) = elementsLeft - selectedFrameCount > 0
    
    fun nonElementLeft(selectedFrameCount: Int) = top.frames.size - selectedFrameCount <= 0
}
