package ui.signupoptions

import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel

// Embedded reusable callback that cleans model's errors
internal class SignUpCleanErrorsRef(private val viewModel: SignUpScreenViewModel) : () -> Unit {

    /**
     * Forwards every invocation to the view model, so callers can pass this object wherever a
     * no-argument callback is expected.
     */
    override fun invoke() {
        viewModel.cleanErrors()
    }
}
