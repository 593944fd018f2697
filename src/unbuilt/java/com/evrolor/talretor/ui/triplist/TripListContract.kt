/*
 * Defines the view and presenter pair for the trip list. The presenter loads trips and tracks the
 * focused one. The view receives results through progress, list, empty-state, scroll and sync
 * callbacks.
 */
package com.evrolor.talretor.ui.triplist

import android.content.Intent

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.talretor.beans.TripItem

interface TripListContract {
    interface View : BaseView<Presenter> {
        fun requestInProgress()

        fun requestCompleted()

        /**
         * isUpdate tells the view whether this list replaces one already shown or is an initial
         * load.
         */
        fun fetchTripList(isUpdate: Boolean, trips: List<TripItem>)

        fun setFollowingTripEmpty(isEmpty: Boolean, isSearch: Boolean)

        fun moveToFocusedTrip(position: Int, isManual: Boolean)

        fun syncTrip()
    }

    interface Presenter : BasePresenter {
        var trips: List<TripItem>

        var tripListFilterType: TripListFilterType

        fun loadLocalTripList(isUpdate: Boolean)

        fun loadFollowingTripList()

        fun setFocusedTrip(trip: TripItem?)

        fun setFocusedTripById(tripId: Int)

        fun setFocusedPosition(position: Int)

        fun goToTimeline(selectedTrip: TripItem)

        fun openUserSearch()

        /**
         * The presenter keeps only the request code as a pending result; hasResult reports it and
         * performResult replays it once.
         */
        fun setResult(requestCode: Int, data: Intent?)

        fun hasResult(): Boolean

        fun performResult()
    }
}
