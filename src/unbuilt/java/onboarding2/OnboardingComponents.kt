package onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.resources6.StringIds
import app.theme2.getAppColors
import ui.customviews.AppTextButton
import ui.customviews.AppToolbar

@Composable
fun OnboardingScreenBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
){
  Box(
      modifier = f0.i1_2.e(modifier.background(getAppColors().background)),
  ) {
    BoxWithConstraints(modifier = modifier) {
    }
    // Box stacks children in call order, so content draws above the BoxWithConstraints.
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
        AppTextButton(
            text = stringResource(StringIds.button_skip),
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.Transparent,
                contentColor = getAppColors().textButtonContent
            ),
            onClick = onSkip
        )
    }
}

@Composable
fun OnboardingTrackScreenEffect(
    viewModel: OnboardingViewModel,
    onboardingScreen: OnboardingRoute
){
    // The constant key runs the tracking once each time this enters composition; recomposition or
    // a new onboardingScreen value does not re-send it.
    LaunchedEffect(true) {
        viewModel.trackScreenView(onboardingScreen)
    }
}
