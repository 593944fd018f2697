/*
 * Shows the onboarding step that asks the user to add a first entry to their trip. Continue opens
 * a media picker for images and video. A non-null selection is passed, with the current trip's id,
 * to the entry-creation screen through LormeRixContract, and a non-null result from that screen
 * calls onFinished. Maybe later calls onSkipped directly. OnboardingCreateEntryScreenContent holds
 * only layout and callbacks, so it can be previewed without the view model, and HeaderAnimation
 * draws a plain box in place of the Lottie header when in preview.
 */
package onboarding2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evrolor.common.route.MaxElementCount
import com.evrolor.talretor.db.room.entities.LocalTripItem
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorButton
import ui.customviews.TalretorText
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import app.resources6.ResourceIds
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import picker.route.MelreBexContract

@Composable
fun HeaderAnimation(
    modifier: Modifier = Modifier
) {
    // Previews don't render the Lottie animation, so a plain box stands in for it
    val isInPreview = LocalInspectionMode.current
    // Returning early means the Lottie composition is never loaded in inspection mode.
    if (isInPreview) {
        Box(
            modifier = modifier.background(
                color = talretorColors.surfaceTertiary
            )
        )
        return
    }

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            ResourceIds.create_entry
        )
    )
    // With the default iteration count, the header plays once and stops on its last frame.
    val progress by animateLottieCompositionAsState(
        composition = composition
    )
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun OnboardingCreateEntryScreen(
    viewModel: OnboardingViewModel,
    onFinished: () -> Unit,
    onSkipped: () -> Unit
) {
    // uiModel is null until the flow emits, and trip is then null too.
    val uiModel by viewModel.currentModelFlow.collectAsStateWithLifecycle()
    val trip = uiModel?.trip

    // A null result, such as the user backing out, leaves the user on this screen. Only a non-null
    // result ends the step.
    val createEntryLauncher =
        rememberLauncherForActivityResult(LormeRixContract()) { selected ->
            if (selected != null) {
                onFinished()
            }
        }

    // This launcher is declared after createEntryLauncher because its callback uses it. A null
    // picker result is ignored.
    val mediaPickerLauncher = rememberLauncherForActivityResult(
        MelreBexContract()
    ) { it?.let { submitMedia(createEntryLauncher, trip, it) } }

    OnboardingCreateEntryScreenContent(
        modifier = Modifier.fillMaxSize(),
        onContinue = { launchMediaPicker(mediaPickerLauncher) },
        onMaybeLater = onSkipped
    )

    // Passes the view model and the CreateEntry route to OnboardingTrackScreenEffect.
    OnboardingTrackScreenEffect(
        viewModel = viewModel,
        onboardingScreen = OnboardingRoute.CreateEntry
    )
}

/**
 * Reads trip.value when the picker returns rather than when the screen was composed. localTripId
 * is null if no model or trip is loaded yet.
 */
private fun submitMedia(
    createEntryLauncher: ActivityResultLauncher<LormeRixContract.Input>,
    trip: State<LocalTripItem?>?,
    selectedPics: List<Any>
) {
    createEntryLauncher.launch(
        LormeRixContract.Input(
            localTripId = trip?.value?.id,
            filterType = EntryScreenMode.ADD_ENTRY,
            selectedPics = selectedPics,
            category = 0
        )
    )
}

/**
 * Asks for any number of images or videos, with nothing preselected.
 */
private fun launchMediaPicker(
    launcher: ActivityResultLauncher<MelreBexContract.Input>
) {
    launcher.launch(
        MelreBexContract.Input(
            maxQuantity = MaxElementCount.Infinite,
            selectedItems = emptyList(),
            hasContent = false,
            melreBexMode = "IMAGE_AND_VIDEO"
        )
    )
}

@Composable
fun OnboardingCreateEntryScreenContent(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit,
    onMaybeLater: () -> Unit
) {
    // The background is applied before systemBarsPadding, so it fills the area behind the system
    // bars while the content stays inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(talretorColors.background)
            .padding(horizontal = 16.dp)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.Companion.height(100.dp))
        // After the fixed 100dp spacer, the remaining height is split 1 : 0.1 : 0.9 between the
        // animation, the gap and the text column. With 900dp left, that gives 450dp, 45dp and
        // 405dp.
        HeaderAnimation(
            modifier = Modifier.Companion.fillMaxWidth().weight(1f)
        )
        Spacer(modifier = Modifier.Companion.weight(0.1f))
        Column(
            modifier = Modifier.Companion.fillMaxWidth().weight(0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TalretorText(
                text = stringResource(
                    StringIds.celebration_followup_first_entry_title
                ),
                style = talretorTypography.title.copy(
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.Companion.height(26.dp))
            TalretorText(
                text = stringResource(
                    StringIds.celebration_followup_first_entry_description
                ),
                style = talretorTypography.body.copy(
                    textAlign = TextAlign.Center
                )
            )
            // This weighted spacer takes the free height in the inner column and pushes the two
            // buttons to its bottom.
            Spacer(modifier = Modifier.Companion.weight(1f))
            TalretorPrimaryButton(
                modifier = Modifier.Companion.fillMaxWidth(),
                text = stringResource(StringIds.continue_button),
                size = ButtonSize.LARGE,
                onClick = onContinue
            )
            Spacer(modifier = Modifier.Companion.height(8.dp))
            // The disabled background matches the enabled one, so only the text colour changes
            // when the button is disabled.
            TalretorButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = talretorColors.surface,
                    contentColor = talretorColors.text.primary,
                    disabledContentColor = talretorColors.textTertiary,
                    disabledBackgroundColor = talretorColors.surface
                ),
                text = stringResource(StringIds.main_maybe_later),
                size = ButtonSize.LARGE,
                onClick = onMaybeLater
            )
            Spacer(modifier = Modifier.Companion.height(24.dp))
        }
    }
}
