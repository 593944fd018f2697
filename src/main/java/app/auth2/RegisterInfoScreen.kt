/*
 * Renders the sign-up details step of registration and wires its inputs to RegisterInfoViewModel.
 * RegisterInfoScreen collects the view model's state, passes it through StateLayout, and hands the
 * data to a stateless content composable. That composable's callbacks forward name and password
 * edits, photo picks and submission back to the view model. A separate effect watches the view
 * model's loading flow and calls onRegistered when it turns true. Small composable extensions turn
 * each field state into a text input with a localized error message.
 */
package app.auth2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.auth.ui.register.RegisterInfoViewModel
import analytics.Trackable
import com.evrolor.common.ui.state.StateLayout
import ui.customviews.TalretorPrimaryButton
import customviews.TextFieldInput as TalretorTextFieldInput
import ui.customviews.AppToolbarWithBackButton
import textfield.TextInputField
import picker.route.ImageUriContract
import app.resources5.StringIds
import app.auth.ui.PasswordInput
import app.auth.ui.ProfileImage
import app.theme2.ButtonSize

@Composable
internal fun RegisterInfoScreen(
    modifier: Modifier = Modifier,
    viewModel: RegisterInfoViewModel,
    onBack: () -> Unit,
    onRegistered: () -> Unit,
) {
    // Collection pauses while the lifecycle is below started, so state changes made in the
    // background are only composed once the screen is visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // A null uri, as when the picker closes without a choice, is ignored, so the photo set earlier
    // stays.
    val imagePicker = rememberLauncherForActivityResult(contract = ImageUriContract()) { uri ->
        uri?.let(viewModel::setPhotoUri)
    }

    // Retrying clears the error in the view model, and the empty loadingView means nothing is
    // drawn while loading.
    StateLayout(
        state = state,
        modifier = modifier,
        onRetry = viewModel::clearError,
        loadingView = {},
    ) { data ->
        RegisterInfoScreenContent(
            uiModel = data as RegisterInfoScreenUiModel,
            onPhotoClick = { imagePicker.launch(Unit) },
            onFirstNameChanged = viewModel::setFirstName,
            onLastNameChanged = viewModel::setLastName,
            onPasswordChanged = viewModel::setPassword,
            onBack = onBack,
            onContinue = { viewModel.submit() },
        )

        // Composed inside the content lambda, so this effect only exists while StateLayout
        // composes its content.
        RegisteredEffect(
            viewModel = viewModel,
            onRegistered = onRegistered,
        )
    }

    // The constant key makes tracking run once when the screen enters composition, not again on
    // each recomposition.
    LaunchedEffect(true) {
        Trackable.TrackableHelper.track(viewModel)
    }
}

@Composable
private fun RegisterInfoScreenContent(
    modifier: Modifier = Modifier,
    uiModel: RegisterInfoScreenUiModel,
    onPhotoClick: () -> Unit,
    onFirstNameChanged: (TalretorTextFieldInput) -> Unit,
    onLastNameChanged: (TalretorTextFieldInput) -> Unit,
    onPasswordChanged: (TalretorTextFieldInput) -> Unit,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AppToolbarWithBackButton(
            title = stringResource(StringIds.main_sign_up),
            onBackButtonClick = onBack,
        )

        Spacer(modifier = Modifier.height(16.dp))

        ProfileImage(
            modifier = Modifier
                .size(80.dp)
                .align(Alignment.CenterHorizontally)
                .testTag("RegisterInfoProfileImage"),
            uri = uiModel.photoUri,
            onPhotoClick = onPhotoClick,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The Next key moves focus on to the last name and then the password. Edits that would
        // make the text longer than 30 characters are dropped, so the field keeps its last value.
        // For example, a 31st typed character never reaches the view model, while a paste that
        // leaves 12 characters passes.
        TextInputField(
            modifier = Modifier.testTag("RegisterInfoScreenFirstName"),
            label = stringResource(StringIds.main_first_name),
            input = uiModel.firstName.toInput(),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            onValueChange = { if (it.value.text.length <= 30) onFirstNameChanged(it) },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Same 30-character cap as the first name; the password field below has no cap in this
        // screen.
        TextInputField(
            modifier = Modifier.testTag("RegisterInfoScreenLastName"),
            label = stringResource(StringIds.main_last_name),
            input = uiModel.lastName.toInput(),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            onValueChange = { if (it.value.text.length <= 30) onLastNameChanged(it) },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The keyboard submit action calls onContinue directly, without the
        // isContinueButtonEnabled check that gates the button.
        PasswordInput(
            modifier = Modifier.testTag("RegisterInfoPassword"),
            password = uiModel.password.toInput(),
            onSubmit = { onContinue() },
            onPasswordChange = onPasswordChanged,
        )

        // Takes the leftover vertical space, which pushes the button to the bottom when the Column
        // has a bounded height.
        Spacer(modifier = Modifier.weight(1f))

        TalretorPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("RegisterInfoScreenContinueButton"),
            text = stringResource(StringIds.main_sign_up),
            size = ButtonSize.LARGE,
            enabled = uiModel.isContinueButtonEnabled,
            onClick = onContinue,
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Calls onRegistered each time the view model's loading value becomes true. The LaunchedEffect
 * restarts on every change of that value and does nothing while it is false.
 */
@Composable
private fun RegisteredEffect(
    viewModel: RegisterInfoViewModel,
    onRegistered: () -> Unit,
) {
    val isRegistered by viewModel.loading.collectAsStateWithLifecycle()
    LaunchedEffect(isRegistered) {
        if (isRegistered) {
            onRegistered()
        }
    }
}

@Composable
private fun RegisterInfoTextFieldState.toInput(): TalretorTextFieldInput {
    return TalretorTextFieldInput(
        value = input,
        error = validationError?.string(),
    )
}

@Composable
private fun PasswordValidationError.string(): String {
    // This when returns a value and has no else branch, so each new PasswordValidationError value
    // needs its own branch here before the code compiles.
    return when (this) {
        // The minimum password length is passed as a string argument to the message.
        PasswordValidationError.PASSWORD_TOO_SHORT -> {
            stringResource(
                StringIds.signup_error_too_short,
                "8",
            )
        }
    }
}
