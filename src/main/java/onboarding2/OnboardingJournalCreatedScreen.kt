/*
 * Shows the onboarding celebration after a journal is created. The screen function collects the
 * view model's current model, takes the trip it holds and passes that trip to the content
 * composable. The content builds a CelebrationScreenUiModel from the trip title, three string
 * resources and a picture. Its button navigates to the create-entry route, and a tracking effect
 * is registered for the celebration route.
 */
package onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.resources6.StringIds
import celebration.CelebrationScreen
import celebration.CelebrationScreenUiModel
import com.evrolor.talretor.beans.OfflinePicture
import com.evrolor.talretor.beans.ResourcePicture
import com.evrolor.talretor.beans.TripItem
import app.journal.TripHelper

@Composable
fun OnboardingJournalCreatedScreen(navController: NavController, viewModel: OnboardingViewModel) {
    val uiModel by viewModel.currentModelFlow.collectAsStateWithLifecycle()
    // While the model or its trip is null the function returns early, so nothing is drawn and no
    // tracking effect runs; it recomposes once the flow emits a trip.
    val selectedTrip = uiModel?.trip?.value ?: return
    OnboardingJournalCreatedScreenContent(selectedTrip) {
        navController.navigate(OnboardingRoute.CreateEntry.path)
    }
    OnboardingTrackScreenEffect(viewModel, OnboardingRoute.JournalCreatedCelebration)
}

@Composable
fun OnboardingJournalCreatedScreenContent(
    selectedTrip: TripItem,
    onContinue: () -> Unit,
) {
    val tripName = selectedTrip.title
    val title = stringResource(StringIds.celebration_journal_created_title)
    val description = stringResource(StringIds.celebration_journal_created_description)
    val button = stringResource(StringIds.main_lets_go)
    // The trip's own picture guid wins; with no guid, the picture falls back to a bundled
    // background resource chosen by the trip's category.
    val picture = selectedTrip.pictureGuid?.let { OfflinePicture(it) } ?: ResourcePicture(
        TripHelper.getCategoryBackgroundRes(selectedTrip.category),
    )
    CelebrationScreen(
        uiModel = CelebrationScreenUiModel(
            tripName,
            title,
            description,
            button,
            picture = picture,
        ),
        onFirstButtonClicked = onContinue,
    )
}
