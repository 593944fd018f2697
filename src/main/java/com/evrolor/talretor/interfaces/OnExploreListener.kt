/*
 * Scroll callbacks plus a signal that explore content finished loading.
 */
package com.evrolor.talretor.interfaces

interface OnExploreListener : OnScrollDetectedListener {
    fun onExploreLoadComplete()
}
