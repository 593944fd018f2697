/*
 * Keeps the signed-in user's profile and session data on top of a SessionStore, and leaves profile
 * loading, login handling and the dispatchers to subclasses. Profiles reach observers through two
 * shared flows: a cache that replays the latest profile to new collectors, and an update stream
 * that holds one spare slot. Each instance registers itself with the process lifecycle when built,
 * so every return to the foreground starts a throttled profile refresh and runs the state store's
 * service. Credentials and raw profile JSON go to the SessionStore, while the offers response is
 * kept only in memory.
 */
package app.gallery

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.responses.UserOffersResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.google.gson.JsonObject
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import android.os.Bundle
import app.di2.ServiceRunner
import app.session.SessionStore

abstract class UserProfileRepository(val userProfileDataSource: SessionStore, private val commonApi: ICommonAPI): DefaultLifecycleObserver, FeatureFlagsProvider
{
    // Both credential kinds carry one value string, and saveCredential picks the user-information
    // field to fill by subtype.
    sealed class SessionCredential(val value: String) {
        class SessionCookieCredential(cookie: String) : SessionCredential(cookie)
        class DeviceTokenCredential(token: String) : SessionCredential(token)
    }

    fun saveProfileJson(jsonStr: String) {
        userProfileDataSource.saveAuthState(jsonStr)
    }

    // The store is cleared first, then in-memory info is dropped and null goes to setUserProfile;
    // this method does not touch profileCache itself.
    fun clearSession() {
        userProfileDataSource.clearAll()
        userInformation = null
        setUserProfile(null)
    }

    var userInformation: BaseUserInformation<*>? = null
    fun getUserIdentifier() = userProfileDataSource.getAuthState()

    abstract fun getStateStore(): Provider<ServiceRunner>

    /**
     * A flow of cached profile changes
     */
    private val profileCache = MutableSharedFlow<OwnUserProfile>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Read-only view of the cache; because replay is 1, a new collector first receives the latest
    // profile, unless the cache was reset or never filled.
    val cachedProfiles: SharedFlow<OwnUserProfile>
        get() = profileCache

    // drop(1) skips the value a collector gets first, which is the replayed current profile, and
    // distinctUntilChanged filters repeats, so only real changes arrive. Example: the cache holds
    // A, then A and B are emitted; the collector sees only B.
    val profileChanges: Flow<OwnUserProfile>
        get() = profileCache.distinctUntilChanged().drop(1)

    /**
     * A flow of profile updates.
     */
    val profileUpdates = MutableSharedFlow<OwnUserProfile>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // The update flow has no replay, so collectors see only profiles emitted after they subscribe,
    // and with DROP_OLDEST an emit never suspends.
    val userProfileEvents: SharedFlow<OwnUserProfile> = profileUpdates

    /**
     * Emit the given profile to the cache, or clear the cache when there is none
     */
    fun updateProfileCache(profile: OwnUserProfile?) {
        // tryEmit cannot fail here, since overflow drops the oldest value; a null profile empties
        // the replay, so new cachedProfiles collectors get nothing until the next emit.
        if (profile != null) {
            profileCache.tryEmit(profile)
        } else {
            profileCache.resetReplayCache()
        }
    }

    abstract val mutableUserInformation: BaseUserInformation<*>

    abstract val ownUserProfile: OwnUserProfile?
    abstract fun setUserProfile(userProfile: OwnUserProfile?)
    abstract suspend fun loadUserInformation(): TypedResult<OwnUserProfile, TalretorError>

    /**
     * Saves whether the user accepts promotional emails (the email setting of the offer notifications).
     */
    abstract suspend fun setPromotionalEmailsAccepted(accepted: Boolean): TypedResult<OwnUserProfile, TalretorError>

    abstract fun logout(callback: (() -> Unit)? = null)

    abstract val mainContext: CoroutineDispatcher
    abstract val ioContext: CoroutineDispatcher
    abstract val coroutineScope: CoroutineScope

    abstract fun handleAuthResult(userProfile: JsonObject?, isCreateAccount: Boolean, trackingName: String,
                                  trackingEvent: String)

    // Both fields are guarded by the repository's monitor in refreshUserProfile, and
    // lastRefreshTime is set only after a successful fetch, so a failure does not delay the next
    // attempt.
    var refreshing = false
    var lastRefreshTime: Long? = null

    suspend fun refreshUserProfile(refresh: Boolean = false) {
        // Returns once the job is launched, without waiting for it; the refreshing flag, checked
        // and set under one lock, blocks overlapping refreshes.
        coroutineScope.launch(ioContext) {
            // With no profile loaded, nothing is fetched and lastRefreshTime stays unchanged.
            if (ownUserProfile == null) return@launch
            val now = System.currentTimeMillis()
            synchronized(this@UserProfileRepository) {
                if (refreshing) return@launch
                // refresh at most every 30 minutes unless forced
                if (!refresh && lastRefreshTime != null && now <= (lastRefreshTime!! + 1800000)) return@launch
                refreshing = true
            }
            // The fetch runs outside the lock, so concurrent callers are not blocked; they find
            // refreshing set and return.
            val result = fetchUserProfile()
            if (result is TypedResult.Success) {
                setUserProfile(result.value)
                // Stores the time taken before the fetch, not when it finished.
                lastRefreshTime = now
            }
            synchronized(this@UserProfileRepository) { refreshing = false }
        }
    }

    // Runs after the profileCache initializer above, so a profile already stored is replayed to
    // cachedProfiles collectors from the start.
    init
    {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        ownUserProfile?.let(profileCache::tryEmit)
    }

    abstract suspend fun fetchUserProfile(): TypedResult<OwnUserProfile, TalretorError>

    abstract suspend fun fetchUserInfo(refresh: Boolean): TypedResult<OwnUserProfile, TalretorError>
    abstract suspend fun syncEntries(enabledFeatureFlags: List<String>, disabledFeatureFlags: List<String>)

    // Only one field changes per call, but the whole mutableUserInformation is persisted, writing
    // its other values back as they stand in memory.
    fun saveCredential(sessionCredential: SessionCredential) {
        when(sessionCredential) {
            is SessionCredential.DeviceTokenCredential -> mutableUserInformation.deviceToken = sessionCredential.value
            is SessionCredential.SessionCookieCredential -> mutableUserInformation.sessionCookie = sessionCredential.value
        }
        userProfileDataSource.saveUserInfo(mutableUserInformation)
    }

    // refreshUserProfile only launches an IO job, so this coroutine ends quickly; the service then
    // runs on every resume, regardless of the refresh throttle.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        coroutineScope.launch(mainContext) {
            refreshUserProfile()
        }
        getStateStore().get().runService(null, Bundle(), false)
    }

    // Returns false when there is no profile or its features list is null.
    override fun hasFeatureFlag(name: String): Boolean {
        return ownUserProfile?.features?.contains(name) ?: false
    }

    private var cachedOffers: UserOffersResponse? = null
    // An unforced call returns the in-memory response once any fetch has succeeded; a failure
    // leaves that earlier response in place.
    suspend fun fetchUserOffers(refresh: Boolean): TypedResult<UserOffersResponse, TalretorError> {
        if (!refresh && cachedOffers != null)
            return TypedResult.Success(cachedOffers!!)

        val result = commonApi.getUserOffers()
        when(result) {
            is TypedResult.Failure -> {
                // A cast that throws if the error is not a TalretorError.
                val error = result.error as TalretorError
            }
            is TypedResult.Success -> {
                cachedOffers = result.value
            }
        }

        // The API result is passed back unchanged in both the success and failure cases.
        return result
    }
}
