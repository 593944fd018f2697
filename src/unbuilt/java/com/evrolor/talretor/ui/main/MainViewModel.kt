/*
 * Main-screen view model that connects the user profile, friend and invite replies from push
 * notifications, trip syncing and in-app purchases. Notification replies become FriendRequest
 * objects that go through updateFriend, which calls the API and then broadcasts a refresh action.
 * onStart refreshes a cached profile, starts the initial trip sync for a new user and runs the
 * startup helper. queryPurchases reads store purchases and reports them to the server, and the
 * server's user record replaces the current user. The mutable newUser and purchasesChecked flags
 * keep these steps from repeating.
 */
package com.evrolor.talretor.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.JourniApi
import billing.IabHelper
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.utils.PushNotification
import com.evrolor.talretor.helpers.AppStartupHelper
import com.evrolor.talretor.helpers.TripHelper
import com.evrolor.talretor.network.model.request.friend.FriendRequest
import com.evrolor.talretor.repo.UserProfileRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import profile.UserProfile
import purchase.PurchaseRecord
import purchase.PurchaseRequest
import result.ApiResult
import sync.TripsSync
import tracking.AmplitudeTracker
import trip.TripRepository

@SuppressLint("StaticFieldLeak")
class MainViewModel(
    private val context: Context,
    private val profileRepo: UserProfileRepo,
    private val iabHelper: IabHelper,
    private val iTalretorAPI: JourniApi,
    private val amplitudeTracker: AmplitudeTracker,
    private val talretorTripsSync: TripsSync,
    private val featureFlagProvider: FeatureFlagProvider,
    private val tripRepository: TripRepository,
    private val tripHelper: TripHelper
) : ViewModel() {
    /**
     * Read by onStart to decide on the initial trip-list sync, and cleared there once that sync
     * starts.
     */
    var newUser = false
    /**
     * Becomes true only when the first pass of queryPurchases finds a non-anonymous profile; after
     * that the profile check is skipped.
     */
    private var purchasesChecked = false

    val profileFlow: Flow<UserProfile>
        get() = profileRepo.profileFlow

    /**
     * The extra must be present, or the !! throws a NullPointerException; acceptDeny is stored as
     * the remove flag, so true asks the server to remove.
     */
    fun respondToAuthorInvite(intent: Intent, acceptDeny: Boolean) {
        val pushNotification = intent.getParcelableExtra<PushNotification>(
            "extra_notification"
        )!!
        val friendRequest = FriendRequest()
        friendRequest.userId = pushNotification.userId
        friendRequest.tripId = pushNotification.tripId
        friendRequest.setIsAuthorInivite(true)
        friendRequest.remove = acceptDeny
        updateFriend(friendRequest)
    }

    /**
     * Same as respondToAuthorInvite, but without the author-invite flag.
     */
    fun respondToFriendRequest(intent: Intent, acceptDeny: Boolean) {
        val pushNotification = intent.getParcelableExtra<PushNotification>(
            "extra_notification"
        )!!
        val friendRequest = FriendRequest()
        friendRequest.userId = pushNotification.userId
        friendRequest.tripId = pushNotification.tripId
        friendRequest.remove = acceptDeny
        updateFriend(friendRequest)
    }

    /**
     * All three must hold: a new user with a session but an existing trip list gives false.
     */
    fun shouldInitTripList(isNewUser: Boolean): Boolean {
        val hasSession = profileRepo.editableProfile.sessionCookie.isNotEmpty()
        val tripList = tripHelper.getTripList()
        return isNewUser && hasSession && tripList == null
    }

    /**
     * The profile fetch is launched without waiting, so the sync and startup helper run before it
     * finishes; it only happens when a profile is cached.
     */
    fun onStart() {
        if (profileRepo.currentProfile != null) {
            viewModelScope.launch {
                profileRepo.fetchUserProfile(true)
            }
        }
        if (shouldInitTripList(newUser)) {
            talretorTripsSync.startSync(
                arrayOf("action_initialized_trip_list"),
                Bundle(),
                true
            )
            // Clearing the flag keeps later onStart calls from restarting the initial sync.
            newUser = false
        }
        val appStartupHelper = AppStartupHelper(context)
        appStartupHelper.onAppStart()
    }

    fun updateTrackingPermission(granted: Boolean) {
        amplitudeTracker.setTrackingPermission(granted)
    }

    /**
     * The Job is returned so callers can wait for or cancel the whole check.
     */
    fun queryPurchases(): Job = viewModelScope.launch {
        val isPurchasesChecked = purchasesChecked
        var isUpgraded = false
        // A missing or anonymous profile falls through to the store query.
        if (!isPurchasesChecked) {
            profileRepo.currentProfile?.let {
                if (!it.isAnonymous()) {
                    isUpgraded = true
                    purchasesChecked = isUpgraded
                    return@launch
                }
            }
        }

        val purchasesResult = iabHelper.queryPurchases()
        // An empty list or an error from the store ends the job without any change.
        if (purchasesResult is ApiResult.Success) {
            val purchases = purchasesResult.data
            if (purchases.isEmpty()) {
                return@launch
            } else {
                // Each purchase uses its first SKU, and first() throws NoSuchElementException if
                // skus is empty.
                val purchaseRecords = purchases.map { it ->
                    PurchaseRecord(
                        it.skus.first(),
                        it.e(),
                        it.c(),
                        it.a()
                    )
                }

                val purchaseRequest = PurchaseRequest(purchaseRecords)
                val purchaseResponse = iTalretorAPI.purchase(purchaseRequest)
                if (purchaseResponse is ApiResult.Success) {
                    // The server's user is stored before the purchases go to handlePurchase, and
                    // an error response skips both steps.
                    profileRepo.setCurrentUser(purchaseResponse.data)
                    for (purchase in purchases) {
                        iabHelper.handlePurchase(purchase)
                    }
                } else if (purchaseResponse is ApiResult.Error) {
                    return@launch
                }
            }

        } else if (purchasesResult is ApiResult.Error) {
            return@launch
        }
    }

    /**
     * On success, receivers of action_update_notifications are told to refresh; a failure is only
     * logged.
     */
    fun updateFriend(friendRequest: FriendRequest) {
        viewModelScope.launch {
            val result = iTalretorAPI.updateFriend(friendRequest)
            if (result is ApiResult.Success) {
                val action = Intent("action_update_notifications")
                context.sendBroadcast(action)
            } else if (result is ApiResult.Error) {
                Log.e("MainViewModel", "Invite update request failed")
            }
        }
    }

}
