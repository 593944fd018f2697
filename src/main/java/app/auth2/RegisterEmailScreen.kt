/*
 * Shows the sign-up email step. The view model's ui state drives a state layout that renders the
 * shared email input screen, and edits and continue taps go back to the view model. A separate
 * pending-email flow decides whether to show an alert or pass the email to the caller. Dismissing
 * either alert clears the pending email, so the next attempt is checked fresh.
 */
package app.auth2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.Trackable
import app.auth.input.InputEmailScreen
import app.auth.input.InputEmailScreenUiModel
import app.resources5.StringIds
import app.ui.AlertUtil
import com.evrolor.common.ui.state.StateLayout

@Composable
fun RegisterEmailScreen(
    modifier: Modifier = Modifier,
    viewModel: RegisterViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onEmailValidated: (email: String) -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Retry resets the ui state, and the loading view is empty, so nothing is drawn while loading.
    StateLayout(
        state = uiState,
        modifier = modifier,
        onRetry = viewModel::resetUiState,
        loadingView = {},
    ) { data ->
        val uiModel = data as InputEmailScreenUiModel

        InputEmailScreen(
            title = stringResource(StringIds.main_sign_up),
            subtitle = stringResource(StringIds.signup_email_enter_email),
            buttonText = stringResource(StringIds.button_next),
            onBack = onBack,
            onContinueClick = { viewModel.validateEmailAndProceed() },
            uiModel = uiModel,
            onEmailChange = viewModel::updateEmail,
        )

        // The email passed on is read from the ui model at the moment validation succeeds.
        ValidateEmailEffect(viewModel, onValidated = { onEmailValidated(uiModel.email.value.text) })
    }

    // The constant key makes tracking run once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        Trackable.TrackableHelper.track(viewModel)
    }
}

@Composable
private fun ValidateEmailEffect(viewModel: RegisterViewModel, onValidated: () -> Unit) {
    val validationResult by viewModel.pendingEmailFlow.collectAsStateWithLifecycle()

    validationResult?.let {
        // Invalidity is checked before the taken flag, so an email that is both invalid and marked
        // taken shows only the invalid alert. A null result shows nothing.
        when {
            !it.isValid() ->
                AlertUtil.ShowAlert(
                    stringResource(StringIds.signup_email_invalid),
                    positive = AlertUtil.Button(StringIds.main_error_try_again),
                    onDismiss = viewModel::clearPendingEmail
                )

            it.hasBeenTaken ->
                AlertUtil.ShowAlert(
                    stringResource(StringIds.signup_email_taken),
                    positive = AlertUtil.Button(StringIds.main_error_try_again),
                    onDismiss = viewModel::clearPendingEmail
                )

            else -> onValidated()
        }
    }
}
