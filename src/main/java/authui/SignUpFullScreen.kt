/*
 * Draws the full-screen sign-up from the view model's state. When the checkboxes are shown, it may
 * write a ticked promotional-e-mails check back into the view model. The layout is a scrolling
 * column whose header slot holds a looping Lottie slogan and a title. SignUpOptionsContent draws
 * the options themselves and gets the view model and the four callbacks unchanged. SloganAnimation
 * loads the raw resource as a composition and drives its progress without end.
 */
package authui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.VibratorHelper
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evrolor.auth.ui.signupoptions.SignUpScreenViewModel
import ui.customviews.TalretorText
import ui.signupoptions.SignUpOptionsContent

/**
 * The sign-up options as a screen of their own: the slogan animation and text above the
 * options. With [canCheckAllPromotionalEmails] the promotional e-mails box starts ticked when
 * the checks are shown.
 */
@Composable
fun signUpFullScreen(
    viewModel: SignUpScreenViewModel,
    vibratorHelper: VibratorHelper,
    sloganText: String,
    sloganAnimResource: Int,
    canCheckAllPromotionalEmails: Boolean,
    showStatusBarSpacer: Boolean,
    onSignIn: () -> Unit,
    onRegisterEmail: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onUrl: (String) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val model = state.data
    // Keyed on showCheckboxes, so the effect reruns only when the checkboxes appear, disappear or
    // the model goes null, not on each check change. A box the user unticks later is therefore not
    // ticked again while the key stays the same.
    LaunchedEffect(model?.showCheckboxes) {
        // With no data or no check status yet there is nothing to update, and the effect waits for
        // the key to change.
        val checks = model?.checksStatus ?: return@LaunchedEffect
        // The promotionalEmails test makes a rerun with the box already ticked do nothing, so
        // updateChecks is not called needlessly.
        if (canCheckAllPromotionalEmails && model.showCheckboxes && !checks.promotionalEmails) {
            // The copy is built positionally: the terms and push-notification values are passed
            // through, with true in the second place.
            viewModel.updateChecks(checks.copy(checks.termsAndConditions, true, checks.pushNotifications))
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(talretorColors.background)
            .run { if (showStatusBarSpacer) statusBarsPadding() else this }
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        // The header slot stacks 48dp of space, the 111dp centred animation, 16dp, the centred
        // title and 32dp, before the options that follow.
        SignUpOptionsContent(
            viewModel = viewModel,
            vibratorHelper = vibratorHelper,
            header = {
                Spacer(modifier = Modifier.height(48.dp))
                SloganAnimation(
                    modifier = Modifier.size(111.dp).align(Alignment.CenterHorizontally),
                    rawRes = sloganAnimResource,
                )
                Spacer(modifier = Modifier.height(16.dp))
                TalretorText(
                    text = sloganText,
                    style = talretorTypography.title.copy(color = talretorColors.textPrimary),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
                Spacer(modifier = Modifier.height(32.dp))
            },
            onSignIn = onSignIn,
            onRegisterEmail = onRegisterEmail,
            onGoogleSignIn = onGoogleSignIn,
            onOpenUrl = onUrl,
        )
    }
}

/** The slogan's Lottie animation, played in a loop. */
@Composable
private fun SloganAnimation(modifier: Modifier, rawRes: Int) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // IterateForever restarts the progress at each end. Until the composition has loaded it is
    // null and nothing is drawn.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    LottieAnimation(composition = composition, progress = { progress }, modifier = modifier)
}
