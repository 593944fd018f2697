/*
 * Immutable screen state: name and password fields, an optional photo, and the Continue button
 * flag.
 */
package app.auth2

import android.net.Uri

data class RegisterInfoScreenUiModel(
    val firstName: RegisterInfoTextFieldState,
    val lastName: RegisterInfoTextFieldState,
    val password: RegisterInfoTextFieldState,
    val photoUri: Uri? = null,
    val isContinueButtonEnabled: Boolean
)
