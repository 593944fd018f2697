package com.evrolor.talretor.interfaces

/**
 * Returns true when the back press was handled here.
 */
interface OnBackPressedListener {

    /**
     * Add BackPressed handler
     */
    fun handleBackPressed(): Boolean
}
