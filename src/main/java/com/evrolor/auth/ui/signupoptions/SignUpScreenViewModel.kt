/*
 * Drives a sign-up and login choice screen by holding a UiState of SignUpScreenUiModel in a
 * SafeStateFlow. The state is seeded at construction, replaced once iCommonAPI user info arrives,
 * and kept in step with profile emissions from profileRepo. Password login, account creation and
 * Google sign-in each run in stateHolder.launchInScope: they start loading, call map() on each
 * result before the next step, then call onLegalDone and finish loading. runOrMarkPending lets the
 * screen run an action only when the terms checkbox rule allows it. The model's showCheckboxes
 * flag feeds the tracked onboarding_type property.
 */
package com.evrolor.auth.ui.signupoptions

import analytics.EventTracker
import analytics.Trackable
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.auth.AuthException
import app.auth.AuthHelper
import app.auth.GoogleAuthHelper
import app.base.SafeStateFlow
import com.evrolor.common.CommonConst
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.startLoading
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.ui.SessionPrefs
import app.gallery.UserProfileRepository
import com.evrolor.auth.network.responses.GoogleAuthResponse
import ui.signupoptions.SignUpChecksStatus
import ui.signupoptions.SignUpScreenUiModel

class SignUpScreenViewModel @AssistedInject constructor(
    private val iCommonAPI: ICommonAPI,
    private val authHelper: AuthHelper,
    private val trackingHelper: EventTracker,
    private val googleAuthHelper: GoogleAuthHelper,
    private val profileRepo: UserProfileRepository,
    private val spManager: SessionPrefs,
    @Assisted
    private val isGdprOnboarding: Boolean,
) : ViewModel(), Trackable {

    /**
     * The state starts as Loaded with checkboxes shown and all three checks false, so the screen
     * has a model before loadUserInfo completes. Until then, gdprRequired simply mirrors
     * isGdprOnboarding.
     */
    private val stateHolder = SafeStateFlow(
        MutableStateFlow<UiState<SignUpScreenUiModel>>(
            UiState.Loaded(
                SignUpScreenUiModel(
                    profile = profileRepo.ownUserProfile,
                    showCheckboxes = true,
                    highlightError = false,
                    gdprRequired = isGdprOnboarding,
                    checksStatus = SignUpChecksStatus(false, false, false)
                )
            )
        )
    )
    val stateFlow = stateHolder.asStateFlow()

    /**
     * Only onLegalDone writes this flag, and only ever to true. Nothing here resets it, so
     * observers see a single false-to-true change.
     */
    private val isLegalsAcceptedState = MutableStateFlow(false)
    val isLegalsAcceptedFlow = isLegalsAcceptedState.asStateFlow()
    init {
        loadUserInfo()
        // The profile is merged into any state that has a model, and the copy is wrapped in
        // UiState.Loaded whatever the previous state type was. States without a model pass through
        // unchanged.
        profileRepo.cachedProfiles.onEach { userProfile ->
            stateHolder.update { state ->
                state.model?.let {
                    UiState.Loaded(
                        it.copy(
                            profile = userProfile
                        )
                    )
                } ?: state
            }
        }.launchIn(viewModelScope)
    }

    private fun loadUserInfo() = stateHolder.launchInScope {
        stateHolder.startLoading()
        // gdprRequired needs both the country flag and the assisted flag. For example,
        // hasGDPRRequirement true with isGdprOnboarding false gives showCheckboxes true but
        // gdprRequired false.
        val hasGDPRRequirement = iCommonAPI.fetchUserInfo().map().country.hasGDPRRequirement
        stateHolder.update {
            // The whole model is rebuilt here, so any checks or error highlight set before the
            // response arrives are cleared.
            UiState.Loaded(
                SignUpScreenUiModel(
                    profile = profileRepo.ownUserProfile,
                    showCheckboxes = hasGDPRRequirement,
                    gdprRequired = hasGDPRRequirement && isGdprOnboarding,
                    highlightError = false,
                    checksStatus = SignUpChecksStatus(false, false, false)
                )
            )
        }
    }

    /**
     * Resets the held state with a null argument, via the resetState extension.
     */
    fun disposeState() {
        stateHolder.resetState(null)
    }

    /**
     * The success step shared by all three sign-in paths. It logs the LegalDone trigger and raises
     * isLegalsAcceptedFlow.
     */
    fun onLegalDone() {
        tracker.trackEventWithLabel("trigger", "LegalDone")
        isLegalsAcceptedState.value = true
    }

    fun getGoogleSignInIntent(): Intent {
        return googleAuthHelper.createSignInIntent()
    }

    /**
     * Only a Loaded state is changed. Storing new checks also clears highlightError, so an earlier
     * warning disappears as soon as the user changes a box.
     */
    fun updateChecks(checksStatus: SignUpChecksStatus) {
        stateHolder.update { state ->
            if (state is UiState.Loaded) {
                UiState.Loaded(
                    state.model.copy(
                        checksStatus = checksStatus,
                        highlightError = false
                    )
                )
            } else state
        }
    }

    fun signIn(id: String, password: String) = stateHolder.launchInScope {
        stateHolder.startLoading()
        // Login is the only call before onLegalDone; no profile fetch happens on this path.
        authHelper.login(id, password).map()
        onLegalDone()
        stateHolder.finishLoading()
    }

    fun acceptLegal() = stateHolder.launchInScope {
        stateHolder.startLoading()
        val currentState = stateHolder.value.model ?: return@launchInScope
        authHelper.createUser().map()
        // canSubmit is read from the model captured after startLoading, before any network call.
        profileRepo.fetchUserInfo(currentState.canSubmit).map()
        onLegalDone()
        stateHolder.finishLoading()
    }

    fun signInWithGoogle(task: Task<GoogleSignInAccount?>, forceShowTerms: Boolean = false) = stateHolder.launchInScope {
        stateHolder.startLoading()
        val currentState = stateHolder.value.model ?: return@launchInScope
        // A failed parse becomes UnknownError. A server AuthException contributes its
        // talretorError, and any other failure becomes UnknownError too.
        val googleAccount: GoogleSignInAccount = googleAuthHelper.parseSignInResult(task)
            .mapError { SignUpErrorState.UnknownError }.map()
        val signInResult: GoogleAuthResponse = googleAuthHelper.postGoogleAccountAuth(googleAccount)
            .mapError { error ->
                (error as? AuthException.Server)?.talretorError ?: SignUpErrorState.UnknownError
            }.map()
        // isNewAccount picks both tracking values: new accounts get the acquisition action and
        // signup-successful label, while existing accounts get the login action and label.
        profileRepo.handleAuthResult(
            userProfile = signInResult.userProfile,
            isCreateAccount = signInResult.isNewAccount,
            trackingName = if (signInResult.isNewAccount) CommonConst.ANALYTICS_ACTION_ACQUISITION else CommonConst.ANALYTICS_ACTION_LOGIN,
            trackingEvent = if (signInResult.isNewAccount) CommonConst.ANALYTICS_LABEL_SIGNUP_SUCCESSFUL else CommonConst.ANALYTICS_LABEL_LOGIN_SUCCESSFUL
        )
        // Only new accounts fetch user info. forceShowTerms can turn the argument true even when
        // canSubmit is false.
        if (signInResult.isNewAccount) {
            profileRepo.fetchUserInfo(currentState.canSubmit || forceShowTerms).map()
        }
        onLegalDone()
        stateHolder.finishLoading()
    }

    fun onViewCreated() {
        Trackable.TrackableHelper.track(this)
    }

    /**
     * When checkboxes are shown and terms are unchecked, highlightError is set instead of running
     * block. With showCheckboxes false, block runs whatever the checks are. Without a model,
     * nothing happens.
     */
    fun runOrMarkPending(block: () -> Unit) {
        stateHolder.value.model?.let { state ->
            if (state.showCheckboxes && !state.checksStatus.termsAndConditions) {
                stateHolder.update { state ->
                    if (state is UiState.Loaded) {
                        UiState.Loaded(
                            state.model.copy(
                                highlightError = true
                            )
                        )
                    } else state
                }
            } else {
                block.invoke()
            }
        }

    }


    /*-----------------------------------------
      trackable
    -----------------------------------------*/
    override fun getEventName(): String = CommonConst.ANALYTICS_VALUE_SCREEN_LOGIN_CHOICE

    override fun getTracker(): EventTracker = trackingHelper
    /**
     * onboarding_type comes from showCheckboxes through TermsAcceptance.fromUserAccepted, and it
     * reads the model at the moment properties are requested.
     */
    override fun getProperties(): Map<String, Any> {
            return stateHolder.value.model!!.let {
                mapOf(
                    "onboarding_type" to SessionPrefs.TermsAcceptance.fromUserAccepted(it.showCheckboxes)
                )
            }
        }

    /**
     * Dagger supplies the injected dependencies; callers pass only isGdprOnboarding through this
     * factory.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun createViewModel(
            isGdprOnboarding: Boolean
        ): SignUpScreenViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory so ViewModelProvider can build the view model. modelClass is
         * ignored and the result is cast to T.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            isGdprOnboarding: Boolean,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.createViewModel(
                    isGdprOnboarding = isGdprOnboarding,
                ) as T
            }
        }
    }
}
