/*
 * Shared onboarding building blocks: a themed container that insets caller content from the system
 * bars, a toolbar whose skip button calls back, and an effect that reports a screen view through
 * the view model.
 */
package onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.resources6.StringIds
import app.theme2.talretorColors
import ui.customviews.TalretorTextButton
import ui.customviews.AppToolbar

@Composable
fun OnboardingScreenBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
){
  // Background comes before systemBarsPadding, so the color also fills behind the system bars
  // while content is inset.
  Box(
      modifier = modifier.background(talretorColors.background).systemBarsPadding(),
  ) {
    BoxWithConstraints(modifier = modifier) {
    }
    content()
  }
}


@Composable
fun OnboardingSkipToolbar(
    modifier: Modifier = Modifier,
    onSkip: () -> Unit
){
    AppToolbar(
        title = "",
        modifier = modifier
    ) {
        TalretorTextButton(
            text = stringResource(StringIds.button_skip),
            onClick = onSkip
        )
    }
}

@Composable
fun OnboardingTrackScreenEffect(
    viewModel: OnboardingViewModel,
    onboardingScreen: OnboardingRoute
){
    // A constant key runs tracking once per entry into composition, not on each recomposition.
    LaunchedEffect(true) {
        viewModel.trackScreenView(onboardingScreen)
    }
}
