/*
 * Drives the email step of registration. onEmailChanged keeps the typed email and its format check
 * in the form state, and onContinueClicked asks the auth API to validate that email. The response,
 * mapped by handleResult, goes to an EmailValidationState event flow that clearError resets to
 * null. Form edits, loading and errors share one wrapped state flow, and the view model reports
 * itself to tracking as "Register".
 */
package com.evrolor.auth.ui.register

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import api.AuthApi
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.showLoading
import form.EmailFormState
import input.InputFieldState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import request.ValidateEmailRequest
import tracking.Trackable
import tracking.TrackingHelper
import uistate.MutableUiState
import validation.EmailValidationState

internal class RegisterEmailViewModel(
    override val trackingHelper: TrackingHelper,
    private val iAuthAPI: AuthApi,
) : ViewModel(), Trackable {

    override val screenName = "Register"
    override var extras: Map<String, Any>? = null

    private val mutableState =
        MutableUiState(MutableStateFlow(UiState.UiStateSuccess(EmailFormState(InputFieldState(), false))))
    val state = mutableState.asStateFlow()

    private val mutableEvent = MutableStateFlow<EmailValidationState?>(null)
    val event = mutableEvent.asStateFlow()

    private fun String.isValidEmail(): Boolean {
        return isNotBlank() && PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
    }

    fun resetState() {
        mutableState.setError(null)
    }

    /**
     * Reads a snapshot of the form data when the coroutine starts. Null data or an invalid form
     * ends it with no loading shown.
     */
    fun onContinueClicked(): Job =
        mutableState.launch(this) {
            val state = mutableState.value.data ?: return@launch
            if (!state.isValid()) {
                return@launch
            }
            // Loading is shown only after the checks, so an early return leaves the form as it was.
            mutableState.showLoading()
            // On a MutableStateFlow, emit sets the value without suspending. A result equal to the
            // current one is not delivered again.
            mutableEvent.emit(handleResult(iAuthAPI.validateEmail(ValidateEmailRequest(state.email.value.text))))
            mutableState.hideLoading()
        }

    fun onEmailChanged(email: InputFieldState) {
        // Rebuilds the success data with the new email and its validity, and leaves any
        // non-success state as it is.
        mutableState.update { state ->
            (state as? UiState.UiStateSuccess)?.let { successState ->
                UiState.UiStateSuccess(
                    successState.data!!.copy(email = email, isEmailValid = email.value.text.isValidEmail())
                )
            } ?: state
        }
    }

    /**
     * Because StateFlow skips equal values, resetting to null also lets the same validation result
     * be delivered again later.
     */
    fun clearError() {
        mutableEvent.value = null
    }
}
