/*
 * Builds the sign-in screen. SignInScreen collects the view model's uiState and passes each model
 * from StateLayout to SignInScreenContent, whose fields and buttons send edits and taps back to
 * the view model. A separate effect watches the view model's isLoading flow and calls onSignedIn
 * when it turns true. A one-time effect hands the view model to Trackable's helper. Back,
 * forgot-password and signed-in navigation are left to the caller through lambdas.
 */
package app.flags

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.Trackable
import app.auth.ui.EmailInput
import app.auth.ui.PasswordInput
import app.resources5.StringIds
import app.theme2.ButtonSize
import com.evrolor.common.ui.state.StateLayout
import ui.customviews.TalretorPrimaryButton
import customviews.TextFieldInput
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorSecondaryButton

@Composable
fun SignInScreen(
    modifier: Modifier = Modifier,
    viewModel: SignInViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignedIn: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // updates that arrive in the background are only seen once the screen resumes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Retry is wired to resetForm. The content lambda casts its model to SignInScreenUiModel, so
    // any other model type reaching it throws ClassCastException.
    StateLayout(
        state = uiState,
        onRetry = viewModel::resetForm,
        modifier = modifier,
        loadingView = {},
    ) { uiModel ->
        SignInScreenContent(
            modifier = Modifier.padding(horizontal = 16.dp),
            uiModel = uiModel as SignInScreenUiModel,
            onEmailChanged = viewModel::updateEmail,
            onPasswordChanged = viewModel::updatePassword,
            onSignInClicked = { viewModel.signIn() },
            onForgotPasswordClick = onForgotPasswordClick,
            onBack = onBack,
        )
    }
    SignedInEffect(viewModel = viewModel, onSignedIn = onSignedIn)

    // Keyed on a constant, so it runs once when SignInScreen enters composition, and again only if
    // the screen leaves and re-enters.
    LaunchedEffect(true) {
        Trackable.TrackableHelper.track(viewModel)
    }
}

@Composable
private fun SignedInEffect(
    viewModel: SignInViewModel,
    onSignedIn: () -> Unit,
) {
    // The local is named isSignedIn but holds the view model's isLoading value. Keying
    // LaunchedEffect on it restarts the block on every change, so onSignedIn runs each time the
    // value becomes true, and a false value does nothing.
    val isSignedIn by viewModel.isLoading.collectAsStateWithLifecycle()
    LaunchedEffect(isSignedIn) {
        if (isSignedIn) {
            onSignedIn()
        }
    }
}

/**
 * Everything shown comes from uiModel and every change goes out through callbacks. The default
 * FocusRequester is remembered, so it survives recomposition and is shared by EmailInput and the
 * focus effect below.
 */
@Composable
private fun SignInScreenContent(
    modifier: Modifier = Modifier,
    uiModel: SignInScreenUiModel,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onEmailChanged: (TextFieldInput) -> Unit,
    onPasswordChanged: (TextFieldInput) -> Unit,
    onSignInClicked: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onBack: () -> Unit,
) {
    Column(modifier = modifier) {
        AppToolbarWithBackButton(
            title = stringResource(StringIds.main_sign_in),
            onBackButtonClick = onBack,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The test tags give UI tests stable handles for each control.
        EmailInput(
            modifier = Modifier.testTag("SignInScreenEmail"),
            email = uiModel.email,
            onEmailChange = onEmailChanged,
            focusRequester = focusRequester,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The onSubmit lambda calls the sign-in callback directly and does not check
        // isSignInButtonEnabled.
        PasswordInput(
            modifier = Modifier.testTag("SignInScreenPassword"),
            password = uiModel.password,
            onPasswordChange = onPasswordChanged,
            onSubmit = { onSignInClicked() },
        )
        Spacer(modifier = Modifier.height(16.dp))
        TalretorSecondaryButton(
            modifier = Modifier.testTag("SignInScreenForgotPasswordButton"),
            text = stringResource(StringIds.login_forgot_password),
            size = ButtonSize.SMALL,
            onClick = onForgotPasswordClick,
        )
        // weight(1f) takes the Column's leftover height, pushing the sign-in button toward the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        TalretorPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("SignInScreenContinueButton"),
            text = stringResource(StringIds.main_sign_in),
            size = ButtonSize.LARGE,
            enabled = uiModel.isSignInButtonEnabled,
            onClick = onSignInClicked,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
    // Put the cursor into the email field when the screen opens.
    LaunchedEffect(true) {
        // requestFocus only works once the requester is attached to a focusable node, which is why
        // it is called from an effect that runs after composition rather than during it.
        focusRequester.requestFocus()
    }
}
