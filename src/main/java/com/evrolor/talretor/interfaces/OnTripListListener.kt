/*
 * Scroll callbacks plus a signal that the trip list has loaded.
 */
package com.evrolor.talretor.interfaces

interface OnTripListListener : OnScrollDetectedListener {
    fun onTripListLoadComplete()
}
