/*
 * Puts the sign-up options content into onboarding with horizontal padding. It passes its
 * callbacks through unchanged, except e-mail registration.
 */
package app.signup

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.VibratorHelper
import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import ui.signupoptions.SignUpOptionsContent

/**
 * The sign-up options of onboarding. E-mail registration is told whether the promotional
 * e-mails box was ticked.
 */
@Composable
fun SignUpOptionsScreen2(
    vibratorHelper: VibratorHelper,
    viewModel: SignUpScreenViewModel,
    onSignIn: () -> Unit,
    onRegisterEmail: (Boolean) -> Unit,
    onGoogleSignIn: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    // The promotional e-mails choice is read from the view model's state at the moment of the tap.
    // Missing data or check status counts as not ticked.
    SignUpOptionsContent(
        modifier = Modifier.padding(horizontal = 16.dp),
        viewModel = viewModel,
        vibratorHelper = vibratorHelper,
        onSignIn = onSignIn,
        onRegisterEmail = {
            onRegisterEmail(viewModel.stateFlow.value.data?.checksStatus?.promotionalEmails ?: false)
        },
        onGoogleSignIn = onGoogleSignIn,
        onOpenUrl = onOpenUrl,
    )
}
