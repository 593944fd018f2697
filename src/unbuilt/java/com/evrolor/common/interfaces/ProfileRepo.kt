/*
 * Keeps the signed-in user's own profile for a subclass that supplies storage, the network
 * request, the coroutine scope and the dispatchers. Construction registers the repo as a process
 * lifecycle observer and seeds a replaying flow with any stored profile. Each resume launches a
 * refresh, which is skipped while one is already running or when the last success is under 30
 * minutes old. Successful responses go to storeProfile, and updateProfile pushes new values into
 * the flow or clears it. The in-progress flag is changed under the repo's monitor, and offers are
 * cached separately from the profile.
 */
package com.evrolor.common.interfaces

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiResult
import com.evrolor.common.bean.EditableProfile
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.network.ApiError
import com.evrolor.common.network.ICommonAPI
import datasource.UserProfileDataSource
import events.OfferEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import model.ProfileData
import navigation.Navigator
import offers.UserOffers

abstract class ProfileRepo<T : OwnUserProfile>(
    userProfileDataSource: UserProfileDataSource,
    iCommonAPI: ICommonAPI
) :
    DefaultLifecycleObserver, FeatureFlagProvider {
    val dataSource: UserProfileDataSource = userProfileDataSource
    private val commonApi: ICommonAPI = iCommonAPI
    private var cachedProfile: EditableProfile<T>? = null
    private var fetching = false
    private var lastFetchTime: Long? = null
    private var cachedOffers: UserOffers? = null

    /**
     * Replay of one with DROP_OLDEST means tryEmit never suspends or fails: each new profile
     * replaces the replayed one, and late collectors get only the latest.
     */
    private val _profileFlow = MutableSharedFlow<T>(1, 0, BufferOverflow.DROP_OLDEST)
    val profileFlow: SharedFlow<T> = _profileFlow

    /**
     * With no replay and one buffered slot, events reach only current subscribers, and an event
     * emitted when there are none is dropped.
     */
    private val _offerEvents = MutableSharedFlow<OfferEvent>(0, 1, BufferOverflow.DROP_OLDEST)
    val offerEvents: SharedFlow<OfferEvent> = _offerEvents

    abstract fun storeProfile(profile: T?)
    abstract fun getCurrentProfile(): T?
    abstract fun getEditableProfile(): EditableProfile<T>
    abstract fun getCoroutineScope(): CoroutineScope
    abstract fun getMainDispatcher(): CoroutineDispatcher
    abstract fun getIoDispatcher(): CoroutineDispatcher
    abstract fun getNavigatorProvider(): ay.a_2<Navigator>
    abstract suspend fun requestProfile(): ApiResult<T, ApiError>
    abstract suspend fun updateOfferAcceptance(isAccepted: Boolean): ApiResult<T, ApiError>
    abstract suspend fun updateFeatureFlags(
        enabledFeatureFlags: MutableList<String>,
        disabledFeatureFlags: MutableList<String>
    )

    abstract fun logout(completion: (() -> Unit)? = null)
    abstract fun logProfileEvent(profile: ProfileData, isNewUser: Boolean, action: String, label: String)
    abstract suspend fun loadProfile(): ApiResult<T, ApiError>

    /**
     * This runs during base construction, so the subclass's getCurrentProfile is called before the
     * subclass's own property initializers have run.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Seed the flow with the current profile, if there is one
        val p = getCurrentProfile()
        if (p != null) {
            _profileFlow.tryEmit(p)
        }
    }

    fun saveProfileJson(jsonStr: String) {
        dataSource.saveProfileJson(jsonStr)
    }

    fun isFetching(): Boolean = fetching

    /**
     * Locks the same monitor as the check in fetchUserProfile, and because the monitor is
     * reentrant, the call from inside that block does not deadlock.
     */
    @Synchronized
    fun setFetching(fetching: Boolean) {
        this.fetching = fetching
    }

    fun getLastFetchTime(): Long? = lastFetchTime

    fun setLastFetchTime(lastFetchTime: Long?) {
        this.lastFetchTime = lastFetchTime
    }

    fun getCachedProfile(): EditableProfile<T>? = cachedProfile

    fun setCachedProfile(profile: EditableProfile<T>?) {
        this.cachedProfile = profile
    }

    /**
     * Each branch changes the object returned by getEditableProfile, and that object is then saved
     * through the data source.
     */
    fun setAuthInfo(authInfo: AuthInfo) {
        when (authInfo) {
            is AuthInfo.DeviceTokenInfo -> getEditableProfile().setDeviceToken(authInfo.key)
            is AuthInfo.SessionCookieInfo -> getEditableProfile().setSessionCookie(authInfo.key)
        }
        dataSource.saveProfile(getEditableProfile())
    }

    fun clearProfile() {
        dataSource.clear()
        cachedProfile = null
        storeProfile(null)
    }

    /**
     * A null clears the replay cache, so collectors that start afterwards get nothing until the
     * next non-null profile, while running collectors keep their last value.
     */
    fun updateProfile(userProfile: T?) {
        if (userProfile != null) {
            _profileFlow.tryEmit(userProfile)
        } else {
            _profileFlow.resetReplayCache()
        }
    }

    /**
     * fetchUserProfile only launches its own IO job, so pending navigation is handled without
     * waiting for the refresh.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refresh the profile each time the app comes back to the foreground
        getCoroutineScope().launch(getMainDispatcher()) {
            fetchUserProfile(fetchStoredProfile = false)
        }
        val navigator = getNavigatorProvider().get()
        navigator.handlePendingNavigation(null)
    }

    /**
     * Returns as soon as the job is launched, so callers cannot await the result. Forcing skips
     * only the age check, not the in-progress check.
     */
    suspend fun fetchUserProfile(fetchStoredProfile: Boolean) {
        getCoroutineScope().launch(getIoDispatcher()) {
            getCurrentProfile() ?: return@launch
            val now = System.currentTimeMillis()
            synchronized(this@ProfileRepo) {
                // This check and setFetching(true) below run under one lock, so only one launch
                // at a time can pass it and request the profile.
                if (fetching) return@launch

                // Without forcing, skip the request if the last fetch is less than 30 minutes old
                val last = lastFetchTime
                // For example, a last fetch at 1,000,000 ms and a current time of 2,500,000 gives
                // 2,500,000 <= 2,800,000, so the fetch is skipped; at 2,900,000 it goes ahead.
                if (!fetchStoredProfile && last != null && now <= last + 1_800_000L) {
                    return@launch
                }

                setFetching(true)
            }
            val result = requestProfile()
            if (result is ApiResult.ApiSuccess) {
                storeProfile(result.data)
                // Stores the time taken before the request, and a failure leaves it unchanged so
                // the next resume tries again.
                setLastFetchTime(now)
            }
            setFetching(false)
        }
    }

    override fun hasFeatureFlag(name: String): Boolean {
        // Returns false when there is no current profile or its feature list is null.
        return getCurrentProfile()?.features?.contains(name) == true
    }

    fun observeProfile(): Flow<T> = e20.j_2.p(e20.j_2.a(_profileFlow), 1)

    /**
     * Hands out the mutable flow so callers outside the class can emit offer events.
     */
    fun getOfferEventsFlow(): MutableSharedFlow<OfferEvent> = _offerEvents

    val profileKey: String?
        get() = dataSource.getProfileKey()

    /**
     * Returns the cached offers unless forced, and only a success replaces the cache, so a failed
     * forced fetch keeps the old offers for later calls.
     */
    suspend fun getUserOffers(forceFetch: Boolean): ApiResult<UserOffers, ApiError> {
        val current = cachedOffers
        if (!forceFetch && current != null) {
            return ApiResult.ApiSuccess(current)
        }
        val result = commonApi.getUserOffers()
        if (result is ApiResult.ApiSuccess) {
            cachedOffers = result.data
        } else if (result is ApiResult.ApiFailure) {
            val error = result.error
        }
        return result
    }

    /**
     * Sealed so the when in setAuthInfo covers both kinds without an else branch.
     */
    sealed class AuthInfo(val key: String) {
        class DeviceTokenInfo(token: String) : AuthInfo(token)
        class SessionCookieInfo(cookie: String) : AuthInfo(cookie)
    }
}
