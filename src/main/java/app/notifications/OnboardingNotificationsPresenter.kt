/*
 * Builds the list for the notifications screen by merging locally generated onboarding hints with
 * notifications from the server, then hands it to the view with the ids of the trips from the trip
 * repository. syncNotifications drives the flow: it checks for an own profile, shows loading and
 * enqueues the network call. The callback merges hints first, then request notifications, then the
 * rest, and loads the trip ids in a coroutine before showing the list. The view must report
 * isReady for results to be shown. Other methods open a trip timeline, refresh the profile, and
 * pass the following-trips response to a consumer.
 */
package app.notifications

import android.widget.Toast
import app.base.BaseActivity
import app.journal.AppNavigator
import app.network.api.TalretorApi
import app.profile2.TripRepository
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.resources6.StringIds
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.Notification
import com.evrolor.common.network.responses.NotificationsResponse
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.model.response.trip.FollowingTripsResponse
import java8.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.extensions.valueOrNull

/**
 * Presenter between the notifications view and the profile, trip and preference stores; it
 * registers itself with the view when constructed.
 */
class OnboardingNotificationsPresenter(private val activity: BaseActivity,
                                       private val taskView: NotificationsView,
                                       private val intentHelper: AppNavigator,
                                       private val profileRepo: UserProfileRepository,
                                       private val spManager: AppPrefs,
                                       private val iTalretorAPI: TalretorApi,
                                       private val tripRepository: TripRepository) :
        NotificationsPresenter
{
    init {
        taskView.setPresenter(this)
    }

    override fun loadFollowingTrips(talretorAPI: TalretorApi, limit: Int, callback: Consumer<Any?>) {
        // Uses the API passed in rather than the field; the consumer is called only for a
        // successful response.
        talretorAPI.getFollowingTrips(limit).enqueue(FollowingTripsCallback(callback))
    }

    override fun syncNotifications() {
        // Without an own profile nothing starts and loading is never shown, so nothing needs
        // hiding.
        if (profileRepo.ownUserProfile == null) {
            return
        }
        taskView.showLoading()
        fetchFollowingTripIds()
        iTalretorAPI.getNotifications().enqueue(object : Callback<NotificationsResponse> {
            override fun onResponse(call: Call<NotificationsResponse>, response: Response<NotificationsResponse>) {
                // If the view is not ready, this returns without hiding loading.
                if (!taskView.isReady()) {
                    return
                }
                // Checked again because buildOnboardingNotifications dereferences the profile with
                // !!.
                if (profileRepo.ownUserProfile == null) {
                    taskView.hideLoading()
                    return
                }
                val onboardingNotifications = buildOnboardingNotifications()
                // Order is hints, then requests, then the rest, with deleted items dropped: hint H
                // plus server items [A request, B, C deleted request] gives [H, A, B].
                val allNotifications: MutableList<Notification> = ArrayList()
                allNotifications.addAll(onboardingNotifications)
                if (response.isSuccessful && response.body() != null) {
                    val list = response.body()!!.notifications
                    val juniTeamNotifs = list
                            .filter { notification ->
                                !notification.isDeleted &&
                                        notification.isRequest
                            }
                    allNotifications.addAll(juniTeamNotifs)
                    val otherNotifs = list
                            .filter { obj: Notification -> !obj.isDeleted && !obj.isRequest }
                    allNotifications.addAll(otherNotifs)
                    // The indicator changes only when the body is present; otherwise the list
                    // still shows, holding just the hints.
                    val notifsWithLike = allNotifications.any { isStarredNotification(it) } ||
                                         onboardingNotifications.any { isPinnedNotification(it) }
                    taskView.updateIndicator(notifsWithLike)
                }
                // The trips are loaded off the calling thread. On failure the list
                // is empty, so trip links are shown as not followed.
                activity.launch {
                    // The blocking repository call is moved to the IO dispatcher.
                    val followingTripIds = withContext(Dispatchers.IO) { fetchFollowingTripIds() }
                    // Readiness is rechecked because the view may have changed while the ids were
                    // loading.
                    if (taskView.isReady()) {
                        taskView.showNotifications(allNotifications, followingTripIds)
                        taskView.hideLoading()
                    }
                }
            }

            private fun isStarredNotification(notification: Notification): Boolean {
                return notification.component8()
            }

            private fun isPinnedNotification(notification: Notification): Boolean {
                return notification.component8()
            }

            override fun onFailure(call: Call<NotificationsResponse>, throwable: Throwable) {
                // On failure only loading is hidden; the list and indicator stay as they were.
                taskView.hideLoading()
            }
        })
    }

    override fun submitRemoteTrip(remoteTrip: RemoteTrip, mediaToScrollTo: Int) {
        // The trailing lambda given to openTimeline shows a short offline toast when it is called.
        intentHelper.openTimeline(activity, AppNavigator.TripInfo.TripInstance(remoteTrip),
                mediaToScrollTo
        ) {
            Toast.makeText(activity, activity.getString(StringIds.main_offline), Toast.LENGTH_SHORT).show()
        }
    }

    override fun refreshProfile() {
        // Starts in the activity's scope and returns at once; true is passed through to
        // refreshUserProfile.
        activity.launch { profileRepo.refreshUserProfile(true) }
    }

    // Blocks until the trip ids are loaded; an empty list is returned on failure.
    private fun fetchFollowingTripIds(): List<Int> = runBlocking {
        // The Failure branch keeps the error so both branches produce a result of ids.
        val idsResult = when (val tripsResult = tripRepository.getTrips()) {
            is TypedResult.Success -> TypedResult.Success(tripsResult.value.map { it.id })
            is TypedResult.Failure -> TypedResult.Failure(tripsResult.error)
        }
        valueOrNull(idsResult) ?: ArrayList()
    }

    private fun buildOnboardingNotifications(): ArrayList<Notification> {
        val ownProfile = profileRepo.ownUserProfile
        val signedInTime = spManager.signInDatetime
        // onboarding hints are only shown during the first ten days after sign-in
        val signedInTimePlus10Days = signedInTime + 864000000L
        val localNotifications = ArrayList<Notification>()

        // The email hint ignores the sign-in window and is timestamped with the current time.
        if (!ownProfile!!.newEmail.isNullOrEmpty()) {
            localNotifications.add(
                    Notification(
                            Notification.KEY_CHANGE_EMAIL,
                            activity.getString(StringIds.settings_invalid_email_warning),
                            spManager.getBooleanPreference(Notification.KEY_CHANGE_EMAIL),
                            System.currentTimeMillis()
                    )
            )
        }

        // signedInTime > 0 skips an unset sign-in time; signed in at 1,000,000,000,000 ms, the
        // hints show until 1,000,864,000,000 ms.
        if (!ownProfile.isAnonymous && signedInTime > 0 && System.currentTimeMillis() < signedInTimePlus10Days) {
            if (!ownProfile.hasPicture) {
                localNotifications.add(
                        Notification(
                                Notification.KEY_ADD_PROFILE_PICTURE,
                                activity.getString(StringIds.notifications_tutorial_profile_picture),
                                spManager.getBooleanPreference(Notification.KEY_ADD_PROFILE_PICTURE),
                                signedInTime
                        )
                )
            }
            if (ownProfile.tagline.isNullOrEmpty()) {
                localNotifications.add(
                        Notification(
                                Notification.KEY_ADD_PROFILE_DESC,
                                activity.getString(StringIds.notifications_tutorial_profile_description),
                                spManager.getBooleanPreference(Notification.KEY_ADD_PROFILE_DESC),
                                signedInTime
                        )
                )
            }
            if (!ownProfile.hasFollowedUser) {
                localNotifications.add(
                        Notification(
                                Notification.KEY_FOLLOW_FRIENDS,
                                activity.getString(StringIds.notifications_tutorial_follow_friends),
                                spManager.getBooleanPreference(Notification.KEY_FOLLOW_FRIENDS),
                                signedInTime
                        )
                )
            }
            // This hint needs a followed trip and neither a like nor a comment.
            if (!ownProfile.hasLiked && !ownProfile.hasCommented && ownProfile.hasFollowedTrip) {
                localNotifications.add(
                        Notification(
                                Notification.KEY_LIKE_COMMENT,
                                activity.getString(StringIds.notifications_tutorial_comment_and_like),
                                spManager.getBooleanPreference(Notification.KEY_LIKE_COMMENT),
                                signedInTime
                        )
                )
            }
        }

        // May be empty, in which case only server notifications are shown.
        return localNotifications
    }

    // Passes the trips list to the consumer typed as Any?.
    class FollowingTripsCallback(private val consumer: Consumer<Any?>) :
            Callback<FollowingTripsResponse> {
        override fun onFailure(call: Call<FollowingTripsResponse>, throwable: Throwable) {}

        override fun onResponse(call: Call<FollowingTripsResponse>, response: Response<FollowingTripsResponse>) {
            if (response.isSuccessful) {
                // An unsuccessful status leaves the consumer uncalled.
                consumer.accept(response.body()!!.trips)
            }
        }
    }
}
