/*
 * Presents a user profile screen. Every known version of the profile goes into a one-slot
 * replaying flow, and the current profile is read back from that flow's replay cache. Network
 * calls for loading, blocking and following run in the fragment view's lifecycle scope, and each
 * success pushes the new profile into the same flow. Other actions open stamps, trips, user lists,
 * the timeline or settings, passing the current profile and whether it is the signed-in user's
 * own. The constructor attaches the presenter to the view and keeps the own profile in sync from
 * the repository cache.
 */
package app.userprofile.inject

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.journal.AppNavigator
import app.journal.TripHelper
import app.network.api.TalretorApi
import app.profile.JournalOwnUserProfile
import app.profile2.UserProfileRepository
import app.resources6.StringIds
import app.ui.DataRegistry
import app.userlist.UserListPresenter
import app.userlist.UserListType
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest
import com.evrolor.talretor.network.model.request.user.UserBlockRequest
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.settings.SettingsActivity
import com.evrolor.talretor.ui.stamps.StampsActivity
import com.evrolor.talretor.ui.triplist.TripListActivity
import com.evrolor.talretor.ui.userlist.UserListActivity
import com.evrolor.talretor.ui.userlist.UserListFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class UserProfilePresenter(
 val activity: BaseActivity,
 val profileView: UserProfileFragmentView,
 val intentHelper: AppNavigator,
 val anonymousController: AnonymousLoginGate,
 val talretorApi: TalretorApi,
 val userProfileRepo: UserProfileRepository,
 val tripHelper: TripHelper
) : UserProfileView {
    /**
     * With replay = 1 and no extra buffer, tryEmit returns false and drops the value if a slow
     * collector still holds the slot, so a tryEmit may not reach the view.
     */
    val profileFlow = MutableSharedFlow<PublicProfileImpl>(replay = 1)
    override fun showErrorMessage(trip: Int) {
        intentHelper.openTimeline(
            activity, AppNavigator.TripInfo.TripId(
                trip
            )
        )
    }

    /**
     * Opens the stamps screen for the current profile and does nothing while no profile has been
     * emitted yet.
     */
    override fun showLoading() {
       profile?.let {  profile->
           val intent = Intent(activity, StampsActivity::class.java)
           intent.putExtra(
               Const.EXTRA_USER_PROFILE,
               DataRegistry.registerIfNotNull(profile)
           )
           intent.putExtra(Const.EXTRA_IS_MY_PROFILE, isProfileComplete)
           activity.startActivity(intent)
       }
    }

    /**
     * Fetches the user by id and publishes the result. A failure is ignored, so the previous
     * profile stays shown. The coroutine is cancelled when the fragment's view is destroyed.
     */
    override fun showProgress(userId: Int) {
        profileView.viewLifecycleOwner.lifecycleScope.launch {
            when(val result = talretorApi.getUser(userId)) {
                is TypedResult.Success ->profileFlow.tryEmit(result.value)
                is TypedResult.Failure -> {}
            }
        }
    }

    override fun getDialogs(): SharedFlow<PublicProfileImpl> =
        profileFlow

    /**
     * Toggles the block state by sending the inverse of the current isBlocked. The toast follows
     * the server's returned isBlocked, not the requested value.
     */
    override fun hideLoading() {
        val profile = profile?:return
        profileView.viewLifecycleOwner.lifecycleScope.launch {
            when(val result = talretorApi.block(UserBlockRequest(profile.userId,!profile.isBlocked))) {
                is TypedResult.Success -> {
                    profileFlow.tryEmit(result.value)
                    val toastMessage = if (result.value.isBlocked) {
                        activity.getString(StringIds.user_block_user_was_blocked)
                    } else {
                        activity.getString(StringIds.user_block_user_was_unblocked)
                    }
                    Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
                    profileView.onViewReady()
                }
                is TypedResult.Failure -> result.error.showAsAlert(activity)
            }
        }
    }

    /**
     * Own-profile updates are collected in the activity's scope rather than the view's, so they
     * keep arriving for as long as the activity lives.
     */
    init {
        profileView.attachPresenter(this)
        activity.lifecycleScope.launch {
            userProfileRepo.cachedProfiles.collect{
                (it as? JournalOwnUserProfile)?.let { profile -> updateOwnProfile(profile) }
            }
        }
    }
    /**
     * Publishes the repository's own profile and does nothing when no own profile is cached.
     */
    fun loadOwnProfile() {
        val ownUserProfile = userProfileRepo.ownUserProfile
            ?:return
        val toImpl = PublicProfileImpl(ownUserProfile)
        profileFlow.tryEmit(toImpl)
    }
    /**
     * The follower list is skipped only when a profile is loaded and has exactly 0 followers. With
     * no profile loaded, nothing opens for any list type.
     */
    fun openUserList(type: UserListType) {
        if (type == UserListType.USER_FOLLOWER) {
            val profile0 = profile
            if (profile0 != null && profile0.followers == 0)  {
                return
            }
        }
        val profile = profile
        profile?.let {
            // Inside MainActivity, the list is shown as a fragment with a freshly built presenter;
            // elsewhere a separate activity is started with the id and cover colour as extras.
            if (activity is MainActivity) {
               val fragment =  UserListFragment.newInstance(profile.userId, profile.coverColor, false)
                UserListPresenter(
                    activity,
                    fragment,
                    type,
                    intentHelper,
                    talretorApi,anonymousController,
                    userProfileRepo,
                    tripHelper
                )
                activity.showFragment(fragment)
            } else {
                val intent = Intent(activity, UserListActivity::class.java)
                intent.putExtra("extra_type_user_list", type)
                intent.putExtra(CommonConst.EXTRA_USER_ID, profile.userId)
                intent.putExtra(Const.EXTRA_DOMINANT_COLOR, profile.coverColor)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * A cached own profile is only re-emitted while the shown profile is the user's own, so
     * viewing someone else is not overwritten by cache updates.
     */
    fun updateOwnProfile(journalProfile: JournalOwnUserProfile) {
        isProfileComplete.takeIf { it }
            ?.let {
                profileFlow.tryEmit(PublicProfileImpl(journalProfile))
            }
    }

    override fun refreshView() {
        openUserList(UserListType.USER_FOLLOWING)
    }

    /**
     * Returns null until the first successful emit, which is why every action first null-checks
     * profile.
     */
    override fun getProfile(): PublicProfileImpl? =
        profileFlow.replayCache.firstOrNull()

    override fun onProfileUpdated() {
        profile?.takeIf { !it.trips.isEmpty() }
        ?.let {
            val intent = Intent(activity, TripListActivity::class.java)
            intent.putExtra(
                Const.EXTRA_USER_PROFILE,
                DataRegistry.registerIfNotNull(it)
            )
            intent.putExtra(Const.EXTRA_IS_MY_PROFILE, isProfileComplete)
            activity.startActivity(intent)
        }
    }

    override fun showEmptyState() {
        openUserList(UserListType.USER_FOLLOWER)
    }


    /**
     * Compares user ids. If both no profile is shown and no own profile is cached, null == null
     * makes this true.
     */
    override fun isProfileComplete(): Boolean {
            return profile?.userId == userProfileRepo.ownUserProfile?.userId
        }

    /**
     * The profile is emitted before the ownership check, so isProfileComplete compares against
     * this new profile. It is then refreshed from the repository when it is the user's own, or
     * from the API otherwise.
     */
    override fun showProfile(userProfile: PublicProfileImpl) {
        profileFlow.tryEmit(userProfile)
        if (isProfileComplete) {
           loadOwnProfile()
        } else {
            showProgress(userProfile.userId)
        }
    }

    override fun navigateBack() {
        anonymousController.runIfLoggedIn({ isLoggedIn ->
            toggleFriendRequest(
                isLoggedIn
            )
        })
    }


    private fun toggleFriendRequest(isEnabled: Boolean) {
        val profile = profile?:return
        // Example: with status FOLLOWING, isRemove is true and a success sets NOT_FOLLOWING; any
        // other status sends an add and a success sets FOLLOWING.
        val request = FriendTripUpdateRequest()
        request.userId = profile.userId
        // status 3 means the users are already friends
        val isRemove = profile.status == UserItem.FOLLOWING
        request.isRemove = isRemove
        profileView.viewLifecycleOwner.lifecycleScope.launch {
            when (val response = talretorApi.updateFriend(request)) {
                is TypedResult.Success -> {
                    // The same profile object is mutated and re-emitted, so collectors receive an
                    // instance equal to the one already replayed.
                    profile.apply {
                        status = if (isRemove) UserItem.NOT_FOLLOWING else UserItem.FOLLOWING
                        profileFlow.emit(this)
                    }
                }
                is TypedResult.Failure ->{
                    response.error.showAsAlert(activity)
                }
            }
        }
    }
    override fun dismissDialogs() {
        val intent = Intent(activity, SettingsActivity::class.java)
        activity.startActivity(intent)
    }
}
