/*
 * Asks where the first onboarding trip goes and lets the user change the country or confirm it.
 * The screen reads the current model from the view model's flow. It turns the model's country into
 * a title and a past flag for the stateless content. The country row opens the destination search,
 * and its result comes back through setCountry. Continue moves on to the trip date; skip records
 * this screen as skipped and jumps to sign-up.
 */
package onboarding2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import com.evrolor.talretor.ui.destination.DestinationActivity
import injection2.DestinationMode
import ui.customviews.EdgeMode
import ui.customviews.TalretorNavigationActionItem
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText

/**
 * Where the first trip goes: the chosen country (the "somewhere" default until one is picked in
 * the destination search), continue to the date, or skip to sign-up.
 */
@Composable
fun OnboardingTripCountryScreen(
    navController: NavController,
    viewModel: OnboardingViewModel,
) {
    // Nothing is drawn until the flow emits a model, as on the date screen.
    val model = viewModel.currentModelFlow.collectAsStateWithLifecycle().value ?: return
    // A cancelled search returns null and keeps the current country.
    val destinationLauncher = rememberLauncherForActivityResult(DestinationActivity.DestinationContract()) { result ->
        result?.let { viewModel.setCountry(it) }
    }

    // Continue navigates without touching the view model. Skip calls skipScreen for this route
    // before navigating, so the view model learns of the skip before the sign-up screen appears.
    OnboardingTripCountryScreenContent(
        country = model.country.value.getTitle(),
        isPast = model.isPast,
        onCountryClick = { destinationLauncher.launch(DestinationMode.ONBOARDING) },
        onContinue = { navController.navigate(OnboardingRoute.TripDate.path) },
        onSkip = {
            viewModel.skipScreen(OnboardingRoute.TripCountry)
            navController.navigate(OnboardingRoute.SignUp.path)
        }
    )
    // Sits after the early return on a missing model, so, like the launcher, it is not set up
    // until the flow has emitted a model.
    OnboardingTrackScreenEffect(viewModel, OnboardingRoute.TripCountry)
}

/**
 * Stateless: takes the country title, the past flag and three callbacks.
 */
@Composable
fun OnboardingTripCountryScreenContent(
    country: String,
    isPast: Boolean,
    onCountryClick: () -> Unit,
    onContinue: () -> Unit,
    onSkip: () -> Unit,
) {
    OnboardingScreenBackground(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The skip toolbar stays at the top, above both weighted spacers.
            OnboardingSkipToolbar(onSkip = onSkip)
            // This spacer and the one after the button each take weight 1f. The leftover height is
            // split evenly between them, so the question, country row and button sit midway
            // between the toolbar and the bottom.
            Spacer(modifier = Modifier.weight(1f))
            TalretorText(
                // The question's wording depends on whether the trip lies in the past.
                text = if (isPast) stringResource(StringIds.onboarding_first_journal_past_trip_where)
                else stringResource(StringIds.onboarding_first_journal_future_trip_where),
                style = talretorTypography.title.copy(color = talretorColors.text.primary)
            )
            // The whole row calls onCountryClick, and its title is the country string passed in.
            TalretorNavigationActionItem(
                icon = DrawableIds.icon_other_pin,
                title = country,
                edges = EdgeMode.ALL,
                actionIcon = DrawableIds.icon_collapse_arrow_v2,
                onClick = onCountryClick
            )
            // A medium continue button with a right chevron icon.
            TalretorPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(StringIds.main_continue),
                icon = painterResource(DrawableIds.icon_chevron_right_v2),
                size = ButtonSize.MEDIUM,
                onClick = onContinue
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
