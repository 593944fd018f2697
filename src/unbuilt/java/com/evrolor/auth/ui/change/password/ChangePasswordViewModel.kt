/*
 * Holds the form state for changing the password and reports itself to tracking under a fixed
 * screen name. The three password fields start empty and the next button starts disabled. State
 * and a nullable event are exposed only as read-only flows, and nothing in the class updates them
 * after construction.
 */
package com.evrolor.auth.ui.change.password

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import auth.AuthHelper
import changepassword.ChangePasswordState
import com.evrolor.common.ui.state.UiState
import event.ScreenEvent
import input.InputFieldState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tracking.Trackable
import tracking.TrackingHelper
import uistate.MutableUiState

internal class ChangePasswordViewModel(
    private val authHelper: AuthHelper,
    override val trackingHelper: TrackingHelper,
) : ViewModel(), Trackable {

    override val screenName: String = "ChangePassword"
    /**
     * A var, so it can be assigned after construction. It starts as null.
     */
    override var extras: Map<String, Any>? = null

    /**
     * Wrapped in UiStateSuccess from the start, with all three fields empty and enableNextButton
     * false.
     */
    private val mutableState =
        MutableUiState(
            MutableStateFlow(
                UiState.UiStateSuccess(
                    ChangePasswordState(
                        oldPasswordFieldState = InputFieldState(TextFieldValue("")),
                        newPasswordFieldState = InputFieldState(TextFieldValue("")),
                        confirmNewPasswordFieldState = InputFieldState(TextFieldValue("")),
                        enableNextButton = false
                    )
                )
            )
        )
    val state = mutableState.asStateFlow()

    /**
     * Null means no event yet.
     */
    private val mutableEvent: MutableStateFlow<ScreenEvent?> = MutableStateFlow(null)
    val event = mutableEvent.asStateFlow()
}
