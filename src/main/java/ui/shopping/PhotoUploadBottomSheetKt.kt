/*
 * Shows a bottom sheet telling the user that photos are uploading, with counters and bars for
 * normal and high-resolution uploads above a looping animation. The entry composable collects the
 * view model's two progress streams as lifecycle-aware states and passes them down. Each progress
 * section reads its own state and draws only when a pair with a non-zero total is present.
 */
package ui.shopping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources6.ResourceIds
import app.resources6.StringIds
import app.theme2.talretorTypography
import app.theme2.talretorColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import ui.customviews.HandleBottomSheet
import ui.customviews.SmallProgressBar
import ui.customviews.TalretorText

/**
 * Wraps the screen in the handle bottom sheet; the collected states update with each new progress
 * pair while the lifecycle is at least started.
 */
@Composable
fun PhotoUploadBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: ShopViewModel
) {
    HandleBottomSheet {
        PhotoUploadScreen(
            modifier = modifier,
            progress = viewModel.uploadProgress.collectAsStateWithLifecycle(),
            highResProgress = viewModel.highResUploadProgress.collectAsStateWithLifecycle()
        )
    }
}

/**
 * Stacks title, explanation, the two optional progress sections and the animation in one column;
 * each progress pair reads as current count first, total count second.
 */
@Composable
private fun PhotoUploadScreen(
    modifier: Modifier = Modifier,
    progress: State<Pair<Int, Int>?>,
    highResProgress: State<Pair<Int, Int>?>
) {
    Column(
        modifier = modifier
    ) {
        // Shared horizontal inset for the texts and bars; the animation is not given it, so it
        // spans the full width.
        val padding = Modifier.padding(horizontal = 16.dp)
        TalretorText(
            modifier = padding,
            text = stringResource(StringIds.main_uploading_pictures),
            style = talretorTypography.title
        )
        Spacer(modifier = Modifier.height(8.dp))
        TalretorText(
            modifier = padding,
            text = stringResource(StringIds.sync_wait_payment_uploading_photos),
            style = talretorTypography.body
        )
        // The State object itself is passed rather than its value, so the read happens inside
        // UploadProgressBar and a change recomposes that scope.
        UploadProgressBar(
            modifier = padding,
            progress = progress,
            label = stringResource(StringIds.main_uploading_pictures)
        )
        UploadProgressBar(
            modifier = padding,
            progress = highResProgress,
            label = stringResource(StringIds.main_uploading_highres_pictures)
        )
        // requiredHeight fixes the animation area at 290dp even if the sheet's incoming
        // constraints are smaller.
        UploadLottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(290.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Loads the upload animation from a raw resource and loops it; while the composition is still
 * loading it is null and nothing is drawn.
 */
@Composable
fun UploadLottieAnimation(
    modifier: Modifier = Modifier,
) {
    // lottie composition
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(ResourceIds.uploadingfiles)
    )
    // loops the animation forever
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // Centers the animation vertically within whatever height the caller's modifier gives.
    Column(modifier, verticalArrangement = Arrangement.Center) {
        // Progress goes in as a lambda so the per-frame animated value is read at draw time
        // instead of forcing recomposition on each frame.
        LottieAnimation(
            composition = composition,
            progress = {
                progress
            }
        )
    }
}

/**
 * Renders nothing when the state holds null or the total is zero, so an inactive upload type takes
 * no space. Example: the pair (3, 10) shows the label followed by 3/10 and passes 3 and 10 to the
 * bar as progress and max.
 */
@Composable
fun UploadProgressBar(modifier: Modifier = Modifier, progress: State<Pair<Int, Int>?>, label: String) {
    (progress.value)?.let {
        // Skipping a zero total also keeps the bar from ever receiving a zero max.
        if (it.second != 0) {
            Column(modifier = modifier) {
                Spacer(modifier = Modifier.height(16.dp))

                TalretorText(
                    text = "$label ${it.first}/${it.second}",
                    style = talretorTypography.caption.copy(color = talretorColors.textSecondary)
                )

                Spacer(modifier = Modifier.height(4.dp))

                SmallProgressBar(
                    modifier = Modifier
                        .height(2.dp)
                        .fillMaxWidth(),
                    progress = it.first.toFloat(),
                    max = it.second.toFloat()
                )
            }
        }
    }
}
