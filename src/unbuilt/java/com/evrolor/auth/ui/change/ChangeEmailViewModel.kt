/*
 * Holds the screen state for changing the account email, built once from the current profile when
 * the view model is created. Both the state and a nullable screen event are exposed only as
 * read-only flows, and nothing in this class writes to either after construction.
 */
package com.evrolor.auth.ui.change

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import auth.AuthHelper
import changeemail.ChangeEmailState
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.ui.state.UiState
import event.ScreenEvent
import form.EmailFormState
import input.InputFieldState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import res.R
import uistate.MutableUiState

internal class ChangeEmailViewModel(
    private val authHelper: AuthHelper,
    private val repository: ProfileRepo<OwnUserProfile>,
) : ViewModel() {

    /**
     * Falls back to an empty string when there is no current profile or no displayed email, so the
     * field starts empty.
     */
    private val displayedEmail = repository.getCurrentProfile()?.displayedEmail.orEmpty()
    /**
     * A non-empty newEmail switches the subtitle to the invalid-email warning, while a null or
     * empty one keeps the normal subtitle. The profile is read again here, separately from the
     * line above.
     */
    private val subtitleRes = if (repository.getCurrentProfile()?.newEmail.isNullOrEmpty()) {
        R.string.change_email_subtitle
    } else {
        R.string.settings_invalid_email_warning
    }

    private val mutableState =
        MutableUiState(
            MutableStateFlow(
                UiState.UiStateSuccess(
                    ChangeEmailState(
                        subtitle = subtitleRes,
                        emailFieldState = EmailFormState(
                            email = InputFieldState(
                                TextFieldValue(
                                    displayedEmail,
                                    TextRange(displayedEmail.length)
                                )
                            ),
                            isEmailValid = false
                        )
                    )
                )
            )
        )
    val state = mutableState.asStateFlow()

    /**
     * Null means no event is pending.
     */
    private val mutableEvent: MutableStateFlow<ScreenEvent?> = MutableStateFlow(null)
    val event = mutableEvent.asStateFlow()
}
