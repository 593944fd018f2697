/*
 * Builds the change-email screen's first UI state from the stored profile and exposes it, with an
 * alert slot, as read-only state flows.
 */
package app.email

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import app.auth.AuthHelper
import app.base.SafeStateFlow
import com.evrolor.common.ui.state.UiState
import app.gallery.UserProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.email2.ChangeEmailModel
import app.resources5.StringIds
import ui.customviews.TalretorTextFieldInput
import app.auth.input.InputEmailScreenUiModel

class ChangeEmailViewModel(
        private val authHelper: AuthHelper,
        private val repository: UserProfileRepository) : ViewModel()
{
    /**
     * Falls back to an empty field when there is no profile or no displayed email.
     */
    private val displayedEmail = repository.ownUserProfile?.displayedEmail ?: ""

    /**
     * A null or empty pending newEmail shows the subtitle, and any non-empty one shows the
     * warning.
     */
    val warningText: Int =
            if (repository.ownUserProfile?.newEmail.isNullOrEmpty()) StringIds.change_email_subtitle
            else StringIds.settings_invalid_email_warning

    private val emailState = SafeStateFlow(MutableStateFlow<UiState<ChangeEmailModel>>(UiState.Loaded(
            ChangeEmailModel(warningText, InputEmailScreenUiModel(
                    TalretorTextFieldInput(TextFieldValue(displayedEmail, TextRange(displayedEmail.length))), false)))))

    val emailStateFlow: StateFlow<UiState<ChangeEmailModel>> = emailState.asStateFlow()

    /**
     * null means no alert is shown.
     */
    private val alertMutableState = MutableStateFlow<Alert?>(null)
    val alertStateFlow: StateFlow<Alert?> = alertMutableState.asStateFlow()
}
