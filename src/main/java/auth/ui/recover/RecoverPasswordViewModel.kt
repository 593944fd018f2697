/*
 * Holds the email form state and sends the password-reset request. The state starts Loaded with an
 * empty input and a disabled button. onEmailChanged stores each edit and enables the button only
 * when the text passes the email check. onContinueClicked, when enabled, sets loading, calls
 * AuthHelper, publishes the result on response, then sets loaded.
 */
package auth.ui.recover

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import app.auth.AuthHelper
import app.auth.input.InputEmailScreenUiModel
import app.base.SafeStateFlow
import com.evrolor.common.network.responses.StatusResponse
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoaded
import com.evrolor.common.ui.state.setLoading
import customviews.TextFieldInput
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RecoverPasswordViewModel @Inject constructor(
	private val authHelper: AuthHelper
) : ViewModel() {
	/**
	 * Starts as Loaded rather than Loading, so the form can be edited at once.
	 */
	private val mutableUiState = SafeStateFlow(MutableStateFlow<UiState<InputEmailScreenUiModel>>(UiState.Loaded(InputEmailScreenUiModel(TextFieldInput(), false))))
	val uiState = mutableUiState.asStateFlow()

	private val mutableResponse = MutableStateFlow<StatusResponse?>(null)
	val response = mutableResponse.asStateFlow()

	private fun isValidEmail(email: String): Boolean {
		return email.isNotBlank() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
	}

	fun cleanErrors() {
		mutableUiState.setError(null)
	}

	fun onContinueClicked() = mutableUiState.launchInScope {
		// Reads the state when the coroutine runs. If it holds no data or the button is disabled,
		// no request is sent.
		val inputEmailScreenUiModel = mutableUiState.value.data ?: return@launchInScope
		if (!inputEmailScreenUiModel.isContinueButtonEnabled) return@launchInScope
		mutableUiState.setLoading()
		val response = authHelper.requestPasswordReset(inputEmailScreenUiModel.email.value.text).map()
		// The response is published before the state returns to loaded.
		mutableResponse.value = response
		mutableUiState.setLoaded()
	}

	fun onEmailChanged(email: TextFieldInput) {
		mutableUiState.update {
			// In any state other than Loaded, the edit is ignored and the state is returned
			// unchanged.
			if (it is UiState.Loaded) {
				val inputEmailScreenUiModel = it.data
				// The button flag is recomputed from each new text, so editing a valid address
				// into an invalid one disables the button again.
				UiState.Loaded(data = inputEmailScreenUiModel.copy(email = email, isContinueButtonEnabled = isValidEmail(email.value.text)))
			} else {
				it
			}
		}
	}
}
