/*
 * Draws the first onboarding screen and routes its two buttons. OnboardingStartScreen binds
 * navigation to the stateless OnboardingStartScreenContent. Get started pushes the first-journal
 * route and sign in pushes the sign-in route. In the same composition, it passes the view model
 * and the Start route to OnboardingTrackScreenEffect.
 */
package onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * The first onboarding screen: what the app is, a start into the first-journal choice and a way
 * to sign in to an existing account.
 */
@Composable
fun OnboardingStartScreen(
    navController: NavController,
    viewModel: OnboardingViewModel,
) {
    // navigate pushes the route onto the back stack without popping this screen, so pressing back
    // returns here.
    OnboardingStartScreenContent(
        onGetStarted = { navController.navigate(OnboardingRoute.FirstJournal.path) },
        onSignIn = { navController.navigate(OnboardingRoute.SignIn.path) }
    )
    OnboardingTrackScreenEffect(viewModel, OnboardingRoute.Start)
}

/**
 * Takes only callbacks, so it holds no state and can be drawn without a NavController or a view
 * model.
 */
@Composable
fun OnboardingStartScreenContent(
    onGetStarted: () -> Unit,
    onSignIn: () -> Unit,
) {
    OnboardingScreenBackground(Modifier.fillMaxSize()) {
        // All children sit inside 16dp padding, with 16dp between each pair of them.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The weighted spacer pushes the text and buttons to the lower part of the screen.
            Spacer(modifier = Modifier.weight(1f))
            TalretorText(
                text = stringResource(StringIds.onboarding_whats_talretor),
                style = talretorTypography.title.copy(color = talretorColors.textPrimary)
            )
            TalretorText(
                text = stringResource(StringIds.login_slogan),
                style = talretorTypography.body.copy(color = talretorColors.textSecondary)
            )
            // spacedBy also adds a 16dp gap on each side of this fixed spacer, so the slogan and
            // the button end up 16 + 16 + 16 = 48dp apart.
            Spacer(modifier = Modifier.height(16.dp))
            // Takes the full width and calls onGetStarted; the text button below it calls
            // onSignIn.
            TalretorPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(StringIds.onboarding_get_started),
                size = ButtonSize.LARGE,
                onClick = onGetStarted
            )
            TalretorTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(StringIds.login_have_an_account),
                onClick = onSignIn
            )
        }
    }
}
