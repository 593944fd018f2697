/*
 * Defines the two-sided contract for the user search screen. The view receives search results, a
 * completion flag and single-row refreshes. The presenter holds the filter type, local contacts
 * and Facebook connection state. It also handles searching, opening a profile, following, trip
 * invitations and sending the chosen people back. The presenter gets its view through setTaskView,
 * and selections travel as maps keyed by String.
 */
package com.evrolor.talretor.ui.usersearch

import com.facebook.CallbackManager
import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.talretor.network.entities.user.LocalUser
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.model.request.user.UserSearchRequest

interface UserSearchContract {
    interface View : BaseView<Presenter> {
        fun fetchSearchResult(keyword: String, people: ArrayList<People>)
        fun requestCompleted(isSuccess: Boolean)
        fun updateSearchListItem(position: Int)
    }

    interface Presenter : BasePresenter {
        var filterType: UserSearchFilterType
        val localContacts: ArrayList<LocalUser>
        val isFacebookConnected: Boolean
        fun search(request: UserSearchRequest)
        /**
         * Overload that also takes the current selection, which may be null.
         */
        fun search(request: UserSearchRequest, selectedPeople: HashMap<String, People>?)
        fun setTaskView(taskView: View)
        fun sendBackResult(selectedPeople: HashMap<String, People>)
        fun goToUserProfile(person: People)
        fun initSearch(request: UserSearchRequest, selectedPeople: HashMap<String, People>)
        fun sendFollowing(selectedPeople: HashMap<String, People>)
        fun sendInvitation(tripId: Int, selectedPeople: HashMap<String, People>)
        fun initFacebookAuth(callbackManager: CallbackManager, onSuccess: () -> Unit, onFailed: () -> Unit)
        fun connectedFacebook()
    }
}
