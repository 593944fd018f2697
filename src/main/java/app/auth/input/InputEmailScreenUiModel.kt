/*
 * Holds the email field value and whether the continue button is enabled.
 */
package app.auth.input

import customviews.TextFieldInput

data class InputEmailScreenUiModel(
  val email: TextFieldInput,
  val isContinueButtonEnabled: Boolean
)
