/*
 * Lays out an email entry screen as a column with a toolbar, a subtitle, an email field and a
 * continue button at the bottom. The only state it keeps is a FocusRequester. The email value and
 * the button's enabled state come from InputEmailScreenUiModel, and edits and clicks go back out
 * through the callbacks.
 */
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
import app.auth.ui.EmailInput
import app.theme2.ButtonSize
import app.theme2.talretorTypography
import customviews.TextFieldInput
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText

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

    // remember keeps the same FocusRequester across recompositions, so the effect below targets
    // the field that received it.
    val focusRequester: FocusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {

        AppToolbarWithBackButton(
            title = title,
            onBackButtonClick = onBack
        )

        Spacer(modifier = Modifier.height(16.dp))

        TalretorText(
            text = subtitle,
            style = talretorTypography.regularM
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The test tags here and on the button give UI tests stable handles.
        EmailInput(
            modifier = Modifier.testTag("InputEmailScreenEmail"),
            email = uiModel.email,
            onEmailChange = onEmailChange,
            focusRequester = focusRequester,
        )

        // The weighted spacer takes all leftover height, which pushes the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        TalretorPrimaryButton(
            modifier = Modifier.fillMaxWidth().testTag("InputEmailScreenContinueButton"),
            text = buttonText,
            enabled = uiModel.isContinueButtonEnabled,
            onClick = onContinueClick,
            size = ButtonSize.LARGE,
        )

        Spacer(modifier = Modifier.height(24.dp))

    }

    // Focus the email field once when the screen is first shown
    LaunchedEffect(key1 = true) {
        // This runs after composition, once the field is attached to focusRequester, and the
        // constant key stops it from repeating on recomposition.
        focusRequester.requestFocus()
    }

}
