package ui.signupoptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources5.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.VibratorHelper
import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import com.evrolor.common.ui.state.StateLayout
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * The sign-up options shared by the full screen, the bottom sheet and onboarding: sign up with
 * e-mail or Google, the legal checks where the country asks for them (terms required,
 * promotional e-mails and push optional), and sign in for an existing account. E-mail and Google
 * go through [SignUpScreenViewModel.runOrMarkPending], so they wait for the terms when those are
 * shown; an unticked terms box is highlighted and the device vibrates.
 */
@Composable
internal fun SignUpOptionsContent(
    modifier: Modifier = Modifier,
    viewModel: SignUpScreenViewModel,
    vibratorHelper: VibratorHelper,
    header: @Composable ColumnScope.() -> Unit = {},
    onSignIn: () -> Unit,
    onRegisterEmail: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    StateLayout(state = state, modifier = modifier, onRetry = viewModel::disposeState) { data ->
        val uiModel = data as SignUpScreenUiModel
        Column(modifier = Modifier.fillMaxWidth().testTag("SignUpOptionsScreenContent")) {
            header()
            TalretorPrimaryButton(
                modifier = Modifier.fillMaxWidth().testTag("SignUpOptionsScreenEmailButton"),
                text = stringResource(StringIds.login_signup_with_email),
                size = ButtonSize.LARGE,
                onClick = { viewModel.runOrMarkPending(onRegisterEmail) },
            )
            Spacer(modifier = Modifier.height(8.dp))
            TalretorSecondaryButton(
                modifier = Modifier.fillMaxWidth().testTag("SignUpOptionsScreenGoogleButton"),
                text = stringResource(com.google.android.gms.base.R.string.common_signin_button_text_long),
                size = ButtonSize.LARGE,
                onClick = { viewModel.runOrMarkPending(onGoogleSignIn) },
            )
            if (uiModel.showCheckboxes) {
                Spacer(modifier = Modifier.height(16.dp))
                val checks = uiModel.checksStatus
                SignUpCheck(
                    modifier = Modifier.testTag("SignUpOptionsScreenTermsConditionsCheck"),
                    checked = checks.termsAndConditions,
                    text = stringResource(StringIds.login_terms_of_service),
                    isError = uiModel.highlightError,
                    onCheckedChange = { viewModel.updateChecks(checks.copy(it, checks.promotionalEmails, checks.pushNotifications)) },
                )
                Row {
                    TalretorTextButton(
                        text = stringResource(StringIds.main_terms_of_service),
                        onClick = { onOpenUrl(TERMS_URL) },
                    )
                    TalretorTextButton(
                        text = stringResource(StringIds.main_privacy_policy),
                        onClick = { onOpenUrl(PRIVACY_URL) },
                    )
                }
                SignUpCheck(
                    checked = checks.promotionalEmails,
                    text = stringResource(StringIds.login_offers_check),
                    onCheckedChange = { viewModel.updateChecks(checks.copy(checks.termsAndConditions, it, checks.pushNotifications)) },
                )
                SignUpCheck(
                    checked = checks.pushNotifications,
                    text = stringResource(StringIds.login_push_check),
                    onCheckedChange = { viewModel.updateChecks(checks.copy(checks.termsAndConditions, checks.promotionalEmails, it)) },
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            TalretorTextButton(
                modifier = Modifier.fillMaxWidth().testTag("SignUpOptionsScreenSignInButton"),
                text = stringResource(StringIds.login_have_an_account),
                onClick = onSignIn,
            )
        }
        // Keyed on the flag: the device vibrates once each time the error highlight appears.
        LaunchedEffect(uiModel.highlightError) {
            if (uiModel.highlightError) vibratorHelper.vibrateWaveform()
        }
    }
    // Once per entry into composition.
    LaunchedEffect(true) {
        viewModel.onViewCreated()
    }
}

/** A check box with its label; the whole row toggles it. */
@Composable
private fun SignUpCheck(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    isError: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = talretorColors.accent.main,
                uncheckedColor = if (isError) talretorColors.error else talretorColors.onSurface,
                checkmarkColor = talretorColors.accent.onMain,
            ),
        )
        Spacer(modifier = Modifier.width(12.dp))
        TalretorText(
            text = text,
            style = talretorTypography.body.copy(color = if (isError) talretorColors.error else talretorColors.onSurface),
        )
    }
}

/** The terms of service and privacy policy, the same pages the settings open. */
private const val TERMS_URL = "https://www.evrolor.com/terms"
private const val PRIVACY_URL = "https://www.evrolor.com/privacy"
