/*
 * Pairs one field's text and selection with its optional password validation error.
 */
package app.auth2

import androidx.compose.ui.text.input.TextFieldValue

data class RegisterInfoTextFieldState(
    val input: TextFieldValue = TextFieldValue(),
    val validationError: PasswordValidationError? = null
)
