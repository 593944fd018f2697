/*
 * Shows the shared sign-up options inside a bottom sheet with a handle. The view model, the
 * vibrator helper and the four navigation callbacks pass straight through under
 * SignUpOptionsContent's own parameter names.
 */
package bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.VibratorHelper
import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import ui.customviews.HandleBottomSheet
import ui.signupoptions.SignUpOptionsContent

/** The sign-up options in a bottom sheet with a handle. */
@Composable
fun signUpBottomSheetScreen(
    vibratorHelper: VibratorHelper,
    viewModel: SignUpScreenViewModel,
    openSignIn: () -> Unit,
    openRegister: () -> Unit,
    signUpGoogle: () -> Unit,
    openUrl: (String) -> Unit,
) {
    HandleBottomSheet {
        // No header is passed, so the options start directly below the handle, inset 16dp on every
        // side.
        SignUpOptionsContent(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            viewModel = viewModel,
            vibratorHelper = vibratorHelper,
            onSignIn = openSignIn,
            onRegisterEmail = openRegister,
            onGoogleSignIn = signUpGoogle,
            onOpenUrl = openUrl,
        )
    }
}
