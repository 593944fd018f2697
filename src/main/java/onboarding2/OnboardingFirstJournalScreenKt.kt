/*
 * Shows the first onboarding choice of what kind of journal to start, and turns each choice into a
 * view-model update followed by navigation. OnboardingFirstJournalScreen binds the callbacks to
 * the view model and NavController. OnboardingFirstJournalScreenContent lays out the stateless UI
 * and wires each callback to one control, and FirstJournalOption draws one tappable card row. In
 * every callback the view-model call runs before navigate, so the selection or skip is recorded
 * before the next route opens.
 */
package onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evrolor.talretor.beans.TripListType
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.CardSize
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import customviews.Card
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * Card row with a leading icon, the title stacked over the subtitle, and a trailing chevron; a tap
 * anywhere on the card goes to onClick.
 */
@Composable
private fun FirstJournalOption(iconRes: Int, title: String, subtitle: String, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        style = talretorCardStyles.surface.copy(color = talretorColors.surface),
        size = CardSize.MEDIUM,
        onClick = onClick
    ) {
        Row(modifier = Modifier.padding(horizontal = 24.dp, vertical = 18.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The size is given in sp and converted to dp, so the icon scales with the user's font
            // scale along with the text: 24.sp at font scale 1.5 becomes 36.dp. A null
            // contentDescription keeps the icon out of accessibility announcements, so only the
            // title and subtitle are read.
            Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }), tint = talretorColors.onSurface)
            // weight(1f) gives the text column all the width left after the two icons, which
            // pushes the chevron to the trailing edge; long titles wrap rather than pushing the
            // chevron out.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)) {
                TalretorText(text = title, style = talretorTypography.title.copy(color = talretorColors.onSurface))
                Spacer(modifier = Modifier.height(4.dp))
                TalretorText(text = subtitle, style = talretorTypography.body)
            }
            // Same sp-to-dp scaling as the leading icon, here from 16.sp.
            Icon(painter = painterResource(DrawableIds.icon_chevron_right_v2), contentDescription = null, modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }), tint = talretorColors.onSurface)
        }
    }
}

/**
 * The default viewModel() returns the instance held by the nearest ViewModelStoreOwner, so
 * recomposition reuses it rather than creating a new one.
 */
@Composable
fun OnboardingFirstJournalScreen(navController: NavController, viewModel: OnboardingViewModel = viewModel()) {
    // The future and past trip options both set their type and open TripCountry, the diary option
    // opens JournalTitle, and the invite option opens InviteLink. onWasInvited sets no type: it
    // marks FirstJournal as skipped and opens SignUp.
    OnboardingFirstJournalScreenContent(onFutureTrip = { viewModel.selectJourneyType(TripListType.TRIP_FUTURE); navController.navigate(OnboardingRoute.TripCountry.path) }, onPastTrip = { viewModel.selectJourneyType(TripListType.TRIP_PAST); navController.navigate(OnboardingRoute.TripCountry.path) }, onDiary = { viewModel.selectJourneyType(TripListType.DIARY); navController.navigate(OnboardingRoute.JournalTitle.path) }, onInvite = { viewModel.selectJourneyType(TripListType.INVITE); navController.navigate(OnboardingRoute.InviteLink.path) }, onWasInvited = { viewModel.skipScreen(OnboardingRoute.FirstJournal); navController.navigate(OnboardingRoute.SignUp.path) })
    OnboardingTrackScreenEffect(viewModel, OnboardingRoute.FirstJournal)
}

/**
 * Stateless: all behavior comes from the five callbacks, so this content can be previewed or
 * tested without a NavController.
 */
@Composable
fun OnboardingFirstJournalScreenContent(onFutureTrip: () -> Unit, onPastTrip: () -> Unit, onDiary: () -> Unit, onInvite: () -> Unit, onWasInvited: () -> Unit) {
    OnboardingScreenBackground(Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
            // The skip action calls onWasInvited, so skipping takes whatever sign-up path the
            // caller binds to that callback.
            OnboardingSkipToolbar(onSkip = onWasInvited)
            // This weighted spacer and the one after the title split the leftover height equally,
            // which centers the title between the toolbar and the option cards.
            Spacer(modifier = Modifier.weight(1f))
            TalretorText(text = stringResource(StringIds.onboarding_first_journal_title), style = talretorTypography.title.copy(color = talretorColors.onSurface))
            // The fixed 32.dp spacer keeps a gap above the first card even when the weighted
            // spacers shrink to zero on short screens.
            Spacer(modifier = Modifier.weight(1f)); Spacer(modifier = Modifier.height(32.dp))
            FirstJournalOption(DrawableIds.icon_add_flights_v2, stringResource(StringIds.onboarding_first_journal_future_trip_title), stringResource(StringIds.onboarding_first_journal_future_trip_description), onFutureTrip)
            Spacer(modifier = Modifier.height(12.dp))
            FirstJournalOption(DrawableIds.icon_clock_v2, stringResource(StringIds.onboarding_first_journal_past_trip_title), stringResource(StringIds.onboarding_first_journal_past_trip_description), onPastTrip)
            Spacer(modifier = Modifier.height(12.dp))
            FirstJournalOption(DrawableIds.icon_calendar_v2, stringResource(StringIds.onboarding_first_journal_diary_title), stringResource(StringIds.onboarding_first_journal_diary_description), onDiary)
            Spacer(modifier = Modifier.height(12.dp))
            // This button shows the was-invited string but calls onInvite, which the caller binds
            // to the INVITE type and the InviteLink route. Its 24.dp start padding matches the
            // 24.dp horizontal padding inside each card.
            TalretorTextButton(text = stringResource(StringIds.onboarding_was_invited), onClick = onInvite, modifier = Modifier.padding(start = 24.dp))
            Spacer(modifier = Modifier.height(75.dp))
        }
    }
}
