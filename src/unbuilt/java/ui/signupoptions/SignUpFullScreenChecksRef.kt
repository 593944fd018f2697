package ui.signupoptions

import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel

// Embedded reusable callback that updates checks status
internal class SignUpFullScreenChecksRef(
    private val viewModel: SignUpScreenViewModel
) : (SignUpChecksStatus) -> Unit {

    /**
     * Passes each new checks status straight to the view model; no filtering or deduplication
     * happens here.
     */
    override fun invoke(p1: SignUpChecksStatus) {
        viewModel.onChecksStatusChange(p1)
    }
}
