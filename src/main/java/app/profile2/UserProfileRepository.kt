/*
 * Holds the signed-in user's own profile in memory, saves it through the session store, and sends
 * profile changes to the server API. Profile edits, notification settings and added sign-in
 * methods each call the API and, on success, hand the returned profile to setUserProfile.
 * setUserProfile saves it, updates tracking, emits to the update and state flows and, when an
 * anonymous user becomes a real account, moves local database rows to the new user id. The suspend
 * updaters run their work with async on coroutineScope and await it at once, so callers suspend
 * until the server answers.
 */
package app.profile2

import app.auth.AuthHelper
import app.core.ServiceBridge
import app.core.ResultCode
import app.data4.EntryDao
import app.data4.TripDao
import app.data4.UserDao
import app.data4.UserUpdateNoTripsCase
import app.gallery.UiState
import app.gallery.UserProfileRepository as BaseUserProfileRepository
import app.journal.CollaboratePremiumHelper
import app.mapper.AuthEntity
import app.mapper.EntryReacted
import app.mapper.TripAuthor
import app.mapper.TripFollower
import app.network.api.TalretorApi
import com.evrolor.common.CommonConst
import com.google.gson.JsonObject
import app.profile.JournalOwnUserProfile
import app.session.SessionStore
import app.ui.SessionPrefs
import app.di2.ServiceRunner
import analytics.EventTracker
import auth.AuthCredentials
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.db.room.entities.UserEntity
import com.evrolor.talretor.network.model.request.user.ProfileRequest
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

open class UserProfileRepository(
    private val iTalretorAPI: TalretorApi,
    private val iCommonAPI: ICommonAPI,
    dataSource: SessionStore,
    private val trackingHelper: Provider<EventTracker>,
    private val commonSPManager: SessionPrefs,
    private val collaborateHelper: Provider<CollaboratePremiumHelper>,
    private val iterableHelper: ServiceBridge,
    private val authHelper: Provider<AuthHelper>,
    private val externalScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val serviceRunner: Provider<ServiceRunner>,
    private val talretorDatabaseRoom: TalretorDatabaseRoom
) : BaseUserProfileRepository(dataSource, iCommonAPI) {
    override val ioContext = defaultDispatcher
    override val coroutineScope = externalScope
    override val mainContext = ioDispatcher
    override fun getStateStore() = serviceRunner

    /** Sign-in state changes: Idle when a profile is set or its anonymity changes, Active when it is cleared. */
    val userStateEvents = MutableSharedFlow<UiState>(extraBufferCapacity = 1)

    /**
     * Starts as the user held in the stored user information, read through mutableUserInformation
     * when the repository is built, so a saved profile is there before any fetch.
     */
    private var user: JournalOwnUserProfile? = mutableUserInformation.user

    /**
     * The three DAOs are used only by transferUserData, to move rows keyed by an old user id over
     * to a new one.
     */
    private val userDao: UserDao = talretorDatabaseRoom.getTaskSyncDao()
    private val userRelationDao: TripDao = talretorDatabaseRoom.getTripMediaDao()
    private val itemDao: EntryDao = talretorDatabaseRoom.getTripDao()

    override val ownUserProfile: JournalOwnUserProfile?
        get() = user

    @Suppress("UNCHECKED_CAST")
    override val mutableUserInformation: BaseUserInformation<JournalOwnUserProfile> get() {
        // Loads the stored user information once and never returns null. If no JSON is saved, or
        // it is empty, a fresh empty BaseUserInformation is made, so the first call on a new
        // install gives an object whose user is unset.
        val sessionStore: SessionStore = userProfileDataSource
        var userInformation = userInformation
        if (userInformation == null) {
            val userInfo = sessionStore.getUserInfoJson()
            userInformation = if (userInfo == null || userInfo.isEmpty()) {
                null
            } else {
                sessionStore.gson.fromJson<BaseUserInformation<JournalOwnUserProfile>>(
                    userInfo,
                    sessionStore.parameterizedType(BaseUserInformation::class.java, JournalOwnUserProfile::class.java)
                )
            }
            if (userInformation == null) {
                userInformation = BaseUserInformation<JournalOwnUserProfile>()
            }
        }
        // The field is only set while it is still unset, so a value stored meanwhile is not
        // overwritten. Later calls then get the same cached instance.
        if (this@UserProfileRepository.userInformation == null) {
            this@UserProfileRepository.userInformation = userInformation
        }
        return userInformation as BaseUserInformation<JournalOwnUserProfile>
    }

    /**
     * Only calls the API; unlike fetchUserInfo, it does not store the result.
     */
    override suspend fun fetchUserProfile(): TypedResult<OwnUserProfile, TalretorError> {
        return iTalretorAPI.getProfile()
    }

    /**
     * The own profile: the one in memory unless a refresh is asked for or there is none, else the
     * server's, which then replaces it.
     */
    override suspend fun fetchUserInfo(refresh: Boolean): TypedResult<OwnUserProfile, TalretorError> {
        val cached = ownUserProfile
        // Without a refresh, a profile in memory means no network call is made at all.
        if (!refresh && cached != null) return TypedResult.Success(cached)
        val result = fetchUserProfile()
        if (result is TypedResult.Success) {
            setUserProfile(result.value)
        }
        return result
    }

    /**
     * Sends the new feature flag lists and resends every other profile field unchanged.
     */
    override suspend fun syncEntries(enabledFeatureFlags: List<String>, disabledFeatureFlags: List<String>) {
        updateProfile(enabledFeatureFlags = enabledFeatureFlags, disabledFeatureFlags = disabledFeatureFlags)
    }

    /**
     * Sends acceptedTerms = true; like any updateProfile call, it throws when no profile is
     * loaded.
     */
    override suspend fun loadUserInformation(): TypedResult<JournalOwnUserProfile, TalretorError> {
        return updateProfile(acceptedTerms = true)
    }

    override fun handleAuthResult(userProfile: JsonObject?, isCreateAccount: Boolean, trackingName: String, trackingEvent: String) {
        val profile = userProfile
        val checkIfShouldTrackUser = isCreateAccount
        val action = trackingName
        val label = trackingEvent
        // Captured before the new profile is stored, so the signup label below can compare against
        // the previous user.
        val oldUserProfile = ownUserProfile
        val user = userProfileDataSource.gson.fromJson(profile.toString(), JournalOwnUserProfile::class.java)
        authHelper.get().enablePushNotifications()
        mutableUserInformation.user = user
        setUserProfile(user)
        trackingHelper.get().trackNonInteractionEvent(action, label)
        trackingHelper.get().trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_AUTH_SUCCESSFUL)
        // Relies on setUserProfile having just stored the parsed profile. An anonymous user who
        // creates an account is tracked as "later_signup_successful"; one with no previous profile
        // is tracked as "early_signup_successful".
        if (!ownUserProfile!!.isAnonymous && checkIfShouldTrackUser) {
            val type = if (oldUserProfile != null && oldUserProfile.isAnonymous) "later" else "early"
            trackingHelper.get().trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_ACQUISITION, "${type}_signup_successful")
        }
        // Records the moment of this sign-in in the shared preferences.
        commonSPManager.setSignInDatetime(System.currentTimeMillis())
    }

    fun setUserInformationAsUser(userToSet: OwnUserProfile) {
        // The cast throws ClassCastException if the profile is not a JournalOwnUserProfile.
        setUserProfile(userToSet as JournalOwnUserProfile?)
    }

    suspend fun updateProfile(
        firstName: String? = null,
        lastName: String? = null,
        location: String? = null,
        tagline: String? = null,
        gender: OwnUserProfile.Gender? = null,
        birthdate: Long? = null,
        isMetric: Boolean? = null,
        notifications: JournalOwnUserProfile.Notifications? = null,
        acceptedTerms: Boolean? = null,
        enabledFeatureFlags: List<String>? = null,
        disabledFeatureFlags: List<String>? = null,
        blogOnboardingDecision: JournalOwnUserProfile.BlogOnboardingDecision? = null
    ): TypedResult<JournalOwnUserProfile, TalretorError> {

        // Throws IllegalArgumentException when no profile is loaded. Each null argument falls back
        // to the current value, and email is always the current one. For example,
        // updateProfile(tagline = "x") resends the whole profile with only the tagline changed. A
        // failed result is returned without touching the profile in memory.
        return coroutineScope.async {
            val currentUser = requireNotNull(ownUserProfile)
            val updatedProfile = ProfileRequest(
                firstName = firstName ?: currentUser.firstName,
                lastName = lastName ?: currentUser.lastName,
                email = currentUser.email,
                notifications = notifications ?: currentUser.notifications,
                tagline = tagline ?: currentUser.tagline,
                gender = (gender ?: currentUser.gender)?.value,
                location = location ?: currentUser.location,
                birthdate = birthdate ?: currentUser.birthdate,
                isMetric = isMetric ?: currentUser.isMetric,
                acceptedTerms = acceptedTerms ?: currentUser.acceptedTerms,
                enabledFeatureFlags = enabledFeatureFlags ?: currentUser.enabledFeatureFlags ?: emptyList(),
                disabledFeatureFlags= disabledFeatureFlags ?: currentUser.disabledFeatureFlags ?: emptyList(),
                blogOnboardingDecision= blogOnboardingDecision ?: currentUser.blogOnboardingDecision
            )

            val result = iTalretorAPI.updateProfile(updatedProfile)
            if (result is TypedResult.Success) {
                setUserProfile(result.value)
            }
            result
        }.await()
    }

    override fun setUserProfile(userProfile: OwnUserProfile?) {
        @Suppress("NAME_SHADOWING")
        val userProfile = userProfile as JournalOwnUserProfile?
        val oldUser = user

        // oldUser is read before this assignment so the anonymous-to-account switch and the state
        // events below can compare old and new.
        this.user = userProfile
        if (userProfile != null) {
            authHelper.get().fetchFcmToken()
            mutableUserInformation.user = user
            // The whole user information object, not just the profile, is written back to the
            // session store.
            userProfileDataSource.saveUserInfo(mutableUserInformation)
            trackingHelper.get().setUserProfile(userProfile)
            // Local rows are only moved when an anonymous user turns into a non-anonymous one.
            // transferUserData runs on the calling thread.
            if (oldUser != null && oldUser.isAnonymous && !userProfile.isAnonymous) {
                transferUserData(oldUser.userId, userProfile)
            }
            if (userProfile.isPremium) {
                collaborateHelper.get().resetCollaborationPrompt()
            }
        }

        // Runs for null too, so signing out also reaches the profile cache.
        updateProfileCache(userProfile)
        userProfile?.let { profileUpdates.tryEmit(it) }

        // Clearing a profile emits Active only if one was set before. A first profile, or a change
        // in anonymity, emits Idle; any other update emits nothing. tryEmit never suspends, and
        // with no replay an event is lost if nobody is collecting.
        if (userProfile == null) {
            if (oldUser != null) userStateEvents.tryEmit(UiState.Active)
        } else if (oldUser == null || oldUser.isAnonymous != userProfile.isAnonymous) {
            userStateEvents.tryEmit(UiState.Idle)
        }

        // The bridge gets the user id and email, or null once signed out.
        val user = userProfile?.let { ResultCode(it.userId, it.email) }
        iterableHelper.handleAction(user)
    }

    // Moves the locally stored rows of the previous (anonymous) user over to the new account.
    private fun transferUserData(oldUserId: Int, newUser: JournalOwnUserProfile) {
        // If the id is unchanged, only the name, picture and status of the existing row are
        // updated.
        if (oldUserId == newUser.userId) {
            userDao.updateUsers(
                UserUpdateNoTripsCase(oldUserId, newUser.firstName, newUser.lastName, newUser.pictureGuid, newUser.status))
        } else {
            // A user row for the new id is written only when a row for the old id exists. Its trip
            // count comes from newUser.trips.size.
            val count = userDao.countUserById(oldUserId)
            if (count > 0) {
                userDao.insertUsers(UserEntity(newUser.userId, newUser.firstName, newUser.lastName, newUser.pictureGuid, newUser.status, newUser.trips.size))
            }

            userRelationDao.updateTripStatus(oldUserId, newUser.userId)
            // Each loop below reads the rows of the old user, passes each row to one DAO call and
            // then writes a matching row keyed by the new user id. Trip, follower, editor and
            // reaction links all follow the same pattern.
            val tripCases = userRelationDao.getTripsByUserId(oldUserId)
            for (tripCase in tripCases) {
                userRelationDao.insertTripUsers(tripCase)
                userRelationDao.upsertTripUsers(TripAuthor(tripCase.tripId, newUser.userId))
            }

            val tripUsersRels = userRelationDao.getTripIdsForUser(oldUserId)
            for (tripUserRelationship in tripUsersRels) {
                userRelationDao.insertTripLinks(tripUserRelationship)
                userRelationDao.insertTripRecords(TripFollower(tripUserRelationship.tripId, newUser.userId))
            }

            val tripImageRels = itemDao.getEditorsOfUser(oldUserId)
            for (tripImageRel in tripImageRels) {
                itemDao.deleteEditors(tripImageRel)
                itemDao.insertLocations(AuthEntity(tripImageRel.localEntryId, newUser.userId, tripImageRel.index))
            }

            val imageRels = itemDao.getReactionsOfUser(oldUserId)
            for (imageReaction in imageRels) {
                itemDao.deleteReactions(imageReaction)
                itemDao.insertTrips(EntryReacted(imageReaction.localEntryId, newUser.userId))
            }

        }
    }

    suspend fun updateNotification(selected: Boolean): TypedResult<JournalOwnUserProfile, TalretorError> {
        // Throws if no profile is loaded. Only the mobile flag of the offer notifications changes.
        // The request is sent inside mainContext, and the result is applied back in ioContext.
        return coroutineScope.async(ioContext) {
            val result = withContext(mainContext) {
                val notifications = ownUserProfile!!.notifications
                iTalretorAPI.saveNotificationSettings(
                    body = notifications.copy(offer = ownUserProfile!!.notifications.offer.copy(isMobile = selected))
                )
            }
            if (result is TypedResult.Success) {
                setUserProfile(result.value)
            }
            result
        }.await()
    }

    /**
     * Works like updateNotification, but for the email flag of the offer notifications.
     */
    override suspend fun setPromotionalEmailsAccepted(accepted: Boolean): TypedResult<JournalOwnUserProfile, TalretorError> {
        return coroutineScope.async(ioContext) {
            val result = withContext(mainContext) {
                // Throws if no profile is loaded. Only the email setting of the offer notifications
                // changes; all other settings are sent back as they are.
                val notifications = ownUserProfile!!.notifications
                iTalretorAPI.saveNotificationSettings(
                    body = notifications.copy(offer = ownUserProfile!!.notifications.offer.copy(isEmail = accepted))
                )
            }
            if (result is TypedResult.Success) {
                setUserProfile(result.value)
            }
            result
        }.await()
    }

    suspend fun addAuthentication(credentials: AuthCredentials): TypedResult<StatusResponse, TalretorError>? {
        return coroutineScope.async(ioContext) {
            // Posts the single credential. The nullable return type is never used for null here;
            // the API result is always returned.
            val result = iTalretorAPI.postAuths(authorizations = listOf(credentials))

            if (result is TypedResult.Success) {
                val currentUser = ownUserProfile
                // With no profile loaded, the server result is still returned, but nothing is
                // stored locally.
                if (currentUser != null) {
                    val previousAuth = currentUser.authentications.toMutableList()
                    // Only the first entry for the same service is removed. If the credential has
                    // a token, a new entry is added for that service with an empty string and 0.
                    // For example, [google, facebook] plus a google credential with a token
                    // becomes [facebook, google]. With a null token, the same input leaves just
                    // [facebook].
                    val sameServiceIndex = previousAuth.indexOfFirst { it.service == credentials.service }
                    if (sameServiceIndex != -1) previousAuth.removeAt(sameServiceIndex)
                    if (credentials.serviceToken != null) {
                        previousAuth.add(OwnUserProfile.Authentication(credentials.service, "", 0))
                    }
                    val newProfile = currentUser.copy(authentications = previousAuth)

                    setUserProfile(newProfile)
                }
            }

            result
        }.await()
    }

    override fun logout(_onComplete: (() -> Unit)?) {
        // The logout goes through AuthHelper with the device token from the stored user
        // information, and the completion callback is handed on unchanged.
        authHelper.get().logout(
            deviceToken = mutableUserInformation.deviceToken,
            onComplete = _onComplete
        )
    }
}
