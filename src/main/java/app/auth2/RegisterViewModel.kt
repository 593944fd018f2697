/*
 * Drives the email step of registration. Each edit updates a loaded screen model whose Continue
 * flag follows an email pattern check, and continuing sends the email to the account API. The
 * result goes out separately through pendingEmailFlow, which callers read and then reset with
 * clearPendingEmail. The view model reports itself to analytics under the fixed register screen
 * name.
 */
package app.auth2

import analytics.EventTracker
import analytics.Trackable
import app.auth.input.InputEmailScreenUiModel
import app.base.SafeStateFlow
import app.ticket.TicketState
import androidx.lifecycle.ViewModel
import app.account.AccountApi
import com.evrolor.auth.AuthConst
import com.evrolor.auth.network.requests.EmailRequest
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.clearLoading
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.setLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.core.util.PatternsCompat
import customviews.TextFieldInput
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RegisterViewModel @Inject constructor(
    trackingHelper: EventTracker,
    private val authApi: AccountApi,
) : ViewModel(), Trackable {

    private var properties: Map<String, Any>? = null
    /**
     * Keeps the constructor-injected tracker so getTracker can return it.
     */
    private val trackingHelper = trackingHelper

    /**
     * Starts already Loaded with an empty email and Continue disabled, so updateEmail can edit it
     * straight away.
     */
    private val mutableUiState = SafeStateFlow(
        MutableStateFlow<UiState<InputEmailScreenUiModel>>(
            UiState.Loaded(
                InputEmailScreenUiModel(
                    email = TextFieldInput(),
                    isContinueButtonEnabled = false
                )
            )
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Holds the latest validation result; null means nothing is waiting to be handled.
     */
    private val pendingEmail = MutableStateFlow<TicketState?>(null)
    val pendingEmailFlow = pendingEmail.asStateFlow()

    private fun matchesEmailPattern(email: String): Boolean {
        // Helper to check if email matches the pattern
        return email.isNotBlank() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun resetUiState() {
        mutableUiState.resetState(null)
    }

    /**
     * Sets loading only after the checks below, so an early return leaves the state as it was.
     */
    fun validateEmailAndProceed() =
        mutableUiState.launchInScope {
            val uiModel = mutableUiState.value.data
                ?: return@launchInScope
            if (!uiModel.isContinueButtonEnabled) return@launchInScope
            mutableUiState.setLoading()

            // Sends the text as typed, then maps the response into the TicketState that
            // pendingEmail carries.
            val result = authApi.validateEmail(EmailRequest(uiModel.email.value.text))
                .map()

            pendingEmail.emit(result)

            mutableUiState.clearLoading()
        }

    fun updateEmail(email: TextFieldInput) {
        // Only a Loaded state is edited; any other state is returned unchanged, so an edit made
        // then is dropped. Continue is recomputed on every edit.
        mutableUiState.update { state ->
            (state as? UiState.Loaded)?.let { UiState.Loaded(it.data.copy(email = email, isContinueButtonEnabled = matchesEmailPattern(email.value.text))) } ?: state
        }
    }

    fun clearPendingEmail() {
        // Resetting to null stops pendingEmailFlow from reporting the last result until the next
        // validation.
        pendingEmail.value = null
    }

    override fun getProperties(): Map<String, Any>? {
        return properties
    }

    override fun getEventName(): String {
        return AuthConst.ANALYTICS_VALUE_SCREEN_REGISTER
    }

    override fun getTracker(): EventTracker {
        return trackingHelper
    }


}
