/*
 * Immutable form state for the sign-in screen.
 */
package app.flags

import customviews.TextFieldInput

data class SignInScreenUiModel(
    	   val email: TextFieldInput,
    	   val password: TextFieldInput,
    	   val isSignInButtonEnabled: Boolean
)
