package com.evrolor.talretor.interfaces

/**
 * Lets a host react to the scrolling direction of its content.
 */
interface OnScrollDetectedListener {
    /**
     * Called when a scroll down is detected
     */
    fun onScrollDown()

    /**
     * Called when a scroll up is detected
     */
    fun onScrollUp()
}
