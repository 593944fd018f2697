/*
 * Holds the state of a sign-up form with first name, last name, password and an optional photo,
 * and registers the account when the form is submitted. Each setter rewrites the Loaded form model
 * inside update and recomputes whether Continue is enabled from the three text fields; any state
 * that is not Loaded is passed through unchanged. submit reads the current model, checks the
 * password length, then calls signUp, uploads the photo and refreshes user info if a photo was
 * chosen, and stores the email opt-in choice if promotional emails are not already accepted. It
 * then raises the loading flag and finishes loading. email and emailOptIn arrive through the
 * assisted factory, which provideFactory wraps so that the owner's saved-state registry supplies
 * the SavedStateHandle.
 */
package com.evrolor.auth.ui.register

import android.net.Uri
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.evrolor.auth.AuthConst
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.resetUiState
import com.evrolor.common.ui.state.startLoading
import customviews.TextFieldInput as TalretorTextFieldInput
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.base.SafeStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.auth.AuthHelper
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.gallery.UserProfileRepository
import analytics.EventTracker
import analytics.Trackable
import app.auth2.PasswordValidationError
import app.auth2.RegisterInfoScreenUiModel
import app.auth2.RegisterInfoTextFieldState

/**
 * email is sent to signUp together with the typed names and password. emailOptIn is written to the
 * profile only when the cached profile has not yet accepted promotional emails. trackingHelper is
 * the tracker returned by getTracker.
 */
internal class RegisterInfoViewModel @AssistedInject constructor(
        private val trackingHelper: EventTracker,
        private val imageUploadHelper: ImageUploader,
        private val profileRepo: UserProfileRepository,
        private val authHelper: AuthHelper,
        @Assisted private val email: String,
        @Assisted private val emailOptIn: Boolean,
        @Assisted savedStateHandle: SavedStateHandle,
) : ViewModel(), Trackable {

    /**
     * Returning null means this screen event carries no extra analytics properties.
     */
    override fun getProperties(): Map<String, Any>? = null

    override fun getEventName(): String = AuthConst.ANALYTICS_VALUE_SCREEN_REGISTER_INFO

    override fun getTracker(): EventTracker = trackingHelper

    /**
     * The state starts as Loaded with three empty field states and Continue disabled. Every setter
     * acts only on Loaded, so this start value lets input be recorded from the first keystroke.
     */
    private val mutableState =
            SafeStateFlow(
                    MutableStateFlow<UiState<RegisterInfoScreenUiModel>>(
                            UiState.Loaded(
                                    RegisterInfoScreenUiModel(
                                            RegisterInfoTextFieldState(),
                                            RegisterInfoTextFieldState(),
                                            RegisterInfoTextFieldState(),
                                            isContinueButtonEnabled = false
                                    )
                            )
                    )
            )
    val state: StateFlow<UiState<RegisterInfoScreenUiModel>> = mutableState.asStateFlow()

    // Set to true once the registration flow has finished.
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /**
     * isBlank treats whitespace-only text as empty. For example, a first name of "  " returns
     * false and keeps Continue disabled.
     */
    private fun isFilled(
            firstName: String,
            lastName: String,
            password: String,
    ): Boolean = !firstName.isBlank() && !lastName.isBlank() && !password.isBlank()

    /**
     * Inside the lambda the stored firstName still holds the old value, so the new text is passed
     * to isFilled directly, while the other two fields are read from the stored model. setLastName
     * and setPassword follow the same pattern.
     */
    fun setFirstName(firstName: TalretorTextFieldInput) =
            mutableState.update { state ->
                if (state is UiState.Loaded) {
                    state.data.let {
                        UiState.Loaded(
                                it.copy(
                                        firstName = it.firstName.copy(input = firstName.value),
                                        isContinueButtonEnabled =
                                                isFilled(
                                                        firstName.value.text,
                                                        it.lastName.input.text,
                                                        it.password.input.text,
                                                )
                                )
                        )
                    }
                } else {
                    state
                }
            }

    fun setLastName(lastName: TalretorTextFieldInput) =
            mutableState.update { state ->
                if (state is UiState.Loaded) {
                    state.data.let {
                        UiState.Loaded(
                                it.copy(
                                        lastName = it.lastName.copy(input = lastName.value),
                                        isContinueButtonEnabled =
                                                isFilled(
                                                        it.firstName.input.text,
                                                        lastName.value.text,
                                                        it.password.input.text,
                                                )
                                )
                        )
                    }
                } else {
                    state
                }
            }

    /**
     * A stored validation error is kept only while the new text is empty, and any non-empty text
     * clears it. For example, after submit flags "abc", typing "abcd" removes PASSWORD_TOO_SHORT
     * even though it is still short. The error shows again on the next submit.
     */
    fun setPassword(password: TalretorTextFieldInput) =
            mutableState.update { state ->
                if (state is UiState.Loaded) {
                    state.data.let {
                        UiState.Loaded(
                                it.copy(
                                        password =
                                                it.password.copy(
                                                        input = password.value,
                                                        validationError =
                                                                if (password.value.text.isEmpty())
                                                                        it.password.validationError
                                                                else null
                                                ),
                                        isContinueButtonEnabled =
                                                isFilled(
                                                        it.firstName.input.text,
                                                        it.lastName.input.text,
                                                        password.value.text,
                                                )
                                )
                        )
                    }
                } else {
                    state
                }
            }

    /**
     * The photo is optional, so setting or clearing it does not change isContinueButtonEnabled.
     */
    fun setPhotoUri(uri: Uri?) =
            mutableState.update { state ->
                if (state is UiState.Loaded) {
                    UiState.Loaded(state.data.copy(photoUri = uri))
                } else {
                    state
                }
            }

    fun clearError() {
        mutableState.resetUiState(null)
    }

    /**
     * Nothing happens when the current state has no data or Continue is disabled. The minimum
     * length is enforced here rather than in setPassword, so the error only appears after an
     * attempt to continue.
     */
    fun submit(): Job =
            mutableState.launchInScope {
                mutableState.value.data?.let { screenModel ->
                    if (screenModel.isContinueButtonEnabled) {
                        screenModel.apply {
                            checkPasswordLength(password).run {
                                // A too-short password is written back with its error so the field
                                // can show it. In that case no loading starts and no network call
                                // is made.
                                if (validationError != null) {
                                    val checkedPassword = this
                                    mutableState.update { state ->
                                        if (state is UiState.Loaded) {
                                            UiState.Loaded(
                                                    state.data.copy(password = checkedPassword)
                                            )
                                        } else {
                                            state
                                        }
                                    }
                                } else {
                                    // Loading starts before signUp, and every later step runs in
                                    // sequence in the same coroutine.
                                    mutableState.startLoading()

                                    val signUpResponse =
                                            authHelper.signUp(
                                                    firstName = firstName.input.text,
                                                    password = password.input.text,
                                                    lastName = lastName.input.text,
                                                    email = email
                                            )

                                    signUpResponse.map()

                                    // The upload runs on Dispatchers.IO, and only when a photo URI
                                    // was set. Upload errors are converted to TalretorError by
                                    // mapError before map is applied. fetchUserInfo(true) is
                                    // called after the upload result is handled.
                                    photoUri?.let { uri ->
                                        withContext(Dispatchers.IO + SupervisorJob()) {
                                            val uploadRes =
                                                    imageUploadHelper
                                                            .uploadFromUri(
                                                                    uri,
                                                                    PhotoKind.PROFILE_PICTURE
                                                            )
                                                            .mapError { it.mapError() }
                                            uploadRes.map()
                                            profileRepo.fetchUserInfo(true)
                                        }
                                    }

                                    // The check uses the first value emitted by cachedProfiles.
                                    // The opt-in choice is only written when that profile shows
                                    // promotional emails as not accepted, so an existing
                                    // acceptance is never replaced with false.
                                    if (!profileRepo
                                                    .cachedProfiles
                                                    .first()
                                                    .isPromotionalEmailsAccepted
                                    ) {
                                        val updateUserProfileRes =
                                                profileRepo.setPromotionalEmailsAccepted(emailOptIn)
                                        updateUserProfileRes.map()
                                    }

                                    // The loading flag is set to true before finishLoading, so a
                                    // collector of loading sees completion no later than the state
                                    // change.
                                    mutableLoading.value = true
                                    mutableState.finishLoading()
                                }
                            }
                        }
                    }
                }
            }

    /**
     * The check counts characters of the untrimmed text. For example, 7 characters give
     * PASSWORD_TOO_SHORT and 8 give null. The other fields of the password state are copied
     * unchanged.
     */
    private fun checkPasswordLength(
            password: RegisterInfoTextFieldState
    ): RegisterInfoTextFieldState =
            password.copy(
                    validationError =
                            if (password.input.text.length < MIN_PASSWORD_LENGTH) {
                                PasswordValidationError.PASSWORD_TOO_SHORT
                            } else {
                                null
                            }
            )

    /**
     * Known errors keep their own TalretorError; any other UploadError is wrapped as UnknownError
     * with the upload error as cause.
     */
    private fun UploadError.mapError(): TalretorError =
            when (this) {
                is UploadError.Server -> talretorError
                else -> TalretorError.UnknownError(this, null)
            }

    /**
     * The parameter order differs from the constructor. Dagger pairs assisted parameters by type,
     * and SavedStateHandle, String and Boolean are all distinct types here.
     */
    @dagger.assisted.AssistedFactory
    fun interface AssistedFactory {
        fun create(
                savedStateHandle: SavedStateHandle,
                email: String,
                emailOptIn: Boolean,
        ): RegisterInfoViewModel
    }

    companion object {

        /**
         * The shortest password that submit accepts, compared against the raw character count.
         */
        private const val MIN_PASSWORD_LENGTH = 8

        /**
         * The factory is built with null default arguments. Its create returns a
         * RegisterInfoViewModel whatever modelClass or key is requested, using an unchecked cast
         * to T.
         */
        fun provideFactory(
                assistedFactory: AssistedFactory,
                owner: SavedStateRegistryOwner,
                email: String,
                emailOptIn: Boolean
        ): ViewModelProvider.Factory =
                object : AbstractSavedStateViewModelFactory(owner, null) {
                    // The handle is supplied by AbstractSavedStateViewModelFactory from the
                    // owner's saved-state registry and is passed on with the captured email and
                    // emailOptIn.
                    override fun <T : ViewModel> create(
                            key: String,
                            modelClass: Class<T>,
                            handle: SavedStateHandle,
                    ): T = assistedFactory.create(handle, email, emailOptIn) as T
                }
    }
}
