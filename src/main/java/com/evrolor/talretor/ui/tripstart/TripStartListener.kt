/*
 * Contract for reacting to a trip category click and a request to select photos.
 */
package com.evrolor.talretor.ui.tripstart

interface TripStartListener {
    fun onClickTripCategory(category: Int)
    fun onSelectPhotos()
}
