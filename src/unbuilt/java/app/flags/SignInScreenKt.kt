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
import app.auth.ui.emailInput
import app.auth.ui.passwordInput
import app.resources5.StringIds
import app.theme2.ButtonSize
import com.evrolor.common.ui.state.StateLayout
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorTextFieldInput
import ui.customviews.TalretorToolbarWithBackButton

@Composable
fun SignInScreen(
    modifier: Modifier = Modifier,
    viewModel: ElementSelection = hiltViewModel(),
    onBack: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignedIn: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the UI does not update in the
    // background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    StateLayout(
        uiState = uiState,
        showProgress = false,
        cleanError = viewModel::cleanErrors,
        modifier = modifier,
    ) { uiModel ->
        SignInScreenContent(
            modifier = Modifier.padding(horizontal = 16.dp),
            uiModel = uiModel,
            onEmailChanged = viewModel::onEmailChanged,
            onPasswordChanged = viewModel::onPasswordChanged,
            onSignInClicked = viewModel::onSignInButtonClicked,
            onForgotPasswordClick = onForgotPasswordClick,
            onBack = onBack,
        )
    }
    // Sits outside StateLayout so navigation after sign-in happens whichever state the layout is
    // showing.
    SignedInEffect(viewModel = viewModel, onSignedIn = onSignedIn)

    // A constant key runs start() once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        viewModel.start()
    }
}

@Composable
private fun SignedInEffect(
    viewModel: ElementSelection,
    onSignedIn: () -> Unit,
) {
    val isSignedIn by viewModel.signedIn.collectAsStateWithLifecycle()
    // Keyed on isSignedIn, so the effect restarts only when the value changes; recompositions with
    // the same value never call onSignedIn again, and a false value does nothing.
    LaunchedEffect(isSignedIn) {
        if (isSignedIn) {
            onSignedIn()
        }
    }
}

@Composable
private fun SignInScreenContent(
    modifier: Modifier = Modifier,
    uiModel: SignInUiModel,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onEmailChanged: (TalretorTextFieldInput) -> Unit,
    onPasswordChanged: (TalretorTextFieldInput) -> Unit,
    onSignInClicked: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onBack: () -> Unit,
) {
    Column(modifier = modifier) {
        TalretorToolbarWithBackButton(
            title = stringResource(StringIds.main_sign_in),
            onIconClick = onBack,
        )
        Spacer(modifier = Modifier.height(16.dp))
        emailInput(
            modifier = Modifier.testTag("SignInScreenEmail"),
            emailInputState = uiModel.email(),
            onEmailChanged = onEmailChanged,
            focusState = focusRequester,
        )
        Spacer(modifier = Modifier.height(16.dp))
        passwordInput(
            modifier = Modifier.testTag("SignInScreenPassword"),
            passwordInput = uiModel.password(),
            onPasswordChanged = onPasswordChanged,
            imeAction = { onSignInClicked() },
        )
        Spacer(modifier = Modifier.height(16.dp))
        TalretorSecondaryButton(
            modifier = Modifier.testTag("SignInScreenForgotPasswordButton"),
            text = stringResource(StringIds.login_forgot_password),
            size = ButtonSize.SMALL,
            onClick = onForgotPasswordClick,
        )
        // Takes all the space left in the Column, pushing the sign-in button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        TalretorPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("SignInScreenContinueButton"),
            text = stringResource(StringIds.main_sign_in),
            size = ButtonSize.LARGE,
            isEnabled = uiModel.isContinueEnabled(),
            onClick = onSignInClicked,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
    // Put the cursor into the email field when the screen opens.
    LaunchedEffect(true) {
        focusRequester.requestFocus()
    }
}
