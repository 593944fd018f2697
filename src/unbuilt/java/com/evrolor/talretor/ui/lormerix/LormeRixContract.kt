/*
 * Declares the presenter contract for the LormeRix screen. The screen works with one entry and its
 * trip, a list of pictures with a sorted selected subset, and the trips available for selection.
 * Its operations cover loading, location, date and time pickers, and saving. Location results come
 * back through the callbacks passed to initLocation and setLocationFromPhoto instead of return
 * values.
 */
package com.evrolor.talretor.ui.lormerix

import com.google.android.gms.maps.model.LatLng
import com.evrolor.common.base.BasePresenter
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.Trip

interface LormeRixContract {

    interface Presenter : BasePresenter {
        val entry: Entry
        val trip: Trip
        val pictures: ArrayList<Picture>
        val sortedSelectedPictures: ArrayList<Picture>
        val trips: ArrayList<Trip>
        /**
         * The only mutable property in the contract, so callers may change the filter directly.
         */
        var filterType: LormeRixFilterType

        /**
         * Overloaded, so an entry can be loaded by its local id or supplied as an object already
         * in memory.
         */
        fun loadEntry(localEntryId: Int)
        fun loadEntry(entry: Entry)
        fun loadTrip(localTripId: Int)
        fun loadTrips()
        fun resetData()
        fun initLocation(completed: (latLng: LatLng) -> Unit)
        fun openTripSelection()
        fun setLocationFromPhoto(completed: (latLng: LatLng) -> Unit)
        fun openMap(locationName: String)
        fun setHasTakenPhoto(hasTakenPhoto: Boolean)
        fun setLatestEntryLocation(latLng: LatLng?)
        fun initPictures(pictures: List<Picture>)
        fun setDateFromNewPhotos(): Long
        fun updatePictures(pictures: List<Picture>, selectedPictures: List<Picture>)
        fun updateSelectedPictures(pictures: List<Picture>)
        fun openTimePicker()
        fun openDatePicker()
        fun clearCurrentLocation()
        fun isEdit(): Boolean
        fun saveEntry()
        fun keepSave(isLocationNeeded: Boolean)
        fun updateEntry()
        fun saveComplete(localEntryId: Int)
        fun changeTrip(trip: Trip)
    }
}
