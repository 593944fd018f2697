/*
 * Keeps the signed-in user's profile in memory and in local storage, and sends profile,
 * notification and authentication changes to the API. Each successful API call passes its returned
 * profile to setCurrentUser. That method updates the cached editable profile, saves it through the
 * data source, refreshes tracking and marketing identity, and sends login or logout events. The
 * editable profile is loaded from stored JSON the first time it is read, and init reads it to seed
 * the current user. The network methods run inside the injected external scope and await the
 * result.
 */
package com.evrolor.talretor.repo

import api.JourniApi
import auth.AuthHelper
import ay.a_2
import com.evrolor.common.bean.EditableProfile
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.network.ApiError
import com.evrolor.common.network.ICommonAPI
import com.evrolor.talretor.helpers.CollaborateHelper
import com.evrolor.talretor.helpers.TripHelper
import com.evrolor.talretor.network.model.request.user.UpdateUserProfileRequest
import data.DataSource
import events.UserSessionEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import marketing.IterableHelper
import marketing.IterableProfile
import model.UserProfile
import navigation.Navigator
import nn.m_2
import prefs.CommonSpManager
import request.AuthRequest
import response.AuthResponse
import result.ApiResult
import tracking.TrackingHelper

class UserProfileRepo(
    iTalretorAPI: JourniApi,
    iCommonAPI: ICommonAPI,
    dataSource: DataSource,
    trackingHelper: a_2<TrackingHelper>,
    commonSPManager: CommonSpManager,
    collaborateHelper: a_2<CollaborateHelper>,
    iterableHelper: IterableHelper,
    authHelper: a_2<AuthHelper>,
    externalScope: CoroutineScope,
    defaultDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    serviceRunner: a_2<Navigator>,
) : ProfileRepo(dataSource, iCommonAPI) {
    private val talretorApi = iTalretorAPI
    private val commonApi = iCommonAPI
    private val trackingHelper = trackingHelper
    private val commonSpManager = commonSPManager
    private val collaborateHelper = collaborateHelper
    private val iterableHelper = iterableHelper
    private val authHelper = authHelper
    private val externalScope = externalScope
    private val defaultDispatcher = defaultDispatcher
    private val ioDispatcher = ioDispatcher
    private val serviceRunner = serviceRunner
    /**
     * Set in init from the stored editable profile, and afterwards changed only by setCurrentUser.
     */
    private var currentUser: UserProfile? = null
    public override val backgroundDispatcher: CoroutineDispatcher get() = this.defaultDispatcher

    public override val coroutineScope: CoroutineScope get() = this.externalScope

    /**
     * mainDispatcher is backed by the injected I/O dispatcher, so the notification save in
     * savePromotionalEmailConsent runs its API call there.
     */
    public override val mainDispatcher: CoroutineDispatcher get() = this.ioDispatcher

    public override val navigatorProvider: a_2<Navigator> get() = this.serviceRunner

    public override val currentProfile: UserProfile? get() = this.currentUser

    override val editableProfile: EditableProfile<UserProfile>
        get() {
            // The cached profile is used first. If there is none, the stored JSON is used when it
            // is non-null and non-empty. If there is no usable JSON, a new EditableProfile is
            // created.
            val cachedData: EditableProfile<UserProfile> = this.cachedProfile
                ?: this.dataSource.let { source ->
                    source.loadProfileJson()?.takeIf(String::isNotEmpty)?.let {
                        source.jsonParser().j(it, source.parameterizedType(EditableProfile::class.java, UserProfile::class.java))
                    }
                }
                ?: EditableProfile<UserProfile>();
            if (this.cachedProfile == null) {
                // Keep the loaded or newly created profile as the cached one
                this.cachedProfile = cachedData
            }

            return cachedData;
        }

    init {
        // Reading the getter also fills the cache, so a user saved in an earlier session is
        // current before any API call is made.
        this.currentUser = this.editableProfile.user;
    }

    override suspend fun updateFeatureFlags(
        enabledFeatureFlags: List<String>,
        disabledFeatureFlags: List<String>
    ) {
        // Only the two flag lists are passed, so every other field falls back to the current
        // profile. saveUserProfile fails when no user is set.
        this.saveUserProfile(
            enabledFeatureFlags = enabledFeatureFlags,
            disabledFeatureFlags = disabledFeatureFlags
        )
    }

    override suspend fun savePromotionalEmailConsent(consent: Boolean): ApiResult<UserProfile, ApiError> {
        // Sends a copy of the current notifications with only offer.enabled changed. The
        // currentProfile!! calls throw when no user is set. Local state changes only on
        // ApiSuccess, and any other result is returned as it is.
        return this.coroutineScope.async(this.backgroundDispatcher) {
            val profileResult = withContext(this@UserProfileRepo.mainDispatcher) {
                this@UserProfileRepo.talretorApi.saveNotificationSettings(
                    this@UserProfileRepo.currentProfile!!.notifications.copy(
                        offer = this@UserProfileRepo.currentProfile!!.notifications.offer.let {
                            it.copy(
                                enabled = consent,
                            )
                        }
                    )
                )
            }

            if (profileResult is ApiResult.ApiSuccess) {
                this@UserProfileRepo.setCurrentUser(profileResult.data)
            }

            profileResult
        }.await()
    }

    override fun storeProfile(profile: OwnUserProfile?) {
        // A null profile passes the cast and runs the logout path of setCurrentUser. An
        // OwnUserProfile that is not a UserProfile throws ClassCastException.
        this.setCurrentUser(profile as UserProfile?)
    }

    /**
     * A null argument means "keep the current value", so a field can't be cleared through this
     * method. For example, saveUserProfile(tagline = "Hi") sends every current field unchanged
     * except the tagline. The email is always taken from the current profile.
     */
    suspend fun saveUserProfile(
        firstName: String? = null,
        lastName: String? = null,
        location: String? = null,
        tagline: String? = null,
        gender: OwnUserProfile.Gender? = null,
        birthdate: Long? = null,
        isMetric: Boolean? = null,
        notifications: UserProfile.Notifications? = null,
        acceptedTerms: Boolean? = null,
        enabledFeatureFlags: List<String>? = null,
        disabledFeatureFlags: List<String>? = null,
        blogOnboardingDecision: UserProfile.BlogOnboardingDecision? = null
    ): ApiResult<UserProfile, ApiError> {
        return this.coroutineScope.async {
            // requireNotNull throws IllegalArgumentException inside the async block, and await
            // rethrows it to the caller.
            val currentUser = requireNotNull(this@UserProfileRepo.currentProfile);
            val req = UpdateUserProfileRequest(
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
                enabledFeatureFlags = enabledFeatureFlags ?: currentUser.enabledFeatureFlags
                ?: emptyList(),
                disabledFeatureFlags = disabledFeatureFlags ?: currentUser.disabledFeatureFlags
                ?: emptyList(),
                blogOnboarding = blogOnboardingDecision ?: currentUser.blogOnboardingDecision
            );

            val profileResult = this@UserProfileRepo.talretorApi.updateProfile(req)

            // Only a successful response replaces the current user. Failed results leave local
            // state untouched.
            if (profileResult is ApiResult.ApiSuccess) {
                this@UserProfileRepo.setCurrentUser(profileResult.data)
            }

            profileResult
        }.await();
    }

    /**
     * Sets the current user, persists it and notifies listeners when the session changes
     */
    fun setCurrentUser(value: UserProfile?) {
        val oldValue = this.currentUser
        this.currentUser = value;

        // For a non-null user, the auth helper is told first. The profile is then saved and
        // tracking identified before any session event is sent.
        if (value != null) {
            this.authHelper.get().onUserUpdated()

            val localProfile = this.editableProfile;
            localProfile.user = value
            this.dataSource.saveProfile(localProfile);
            this.trackingHelper.get().identifyUser(value)

            // Runs only when an anonymous user becomes a registered one, and it passes the old
            // anonymous userId.
            if (oldValue != null && oldValue.isAnonymous && !value.isAnonymous) {
                TripHelper.migrateAnonymousUser(oldValue.userId, value);
            }

            if (value.isPremium) {
                this.collaborateHelper.get().clearCollaboratePrompt();
            }
        }

        // Runs for both null and non-null values, after the local save.
        super.updateProfile(value)

        // Null after a user sends LoggedOut. A user after null, or a change in isAnonymous in
        // either direction, sends LoggedIn. Setting the same kind of user again sends nothing.
        if (value == null) {
            if (oldValue != null) {
                this.offerEvents.send(UserSessionEvent.LoggedOut)
            }
        } else if (oldValue == null || oldValue.isAnonymous != value.isAnonymous) {
            this.offerEvents.send(UserSessionEvent.LoggedIn)
        }

        // The marketing profile is cleared with null on logout.
        this.iterableHelper.updateUser(
            if (value != null)
                IterableProfile(
                    id = value.userId,
                    email = value.email,
                )
            else
                null
        )
    }

    /**
     * Posts a single auth request. On success it rebuilds the local authentications list before
     * setting the user. If there is no current user, the result is returned without any local
     * change.
     */
    suspend fun updateUserAuthentication(c: AuthRequest): ApiResult<AuthResponse, ApiError> {
        return this.coroutineScope.async(this.backgroundDispatcher) {
            val authReqResult = this@UserProfileRepo.talretorApi.postAuths(listOf(c))
            if (authReqResult is ApiResult.ApiSuccess) {
                val currentUser = this@UserProfileRepo.currentProfile ?: return@async authReqResult;
                val updatedAuthentications =
                    ArrayList<OwnUserProfile.Authentication>(currentUser.authentications)

                val existingAuthIndex =
                    updatedAuthentications.indexOfFirst { it.service == c.service }

                // Only the first entry for the service is removed, so any duplicates for that
                // service stay.
                if (existingAuthIndex != -1) {
                    updatedAuthentications.removeAt(existingAuthIndex);
                }

                // A null serviceToken leaves the service removed from the local list. With a
                // token, a fresh entry is appended at the end. For example, with [A, B], a request
                // for B gives [A] without a token and [A, B'] with one.
                if (c.serviceToken != null) {
                    updatedAuthentications.add(
                        OwnUserProfile.Authentication(
                            service = c.service,
                            photoUrl = "",
                            hasConsent = 0
                        )
                    )
                }

                val userProfile =
                    currentUser.copy(
                        authentications = updatedAuthentications
                    )

                this@UserProfileRepo.setCurrentUser(userProfile)
            }

            authReqResult;
        }.await()
    }

    /**
     * Sends an update with acceptedTerms = true and every other field taken from the current user,
     * so a current user must already be set.
     */
    public override suspend fun loadProfile() = this.saveUserProfile(acceptedTerms = true)

    public override suspend fun requestProfile(): ApiResult<UserProfile, ApiError> {
        // Returns the API result directly, without changing the current user.
        return this.talretorApi.getProfile();
    }

    public override fun logProfileEvent(
        profile: m_2,
        isNewUser: Boolean,
        action: String,
        label: String
    ) {
        // Captured before the user is replaced, so the signup category can tell whether an
        // anonymous session came first.
        val existingProfile = this.currentProfile
        val loadedProfile = this.dataSource.jsonParser().i(profile.toString(), UserProfile::class.java)
        this.authHelper.get().onAuthenticated()
        this.editableProfile.user = loadedProfile;
        this.setCurrentUser(loadedProfile)

        this.trackingHelper.get().trackEvent(action, label)
        this.trackingHelper.get().trackEvent("access", "auth_successful")

        // Throws if the loaded profile was null, because setCurrentUser has just stored it.
        val user = this.currentProfile!!
        if (!user.isAnonymous) {
            if (isNewUser) {
                // An anonymous previous profile gives "later_signup_successful". No previous
                // profile, or a registered one, gives "early_signup_successful".
                val category =
                    if (existingProfile != null && existingProfile.isAnonymous) {
                        "later_signup_successful"
                    } else {
                        "early_signup_successful"
                    }
                this.trackingHelper.get().trackEvent("acquisition", category)
            }
        }

        // Recorded after the tracking events, and also for users who are still anonymous.
        this.commonSpManager.setLastAuthTime(System.currentTimeMillis())
    }

    override fun logout(completion: (() -> Unit)?) {
        // Passes the stored device token. This method does not clear the current user itself.
        this.authHelper.get().logout(this.editableProfile.deviceToken, completion)
    }
}
