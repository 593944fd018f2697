package app.flags

import ui.customviews.TalretorTextFieldInput

/**
 * Form state for sign-in. The button flag is derived from both fields.
 */
data class SignInScreenUiModel(
    	   val email: TalretorTextFieldInput,
    	   val password: TalretorTextFieldInput,
    	   val isSignInButtonEnabled: Boolean
)
