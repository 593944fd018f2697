/*
 * Holds the sign-in form state for a screen and runs the sign-in request. Edits to the email or
 * password rebuild the Success state and recompute isFormValid. onSignInButtonClicked reads that
 * state, calls authHelper.signIn with the two texts and passes the result to handleResult.
 * uiStateFlow exposes the form state, while loadingStateFlow is a separate flag that turns true
 * once a sign-in attempt has returned.
 */
package com.evrolor.auth.ui.signin

import androidx.lifecycle.ViewModel
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.showLoading
import fp.UiStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import lx.w_2
import mo.AuthHelper
import yp.Trackable
import yp.TrackingHelper
import zo.SignInUiState

class SignInScreenViewModel(
    override val trackingHelper: TrackingHelper,
    private val authHelper: AuthHelper
) : ViewModel(), Trackable {

    /**
     * Starts as Success with two fresh w_2 values and an invalid form, so the update functions
     * take effect from the first edit.
     */
    private val uiState = UiStateFlow<SignInUiState>(
        MutableStateFlow(UiState.Success(SignInUiState(w_2(), w_2(), false)))
    )
    val uiStateFlow: StateFlow<UiState<SignInUiState>> = uiState.asStateFlow()


    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    // Form changes only apply while the state holds data.
    fun updateEmail(email: w_2) {
        uiState.update { state ->
            if (state is UiState.Success) {
                // The !! throws if a Success state carries null data.
                val data = state.data!!
                // Validity combines the new email with the stored password; a non-empty email and
                // an empty stored password still give false.
                val isFormValid = isFormValid(email.e().i(), data.password.e().i())
                UiState.Success(data.copy(email = email, isFormValid = isFormValid))
            } else {
                state
            }
        }
    }

    fun updatePassword(password: w_2) {
        uiState.update { state ->
            if (state is UiState.Success) {
                val data = state.data!!
                val isFormValid = isFormValid(data.email.e().i(), password = password.e().i())
                UiState.Success(data.copy(password = password, isFormValid = isFormValid))
            } else {
                state
            }
        }
    }

    private fun isFormValid(email: String, password: String): Boolean {
        // Only emptiness is checked, so "a" and "b" pass, and so does whitespace-only text such as
        // " ".
        return email.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Loading is shown before the checks, and the early returns call hideLoading, so an invalid
     * form turns the loading indicator off again.
     */
    fun onSignInButtonClicked(): Job = uiState.launch(this) {
        uiState.showLoading()
        // Without data there is nothing to submit, so loading is turned off and the job ends.
        val state = uiState.value.data ?: run {
            uiState.hideLoading()
            return@launch
        }
        if (!state.isFormValid) {
            uiState.hideLoading()
            return@launch
        }

        val email = state.email.e().i()
        val password = state.password.e().i()

        val result = authHelper.signIn(email, password)

        // Runs only after signIn has returned, so the result is handled before loading is hidden.
        handleResult(result)

        // Reached only on paths that called signIn; the early returns above leave this flag
        // unchanged.
        loadingState.value = true
        uiState.hideLoading()
    }

    fun clearError() {
        uiState.setError(null)
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    override val screenName: String
        get() = "Login"
    override val analyticsProperties: Map<String, Any>?
        get() = null

}
