/*
 * Declares the paired view and presenter interfaces for a user profile screen, where the presenter
 * requests and holds a JournalUserProfileImpl and the view receives it through separate callbacks
 * for the own and another user's profile.
 */
package com.evrolor.talretor.ui.userprofile

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl

interface UserProfileContract {
    interface View : BaseView<Presenter> {

        fun loadUser(showLoading: Boolean)

        /**
         * Own and other users' profiles arrive through separate callbacks.
         */
        fun fetchOwnUserProfile(userProfile: JournalUserProfileImpl)

        fun fetchOtherUserProfile(userProfile: JournalUserProfileImpl)

        fun refreshMenu()

        fun showOfflineScreen()
    }

    interface Presenter : BasePresenter {

        fun requestUserProfile(userId: Int)

        fun followUser()

        val userProfile: JournalUserProfileImpl?

        fun goToFollowerList()

        fun goToFollowingList()

        fun goToSettings()

        /**
         * Overloaded with the next method; both accept null.
         */
        fun setUserProfile(userItem: UserItem?)

        fun setUserProfile(userProfile: JournalUserProfileImpl?)

        fun searchUser()

        fun goToStampPage()

        fun goToTripsList()

        fun goToTimeline(tripId: Int)

        fun blockUser()

        /**
         * Read-only, like userProfile above.
         */
        val isMyProfile: Boolean
    }
}
