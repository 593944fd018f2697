/*
 * Builds the body of the sign-up options sheet. It wraps the caller's actions so each one passes
 * through the view model's runOrMarkPending, then hands them to the shared screen content. It also
 * launches two effects: one reports view creation and one vibrates when errors are highlighted.
 */
package ui.signupoptions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.resources5.StringIds
import app.share.SnackbarHelper
import app.ui.DimensionUtils
import app.ui.VibratorHelper
import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import f0.h_2

// Content of the sign-up options bottom sheet
internal class SignUpOptionsBottomSheetContent(
    private val viewModel: SignUpScreenViewModel,
    private val onEmailClick: () -> Unit,
    private val onChecksAction: () -> Unit,
    private val onOtherAction: () -> Unit,
    private val context: Context,
    private val onLinkClick: (String) -> Unit,
    private val vibratorHelper: VibratorHelper
) : @Composable h_2.(uiModel: SignUpScreenUiModel) -> Unit {

    @Composable
    override fun invoke(scope: h_2, model: SignUpScreenUiModel) {
        // Each action is routed through runOrMarkPending instead of being called directly. These
        // wrappers are recreated on every recomposition.
        val dispatchChecksAction = dispatchChecksAction@{
            viewModel.runOrMarkPending { onChecksAction() }
        }
        val dispatchOtherAction = dispatchOtherAction@{
            viewModel.runOrMarkPending { onOtherAction() }
        }
        val checkEmailWarning = checkEmailWarning@{
            viewModel.runOrMarkPending {
                // When promotional emails are checked, submitting shows a warning snackbar offset
                // by 32dp in pixels. Only when they are unchecked is acceptLegal called.
                if (model.getChecksStatus().getPromotionalEmails()) {
                    val message = context.getString(StringIds.login_signup_without_email_email_warning)
                    SnackbarHelper.show(context, message, DimensionUtils.dpToPx(context, 32))
                } else {
                    viewModel.acceptLegal()
                }
            }
        }
        // The email click is wired to onPolicySelect. Check status changes go straight to the view
        // model through SignUpChecksStatusRef.
        SignUpScreenContentAlt(
            model = model,
            showEmailSignUp = true,
            showSocialSignUp = true,
            showEmailSignUpIcon = false,
            titleText = stringResource(StringIds.login_title),
            statusChanges = SignUpChecksStatusRef(viewModel),
            onPolicySelect = onEmailClick,
            onChecksAction = dispatchChecksAction,
            onOtherAction = dispatchOtherAction,
            onSubmit = checkEmailWarning,
            onLinkClick = onLinkClick
        )
        // The constant key true makes this effect run once on entering composition, not on each
        // recomposition.
        LaunchedEffect(true, SignUpResumeEffect(viewModel))
        // Keyed on the highlight flag, so the effect restarts whenever the flag flips and vibrates
        // only when it is true.
        LaunchedEffect(model.getHighlightError(), SignUpCheckEffect(model, vibratorHelper))
    }

}
