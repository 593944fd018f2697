/*
 * Drives the password-recovery form. onEmailChanged stores each edit together with a validity
 * flag, and onContinueClicked sends a reset request for the stored email. Form data lives in a
 * UiState-wrapped flow. The outcome of the request, passed through handleResult, is published on a
 * separate nullable event flow.
 */
package com.evrolor.auth.ui.recover

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import auth.AuthHelper
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.showLoading
import event.ScreenEvent
import form.EmailFormState
import input.InputFieldState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import uistate.MutableUiState

internal class RecoverPasswordViewModel(
    private val authHelper: AuthHelper,
) : ViewModel() {

    private val mutableState =
        MutableUiState(MutableStateFlow(UiState.UiStateSuccess(EmailFormState(InputFieldState(), false))))
    val state = mutableState.asStateFlow()

    private val mutableEvent = MutableStateFlow<ScreenEvent?>(null)
    val event = mutableEvent.asStateFlow()

    private fun String.isValidEmail(): Boolean {
        return isNotBlank() && PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
    }

    fun resetState() {
        mutableState.setError(null)
    }

    /**
     * Returns the launched Job, so callers can wait on the request or cancel it.
     */
    fun onContinueClicked(): Job =
        mutableState.launch(this) {
            // Stops when the state holds no data or when the form fails its own isValid check.
            val state = mutableState.value.data ?: return@launch
            if (!state.isValid()) {
                return@launch
            }
            // Loading is shown only after the checks, so an early return leaves the form as it was.
            mutableState.showLoading()
            // The event is a StateFlow, so a result equal to the current value does not reach
            // collectors again.
            mutableEvent.value =
                handleResult(
                    authHelper
                        .sendPasswordReset(email = state.email.value.text)
                )
            mutableState.hideLoading()
        }

    fun onEmailChanged(email: InputFieldState) {
        // Only a UiStateSuccess is rewritten. Any other state is returned unchanged, so edits made
        // while it is another kind are dropped.
        mutableState.update { state ->
            (state as? UiState.UiStateSuccess)?.let { successState ->
                UiState.UiStateSuccess(
                    successState.data!!.copy(
                        email = email,
                        isEmailValid =
                        email.value.text.isValidEmail(),
                    ),
                )
            } ?: state
        }
    }
}
