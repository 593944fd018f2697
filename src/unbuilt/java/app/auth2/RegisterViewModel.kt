package app.auth2

import analytics.EventTracker
import analytics.Trackable
import app.auth.input.InputEmailScreenUiModel
import app.base.SafeStateFlow
import app.ticket.TicketState
import androidx.lifecycle.ViewModel
import auth.EmailRequest
import auth.api.AuthApi
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.clearLoading
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.updateUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.customviews.TalretorTextFieldInput
import util.EmailValidator

class RegisterViewModel (
    trackingHelper: EventTracker,
    private val authApi: AuthApi,
) : ViewModel(), Trackable {

    private var properties: Map<String, Any>? = null
    private val trackingHelper = trackingHelper

    /**
     * Starts Loaded with an empty email and a disabled continue button, so the screen renders
     * immediately and updateEmail has a model to copy.
     */
    private val mutableUiState = SafeStateFlow(
        MutableStateFlow<UiState<InputEmailScreenUiModel>>(
            UiState.Loaded(
                InputEmailScreenUiModel(
                    email = TalretorTextFieldInput(),
                    isContinueButtonEnabled = false
                )
            )
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Holds the validation result until the screen consumes it; null means nothing pending.
     */
    private val pendingEmail = MutableStateFlow<TicketState?>(null)
    val pendingEmailFlow = pendingEmail.asStateFlow()

    private fun matchesEmailPattern(email: String): Boolean {
        // Helper to check if email matches the pattern
        return email.isNotBlank() && EmailValidator.EMAIL_PATTERN.matcher(email).matches()
    }

    fun resetUiState() {
        mutableUiState.resetState(null)
    }

    /**
     * Sets loading before reading the model, so an early return below leaves the loading flag set.
     */
    fun validateEmailAndProceed() =
        mutableUiState.launchInScope(this) {
            mutableUiState.setLoading()
            val uiModel = mutableUiState.value.data
                ?: return@launchInScope
            // Guards against submitting an email that failed the pattern check, even if the call
            // comes from elsewhere than the button.
            if (!uiModel.isContinueButtonEnabled) return@launchInScope

            val result = authApi.validateEmail(EmailRequest(uiModel.email.value.text))
                .bind<TicketState>()

            // Emitted before loading is cleared, so observers see the result while the screen
            // still shows loading.
            pendingEmail.emit(result)

            mutableUiState.clearLoading()
        }

    /**
     * The button state is recomputed from the text on every edit, so it never lags behind the
     * field.
     */
    fun updateEmail(email: TalretorTextFieldInput) {
        mutableUiState.updateUiState<InputEmailScreenUiModel> { uiModel ->
            uiModel.copy(email = email, isContinueButtonEnabled = matchesEmailPattern(email.value.text))
        }
    }

    /**
     * Call after handling the result so the same ticket is not acted on twice.
     */
    fun clearPendingEmail() {
        pendingEmail.value = null
    }

    override fun getProperties(): Map<String, Any>? {
        return properties
    }

    override fun getEventName(): String {
        return "Register"
    }

    override fun getTracker(): EventTracker {
        return trackingHelper
    }


}
