/*
 * Coordinates session-level work: refreshing the user profile, requesting a trip list sync,
 * syncing store purchases to the backend, and answering friend trip invites from push
 * notifications. The two friend handlers build a FriendTripUpdateRequest from the notification
 * carried in the intent and hand it to sendFriendUpdate, which sends it in viewModelScope.
 * ensureSynced starts syncPurchases as a single coroutine, held in syncJob so overlapping calls
 * are dropped. syncPurchases acknowledges purchases only after the backend accepts them.
 */
package app.main.injection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AmplitudeTracker
import app.billing.PurchaseItem
import app.billing.PurchaseList
import app.journal.TripHelper
import app.journal.TripShortcuts
import app.network.api.TalretorApi
import app.profile2.TripRepository
import app.profile2.UserProfileRepository
import app.reminder.SyncService
import app.reminders.BillingManager
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.utils.PushNotification
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [ViewModel] for the session.
 */
@HiltViewModel
class SessionViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val profileRepo: UserProfileRepository,
    private val iabHelper: BillingManager,
    private val iTalretorAPI: TalretorApi,
    private val amplitudeTracker: AmplitudeTracker,
    private val talretorTripsSync: SyncService,
    private val featureFlagProvider: FeatureFlagsProvider,
    private val tripRepository: TripRepository,
    private val tripHelper: TripHelper
) : ViewModel() {
    /**
     * Set only in ensureSynced, the first time a non-anonymous profile is seen; that call then
     * returns without syncing purchases.
     */
    private var initialized = false
    /**
     * Holds the running purchase sync so that ensureSynced never starts a second one while it is
     * still active.
     */
    private var syncJob: Job? = null
    /**
     * Must be true for initializeSession to request a trip list sync, and is cleared once the
     * request is made.
     */
    private var pendingTripListRefresh = false

    /**
     * Returns the repository's cached profiles directly, so observers see the repository's own
     * updates.
     */
    fun observeProfile() = profileRepo.cachedProfiles

    fun handleFriendInvite(intent: Intent, isDecline: Boolean) {

        // The intent must carry a PushNotification under EXTRA_NOTIFICATION; if it does not, the
        // non-null assertion throws.
        val n = intent.getParcelableExtra<PushNotification>(CommonConst.EXTRA_NOTIFICATION)!!
        val r = FriendTripUpdateRequest()
        r.userId = n.friendUserId
        r.tripId = n.tripId
        // This author-invite flag is the only difference from the request that handleFriendRemove
        // builds.
        r.setIsAuthorInivite(true)
        r.isRemove = isDecline

        sendFriendUpdate(r)
    }

    fun handleFriendRemove(intent: Intent, isDecline: Boolean) {

        val n = intent.getParcelableExtra<PushNotification>(CommonConst.EXTRA_NOTIFICATION)!!
        val r = FriendTripUpdateRequest()
        r.userId = n.friendUserId
        r.tripId = n.tripId
        r.isRemove = isDecline

        sendFriendUpdate(r)
    }

    /**
     * True only when there is pending work, the session cookie is non-empty and there is no
     * current user trip; if any of the three fails, no sync is requested.
     */
    private fun canAutoSync(hasWork: Boolean): Boolean {
        val hasContent = profileRepo.mutableUserInformation.sessionCookie.isNotEmpty()
        val hasNoTrips = tripHelper.getCurrentUserTrip() == null

        return hasWork && hasContent && hasNoTrips
    }

    fun initializeSession() {
        if (profileRepo.ownUserProfile != null) {
            viewModelScope.launch {
                // Launched without waiting, so the sync check and shortcut refresh below run
                // before the fetch finishes.
                profileRepo.fetchUserInfo(true)
            }
        }

        if (canAutoSync(pendingTripListRefresh)) {
            talretorTripsSync.requestSync(arrayOf(Const.ACTION_INITIALIZED_TRIP_LIST) ,Bundle(), true)
            // Cleared after the request so that a later initializeSession does not request the
            // same sync again.
            pendingTripListRefresh = false
        }

        // refresh shortcuts
        TripShortcuts(context, tripHelper).refreshShortcuts()
    }

    private suspend fun syncPurchases() {
        val result = iabHelper.queryPurchases()
        when (result) {
            is TypedResult.Success -> {
                // Returns on an empty purchase list, so the backend is called only when there is
                // something to report.
                if (result.value.isEmpty()) return
            }
            is TypedResult.Failure -> return
        }

        // Both Failure and empty lists have returned above, so result is smart-cast to Success
        // here. Each purchase becomes one item keyed by its first SKU.
        val purchase = result.value
            .map { p -> PurchaseItem(p.skus.first(), p.purchaseToken, p.packageName, p.orderId) }

        when (val r = iTalretorAPI.purchase(PurchaseList(purchase))) {
            is TypedResult.Success -> {
                profileRepo.setUserProfile(r.value)
                // Acknowledgement follows a successful backend call. On failure nothing is
                // acknowledged, and the same purchases are queried again on the next sync.
                for(p in result.value) {
                    iabHelper.acknowledgePurchase(p)
                }
            }
            is TypedResult.Failure -> {}
        }
    }

    fun ensureSynced() {
        if (syncJob?.isActive == true) return

        // On the first call with a signed-in, non-anonymous profile, no sync runs. Later calls, or
        // calls with a null or anonymous profile, go on to launch the sync.
        if (!initialized) {
            val profile = profileRepo.ownUserProfile
            if (profile != null && !profile.isAnonymous) {
                initialized = true
                return
            }
        }

        syncJob = viewModelScope.launch {
            syncPurchases()
        }
    }

    fun setTrackingEnabled(enabled: Boolean) {
        // Passes the enabled state to the tracker as the push permission.
        amplitudeTracker.setPushPermission(enabled)
    }

    private fun sendFriendUpdate(r: FriendTripUpdateRequest) {
        viewModelScope.launch {
            when (iTalretorAPI.updateFriend(r)) {
                is TypedResult.Success -> {
                    // On success, a broadcast tells listeners to refresh notifications. Failures
                    // are only logged, without a retry.
                    val ri = Intent(Const.ACTION_UPDATE_NOTIFICATIONS)
                    context.sendBroadcast(ri)
                }
                is TypedResult.Failure -> {
                    Log.e("SessionViewModel", "Invite update request failed")
                }
            }
        }
    }
}
