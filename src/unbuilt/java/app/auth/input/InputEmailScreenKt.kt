package app.auth.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth.ui.SignUpComponents
import app.theme2.ButtonSize
import app.theme2.AppTypography2
import ui.customviews.PrimaryButton
import ui.customviews.TextFieldInput
import ui.customviews.ToolbarWithBackButton
import ui.customviews.textWithStyle

/**
 * Stateless email entry screen: the caller owns the email value and the Continue enabled flag and
 * receives every edit and click through the callbacks.
 */
@Composable
fun InputEmailScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    buttonText: String,
    uiModel: InputEmailScreenUiModel,
    onEmailChange: (TextFieldInput) -> Unit,
    onBack: () -> Unit,
    onContinueClick: () -> Unit,
    ) {

    // Remembered so the same requester survives recomposition; it is attached to the email field
    // and driven by the effect below.
    val focusRequester: FocusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {

        ToolbarWithBackButton(
            title = title,
            onBack = onBack
        )

        Spacer(modifier = Modifier.height(16.dp))

        textWithStyle(
            text = subtitle,
            typography = AppTypography2().subtitleNormal
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The test tag is the hook UI tests use to find this field, so renaming it breaks them.
        SignUpComponents.emailInput(
            modifier = Modifier.testTag("InputEmailScreenEmail"),
            input = uiModel.email,
            onValueChange = onEmailChange,
            focusState = focusRequester,
        )

        // Weight fills the leftover height so the Continue button sits at the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            modifier = Modifier.fillMaxWidth().testTag("InputEmailScreenContinueButton"),
            buttonText = buttonText,
            isEnabled = uiModel.isContinueButtonEnabled,
            onClick = onContinueClick,
            buttonSizeWanted = ButtonSize.LARGE,
        )

        Spacer(modifier = Modifier.height(24.dp))

    }

    // Focus the email field once when the screen is first shown
    LaunchedEffect(key1 = true) {
        // Runs once per entry into composition because the key never changes; the requester is
        // attached during this composition, before the effect runs.
        focusRequester.requestFocus()
    }

}
