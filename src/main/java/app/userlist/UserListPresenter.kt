/*
 * Presents lists of people for a fragment view: a trip's authors and followers, a user's followers
 * or followed users, and an entry's likes. Setter-style overrides only store the trip id, user id,
 * entry id, title and pending flag in fields. The loading overrides read those fields, so the
 * matching setters must run first. Each network load runs in the view's lifecycle scope and hands
 * a success result to a view method. On failure it calls view.showLoading or shows the error as an
 * alert.
 */
package app.userlist

import androidx.lifecycle.lifecycleScope
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.network.model.request.friend.FriendInviteRequest
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.userprofile.UserProfileActivity
import com.evrolor.talretor.ui.userprofile.UserProfileFragment
import app.ui.DeviceUtils
import app.base.BaseActivity
import kotlinx.coroutines.launch
import app.journal.AppNavigator
import app.journal.TripHelper
import app.network.api.TalretorApi
import app.userprofile.inject.UserProfilePresenter
import app.profile2.UserProfileRepository
import usersearch.SearchMode

class UserListPresenter(
    private val activity: BaseActivity,
    private val view: UserListFragmentView,
    private val filterType: UserListType,
    private val intentHelper: AppNavigator,
    private val api: TalretorApi,
    private val anonymousController: AnonymousLoginGate,
    private val profileRepo: UserProfileRepository,
    private val tripHelper: TripHelper
) : UserListView {

    private var tripId: Int = 0
    private var includePending: Boolean = false
    private var tripTitle: String? = null
    private var userId: Int = 0
    private var entryId: Int = 0

    /**
     * The view receives this presenter during construction, so it can call back before any other
     * setup.
     */
    init {
        this.view.attachPresenter(this)
    }

    override fun getAdapter(): UserListType {
        return this.filterType
    }

    override fun setLoading(isLoading: Boolean) {
        // This flag decides in showPeople whether entries that are not accepted are still listed.
        this.includePending = isLoading
    }

    override fun showEmptyState() {
        // Phones build the list from the stored trip and pass null followers, so the follower list
        // is always empty there. Tablets fetch both authors and followers from the server.
        if (!DeviceUtils.isTablet(activity)) {
            // Use the locally cached trip authors instead of asking the server
            val authors = this.loadTripAuthors()
            // If no stored authors exist and the view is not ready, nothing is shown at all.
            if (authors.isNotEmpty()) {
                showPeople(authors, null)
            } else if (view.isReady()) {
                view.showLoading()
            }
        } else {
            view.viewLifecycleOwner.lifecycleScope.launch {
                when (val result = api.getTripPeople(tripId)) {
                    is TypedResult.Success -> {
                        showPeople(result.value.tripAuthors, result.value.tripFollowers)
                    }
                    is TypedResult.Failure -> {
                        view.showLoading()
                    }
                }
            }
        }
    }

    private fun showPeople(
        tripAuthors: List<People>,
        tripFollowers: ArrayList<People>?
    ) {
        // At least one included author must carry the selected user id; otherwise reading owner at
        // the view call throws UninitializedPropertyAccessException. If several authors match, the
        // last one wins and the earlier ones are dropped.
        lateinit var owner: People
        val authors = ArrayList<People>()
        for (tripAuthor in tripAuthors) {
            // Example: with includePending false, authors 5 (accepted), 7 (not accepted) and 9
            // (accepted), and selected id 5, the owner is 5 and the authors list is [9].
            if (includePending || tripAuthor.isAccepted) {
                // The flag is set on the caller's own objects, not on copies.
                tripAuthor.isAuthor = true
                if (tripAuthor.userId == this.getSelectedPosition()) {
                    owner = tripAuthor
                } else {
                    authors.add(tripAuthor)
                }
            }
        }
        val followers = ArrayList<People>()
        // A null follower list, as on the phone path, yields an empty list.
        if (tripFollowers != null) {
            for (tripFollower in tripFollowers) {
                if (includePending || tripFollower.isAccepted) {
                    followers.add(tripFollower)
                }
            }
        }
        view.showPeople(owner, authors, followers, includePending)
    }

    private fun loadTripAuthors(): List<People> {
        var authors: List<People>? = null
        // A trip missing from local storage is treated the same as a trip with no authors.
        val trip = this.tripHelper.getTripByRemoteId(tripId)
        val firstAuthor = trip?.authors ?: listOf()
        if (firstAuthor.isNotEmpty()) {
            // The stored authors are the trip's authors, who have accepted.
            authors = firstAuthor.map { People(it).apply { isAccepted = true } }
        } else {
            val owner = this.profileRepo.ownUserProfile
            // Authors stay empty when the repository has no own profile; reached only
            // when the cached trip has no authors.
            if (owner != null && this.getSelectedPosition() == owner.userId) {
                // This one-person list is built only when the selected user is the own user; any
                // other selected id leaves the result empty.
                authors = listOf(
                    People(owner.userId, owner.firstName, owner.lastName, owner.pictureGuid, UserItem.FOLLOWING, 0, false)
                )
            }
        }
        // A null result becomes an empty list, so callers never receive null.
        return authors ?: listOf()
    }

    override fun setTotalCount(totalCount: Int) {
        // The stored value is what getSelectedPosition returns. showPeople and the follower and
        // followed loads use it as the selected user id.
        this.userId = totalCount
    }

    override fun setPageCount(pageCount: Int) {
        // The stored value is the entry id that refreshList sends to getEntryLikes.
        this.entryId = pageCount
    }

    override fun showError(id: Int) {
        // The stored value is the trip id used by showEmptyState, updateCounters and
        // showFollowAction.
        this.tripId = id
    }

    override fun hideProgress() {
        // Loads the followers of the user id stored by setTotalCount.
        view.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = api.getUserFollowers(this@UserListPresenter.getSelectedPosition())) {
                is TypedResult.Success -> {
                    view.showUsers(ArrayList<UserItem>(result.value.getUsers()))
                }
                is TypedResult.Failure -> {
                    view.showLoading()
                }
            }
        }
    }

    override fun showPublicProfile(user: PublicProfileImpl) {
        // Inside MainActivity the profile opens as a fragment with its own presenter; from any
        // other activity it opens UserProfileActivity.
        if (activity is MainActivity) {
            val fragment = UserProfileFragment.newInstance(false, user)
            UserProfilePresenter(
                activity as BaseActivity,
                fragment,
                intentHelper,
                anonymousController,
                api,
                profileRepo,
                tripHelper
            )
            activity.showFragment(fragment)
        } else {
            activity.startActivity(UserProfileActivity.createIntent(activity, user))
        }
    }

    override fun getSelectedPosition(): Int {
        return this.userId
    }

    override fun refreshList() {
        // Loads likes for the entry id stored by setPageCount.
        view.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = api.getEntryLikes(entryId)) {
                is TypedResult.Success -> {
                    view.showLikes(result.value.getLikes())
                }
                is TypedResult.Failure -> {
                    view.showLoading()
                }
            }
        }
    }

    override fun showFollowAction(searchFilterType: SearchMode) {
        // The trip id fills both id arguments. The title stays null unless showTitle ran first.
        intentHelper.openUserSearch(activity, tripId, tripId, tripTitle, searchFilterType)
    }

    override fun clearList() {
        view.viewLifecycleOwner.lifecycleScope.launch {
            // Loads users followed by the selected user and passes that same id on to the view.
            when (val result = api.getUserFollowed(this@UserListPresenter.getSelectedPosition())) {
                is TypedResult.Success -> {
                    view.showUsersPage(ArrayList<UserItem>(result.value.getUsers()), this@UserListPresenter.getSelectedPosition())
                }
                is TypedResult.Failure -> {
                    view.showLoading()
                }
            }
        }
    }

    override fun updateCounters(userId: Int, position: Int, tempId: Int, accepted: Boolean) {
        view.viewLifecycleOwner.lifecycleScope.launch {
            // A tempId of 0 becomes true in the request, any other value false. Example: tempId 0
            // with accepted true gives the flags (true, true).
            val inviteRequest = FriendInviteRequest(position, tempId == 0, accepted)
            when (val result = api.postTripPeople(tripId, inviteRequest)) {
                is TypedResult.Success -> {
                    // The response's authors and followers redraw the whole people list through
                    // the same filtering as the initial load.
                    showPeople(result.value.tripAuthors, result.value.tripFollowers)
                }
                is TypedResult.Failure -> {
                    result.error.showAsAlert(activity)
                }
            }
        }
    }

    override fun updateFollowState(adapterPosition: Int, userId: Int, followState: Int, removable: Boolean) {
        // A follow state of 3 marks the request as a removal, and the same flag is handed to
        // view.updateFooter on success.
        val removed = followState == 3
        val header = FriendTripUpdateRequest()
        header.setUserId(userId)
        header.setRemove(removed)
        view.viewLifecycleOwner.lifecycleScope.launch {
            // The login check runs inside the coroutine after the request is built. When it
            // returns true, no request is sent and the view is left unchanged.
            if (anonymousController.requireLogin(activity)) {
                return@launch
            }
            when (val result = api.updateFriend(header)) {
                is TypedResult.Success -> {
                    view.updateFooter(removed, removable, adapterPosition)
                }
                is TypedResult.Failure -> {
                    result.error.showAsAlert(activity)
                }
            }
        }
    }

    override fun showTitle(title: String) {
        // The stored title is passed along when showFollowAction opens user search.
        this.tripTitle = title
    }

}
