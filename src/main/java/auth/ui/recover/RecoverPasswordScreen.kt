/*
 * Shows the password-recovery email form from the view model's UI state, and shows an alert once a
 * reset response arrives. StateLayout draws the form. Its retry action clears errors through the
 * view model. Email edits and the continue tap go back to the view model. RecoveredPasswordEffect
 * watches the separate response flow, and the alert's OK button calls onRecoveredPassword.
 */
package auth.ui.recover

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.input.InputEmailScreen
import app.auth.input.InputEmailScreenUiModel
import app.resources5.StringIds
import app.ui.AlertUtil
import com.evrolor.common.ui.state.StateLayout

@Composable
fun RecoverPasswordScreen(
    modifier: Modifier = Modifier,
    viewModel: RecoverPasswordViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onRecoveredPassword: () -> Unit
) {
    // The cast holds because the view model's state is declared as
    // UiState<InputEmailScreenUiModel>.
    StateLayout(
        state = viewModel.uiState.collectAsStateWithLifecycle().value,
        modifier = modifier,
        onRetry = viewModel::cleanErrors,
        content = { uiModel ->
            InputEmailScreen(
                title = stringResource(StringIds.recover_password_title),
                subtitle = stringResource(StringIds.recover_password_enter_email),
                buttonText = stringResource(StringIds.login_recover_password),
                uiModel = uiModel as InputEmailScreenUiModel,
                onEmailChange = viewModel::onEmailChanged,
                onBack = onBack,
                onContinueClick = { viewModel.onContinueClicked() }
            )
        }
    )
    // Composed alongside StateLayout rather than inside it, so the alert depends only on the
    // response flow and not on whether the form state is loaded, loading or in error.
    RecoveredPasswordEffect(viewModel, onRecoveredPassword)
}

@Composable
fun RecoveredPasswordEffect(
    viewModel: RecoverPasswordViewModel,
    onRecoveredPassword: () -> Unit
) {
    viewModel.response.collectAsStateWithLifecycle().let {
        // The alert stays composed for as long as the response flow holds a non-null value, and it
        // uses that response's status as its message.
        it.value?.let {
            AlertUtil.ShowAlert(
                message = it.status,
                positive = AlertUtil.Button(
                    StringIds.main_ok,
                    onRecoveredPassword
                )
            )
        }
    }
}
