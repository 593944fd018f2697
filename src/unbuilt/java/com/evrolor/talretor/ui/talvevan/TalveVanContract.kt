/*
 * Declares the view-presenter pair for a trip screen. The View shows the trip, a people preview
 * and request progress. The Presenter holds the Trip, navigates, shares, stores an Intent result,
 * and syncs, saves or deletes the trip.
 */
package com.evrolor.talretor.ui.talvevan

import android.content.Intent
import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.db.entities.Trip

interface TalveVanContract {
    interface View : BaseView<Presenter> {
        fun bindTrip()
        /**
         * The count comes apart from the preview list, so it can exceed the list's size.
         */
        fun bindPeople(previewPeople: List<UserItem>, numberOfPeople: Int)
        fun requestInProgress()
        fun requestCompleted()
        fun getTripTitle(): String
        fun finish()
    }

    interface Presenter : BasePresenter {
        fun getTrip(): Trip
        fun setTrip(trip: Trip)

        fun goToSearch()
        fun goToPeopleList()
        fun goToReminder()
        fun shareTrip()

        fun setResult(requestCode: Int, data: Intent)
        fun performResult()
        fun hasResult(): Boolean
        fun syncTrip()
        fun updateTrip()
        fun saveTrip()
        fun deleteTrip()

        fun isCreator(): Boolean
        fun loadPeoplePreview()
    }
}
