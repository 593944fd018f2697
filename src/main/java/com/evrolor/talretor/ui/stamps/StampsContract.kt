/*
 * Defines the view and presenter pair for the stamps screen. The presenter owns the stamp list and
 * profile, and calls back into the view to build or refresh it.
 */
package com.evrolor.talretor.ui.stamps

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.talretor.network.entities.trip.Stamp
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl

interface StampsContract {

    interface View : BaseView<StampsContract.Presenter> {

        fun initViews()

        fun refreshStamps()

    }

    interface Presenter : BasePresenter {
        fun addStamp(stamp: Stamp)
        fun openStampChoose()
        fun deleteStamp(countryCode: String)
        var userProfile: JournalUserProfileImpl?
        var stamps: List<Stamp>
        /**
         * Returns a whole-number percentage derived from the current stamp list.
         */
        fun getPercentage(): Int
    }

}
