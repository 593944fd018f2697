/*
 * Drives a user profile screen by holding the profile being shown and pushing it to the view.
 * Another user's profile is fetched from the server, while the own profile comes from the local
 * trip database and the application's cached profile, then is refreshed from the server when
 * online. The view registers itself at construction, and every network callback checks the view's
 * isActive before touching it. Most actions take the context from a weak reference and do nothing
 * once it is cleared. Block and follow send requests built from the current profile and update
 * local state from the reply, and the navigation methods open related screens for that profile.
 */
package com.evrolor.talretor.ui.userprofile

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.bean.UserItem
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl
import com.evrolor.talretor.network.model.request.friend.FriendRequest
import com.evrolor.talretor.network.model.request.user.BlockRequest
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.settings.SettingsActivity
import com.evrolor.talretor.ui.stamps.StampsActivity
import com.evrolor.talretor.ui.triplist.TripListActivity
import com.evrolor.talretor.ui.userlist.UserListActivity
import com.evrolor.talretor.ui.userlist.UserListFilterType
import com.evrolor.talretor.ui.userlist.UserListFragment
import com.evrolor.talretor.ui.userlist.UserListPresenter
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType
import com.raizlabs.android.dbflow.sql.language.SQLite

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The same activity is kept strongly here and weakly in mContext; intentHelper calls use the
 * strong one, while context lookups go through the weak one.
 */
class UserProfilePresenter(
        private val activity: TalretorBaseActivity,

        val mTaskView: UserProfileContract.View
) : UserProfileContract.Presenter {
    /**
     * Filled from the server profile's trips for other users, or from the local non-deleted trips
     * for the own profile.
     */
    private var mTrips: ArrayList<TripItem>? = null
    private var userProfile: JournalUserProfileImpl? = null
    private val mContext = WeakReference(activity as Context)

    /**
     * Evaluated once, on the first isMyProfile call, and cached after that. If no profile is set
     * yet, the left side is null, so the result is true only when the cached own profile or its id
     * is null too.
     */
    private val myProfile: Boolean by lazy {
        getUserProfile()?.userId == TalretorApplication.ownUserProfile?.userId
    }

    init {
        mTaskView.setPresenter(this)
    }

    override fun getUserProfile(): JournalUserProfileImpl? {
        return userProfile
    }


    override fun setUserProfile(userProfile: JournalUserProfileImpl?) {
        this.userProfile = userProfile
    }

    /**
     * A null userItem keeps any profile already set. Only a non-own profile goes to the server; a
     * missing or own profile takes the local path.
     */
    override fun setUserProfile(userItem: UserItem?) {
        if (userItem != null) {
            setUserProfile(JournalUserProfileImpl(userItem))
        }
        // Example: with own id 7, an item with id 12 calls requestUserProfile(12), while an item
        // with id 7 loads the local own profile instead.
        if (getUserProfile() != null && getUserProfile()?.userId != TalretorApplication.ownUserProfile?.userId) {
            getUserProfile()?.let { requestUserProfile(it.userId) }
        } else {
            getLocalOwnProfile()
            if (NetworkUtil.isOnline(activity)) {
                getUpToDateOwnUserProfile()
            }
        }
    }

    override fun requestUserProfile(userId: Int) {
        mContext.get()
                ?.let { context ->
                    val restClient = RestClient.getInstance(context)
                    restClient.talretorAPI.getUser(userId).enqueue(object : Callback<JournalUserProfileImpl> {
                        override fun onResponse(call: Call<JournalUserProfileImpl>, response: Response<JournalUserProfileImpl>) {
                            // A successful reply with a null body changes nothing and shows no
                            // screen. Only a non-successful reply or a failure shows the offline
                            // screen.
                            if (response.isSuccessful) {
                                val userProfile = response.body()
                                if (userProfile != null) {
                                    setUserProfile(userProfile)
                                    // Copies the reply's trip list, so later changes to that list
                                    // do not reach mTrips.
                                    mTrips = ArrayList(userProfile.trips)
                                    if (mTaskView.isActive) {
                                        mTaskView.fetchOtherUserProfile(userProfile)
                                    }
                                }
                            } else if (mTaskView.isActive) {
                                mTaskView.showOfflineScreen()
                            }
                        }

                        override fun onFailure(call: Call<JournalUserProfileImpl>, t: Throwable) {
                            if (mTaskView.isActive) {
                                mTaskView.showOfflineScreen()
                            }
                        }
                    })
                }
    }

    override fun blockUser() {
        getUserProfile()?.let { profile ->
            val blockRequest = BlockRequest(profile.userId, !profile.isBlocked)
            mContext.get()?.let { context ->
                val restClient = RestClient.getInstance(context)
                restClient.talretorAPI.block(blockRequest).enqueue(object : Callback<JournalUserProfileImpl> {
                    override fun onResponse(call: Call<JournalUserProfileImpl>, response: Response<JournalUserProfileImpl>) {
                        if (response.isSuccessful) {
                            val newProfile = response.body()

                            if (newProfile != null) {
                                // The message follows the blocked state in the server's reply, not
                                // the value that was requested.
                                val toast = if (newProfile.isBlocked) {
                                    context.resources.getString(R.string.user_block_user_was_blocked)
                                } else {
                                    context.resources.getString(R.string.user_block_user_was_unblocked)
                                }
                                // The reply replaces the profile before refreshMenu, so the menu
                                // is built from the new blocked state.
                                setUserProfile(newProfile)
                                if (mTaskView.isActive) {
                                    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
                                    mTaskView.refreshMenu()
                                }
                            }

                        } else {
                            // A non-successful reply shows the same offline message as a network
                            // failure.
                            if (mTaskView.isActive) {
                                Toast.makeText(context, context.resources.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<JournalUserProfileImpl>, t: Throwable) {
                        if (mTaskView.isActive) {
                            Toast.makeText(context, context.resources.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }

    }

    override fun followUser() {
        getUserProfile()?.let { profile ->
            val friendRequest = FriendRequest()
            friendRequest.userId = profile.userId
            // status 3 means the user is already followed, so the request removes the friendship
            val remove = profile.status == 3
            friendRequest.setRemove(remove)

            mContext.get()?.let { context ->
                val restClient = RestClient.getInstance(context)
                restClient.talretorAPI.updateFriend(friendRequest).enqueue(object : Callback<EmptyResponse> {
                    override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                        if (response.isSuccessful) {
                            // Updates the captured profile object in place. Example: status 3
                            // sends remove=true and becomes 0; any other status sends remove=false
                            // and becomes 3.
                            profile.status = if (remove) 0 else 3
                            if (mTaskView.isActive) {
                                mTaskView.loadUser(false)
                            }
                        }
                    }

                    override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {

                    }
                })
            }
        }

    }

    override fun searchUser() {
        mContext.get()?.let { context ->
            if (NetworkUtil.isOnline(context)) {
                activity.intentHelper.searchUsers(context, 0, 0, null, UserSearchFilterType.DEFAULT)
            } else {
                Toast.makeText(context, context.getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun goToSettings() {
        mContext.get()
                ?.let { context ->
                    context.startActivity(Intent(context, SettingsActivity::class.java))
                }
    }


    override fun goToFollowerList() {
        goToUserList(UserListFilterType.USER_FOLLOWER)
    }

    override fun goToFollowingList() {
        goToUserList(UserListFilterType.USER_FOLLOWING)
    }

    override fun goToStampPage() {
        // With no stamps nothing opens, and the same happens when no profile is set.
        getUserProfile()
                ?.takeIf { it.stamps.isNotEmpty() }
                ?.let { userProfile ->
                    mContext.get()?.let {
                        val stampsIntent = Intent(it, StampsActivity::class.java)
                        // The profile goes through IntentDataHolder.putData, and whatever that
                        // returns becomes the extra, not the profile object itself.
                        stampsIntent.putExtra("extra_user_profile", IntentDataHolder.putData(userProfile))
                        stampsIntent.putExtra("extra_is_my_profile", isMyProfile())
                        it.startActivity(stampsIntent)
                    }
                }

    }

    override fun goToTimeline(tripId: Int) {
        mContext.get()?.let {
            // The weak context only decides whether the call runs; the timeline is opened on the
            // strong activity reference.
            activity.intentHelper.openTimeline(activity, tripId, 0, true)
        }
    }

    private fun goToUserList(userListFilterType: UserListFilterType) {
        // Only the follower list is skipped for a zero count. With no profile, followers is null,
        // which is not 0, so execution goes on and stops at the profile check below.
        if (userListFilterType == UserListFilterType.USER_FOLLOWER) {
            if (getUserProfile()?.followers == 0) {
                return
            }
        }
        mContext.get()?.let {
            getUserProfile()?.let { profile ->
                if (it is MainActivity) {
                    val fragment = UserListFragment.newInstance(profile.userId, profile.coverColor, false)

                    UserListPresenter(it as BaseActivity, fragment).setUserListFilterType(userListFilterType)
                    it.openNewContentFragment(fragment)
                } else {
                    // Outside MainActivity a separate screen opens, and it receives the filter
                    // type, user id and cover color as extras.
                    val intent = Intent(it, UserListActivity::class.java)
                    intent.putExtra("extra_type_user_list", userListFilterType)
                    intent.putExtra("extra_user_id", profile.userId)
                    intent.putExtra("extra_dominant_color", profile.coverColor)
                    it.startActivity(intent)
                }
            }
        }
    }

    override fun goToTripsList() {
        getUserProfile()
                ?.takeIf { it.trips.isNotEmpty() }
                ?.let { userProfile ->
                    mContext.get()?.let {
                        val tripIntent = Intent(it, TripListActivity::class.java)
                        tripIntent.putExtra("extra_user_profile", IntentDataHolder.putData(userProfile))
                        tripIntent.putExtra("extra_is_my_profile", isMyProfile())
                        it.startActivity(tripIntent)
                    }
                }
    }

    private fun getUpToDateOwnUserProfile() {
        mContext.get()?.let { context ->
            val restClient = RestClient.getInstance(context)
            // Fetches the own profile and wraps it in the same type used for other users. It also
            // stores the profile on the application, which later setUserProfile and
            // getLocalOwnProfile calls read.
            restClient.talretorAPI.profile.enqueue(object : Callback<JournalOwnUserProfile> {
                override fun onResponse(call: Call<JournalOwnUserProfile>, response: Response<JournalOwnUserProfile>) {
                    if (response.isSuccessful) {
                        val userProfile = response.body()
                        if (userProfile != null) {
                            setUserProfile(JournalUserProfileImpl(userProfile))
                            try {
                                (context.applicationContext as TalretorApplication).setUserProfile(userProfile)
                            } catch (e: IllegalArgumentException) {
                            }

                            if (mTaskView.isActive) {
                                // The profile was set two steps earlier, so this non-null check
                                // does not fail here.
                                mTaskView.fetchOwnUserProfile(getUserProfile() ?: throw NullPointerException())
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<JournalOwnUserProfile>, t: Throwable) {

                }
            })
        }
    }

    private fun getLocalOwnProfile() {
        // Loads local trips that are not marked deleted, ordered by end date with the latest
        // first.
        val trips = SQLite.select()
                .from(Trip::class.java)
                .where(Trip_Table.isDeleted.`is`(false))
                .orderBy(Trip_Table.endDate, false)
                .queryList()

        mTrips = ArrayList(trips)

        val userProfile = TalretorApplication.ownUserProfile
        if (getUserProfile() == null && userProfile == null) {
            return
        } else if (userProfile != null) {
            setUserProfile(JournalUserProfileImpl(userProfile))
            // Unlike the network callbacks, this does not check isActive; it runs synchronously
            // within setUserProfile.
            mTaskView.fetchOwnUserProfile(getUserProfile() ?: throw NullPointerException())

        } else {
            // Reached when a profile is already set but TalretorApplication.ownUserProfile is null.
            // Only the case where both are null returns quietly.
            throw NullPointerException()
        }
    }

    override fun isMyProfile(): Boolean {
        return myProfile
    }

    /**
     * Does nothing; loading starts from setUserProfile instead.
     */
    override fun start() {

    }

}
