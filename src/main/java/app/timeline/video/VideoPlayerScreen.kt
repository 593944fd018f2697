/*
 * Shows a full-screen video player backed by VideoPlayerViewModel. The view model's UI state flow
 * is collected with lifecycle awareness and handed to StateLayout, whose content lambda draws the
 * player from the model. That content stacks an ExoPlayerView centred in a Box with a close icon
 * in the top-start corner that calls onBack.
 */
package app.timeline.video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources6.DrawableIds
import app.theme2.talretorColors
import ui.customviews.ExoPlayerView
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState

@Composable
fun VideoPlayerScreen(
    modifier: Modifier = Modifier,
    viewModel: VideoPlayerViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // flow is not observed while the screen is in the background.
    val uiState: UiState<VideoPlayerViewModel.UiModel> by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // The content lambda casts its model back to UiModel; any other type would throw
    // ClassCastException.
    StateLayout(
        state = uiState,
        modifier = modifier.background(talretorColors.background)
    ) { model ->
        VideoPlayerScreenContent(
            modifier = Modifier.fillMaxSize(),
            model = model as VideoPlayerViewModel.UiModel,
            onBack = onBack
        )
    }
}

@Composable
private fun VideoPlayerScreenContent(
    modifier: Modifier = Modifier,
    model: VideoPlayerViewModel.UiModel,
    onBack: () -> Unit,
) {

    Box(modifier = modifier) {

        // Spans the full width and is centred in the Box; the icon declared after it is drawn on
        // top.
        ExoPlayerView(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            mediaSource = model.videoSource.value
        )

        // clickable comes after padding and height, so only the 24dp icon area responds to taps,
        // not the 16dp padding or the navigation-bar inset around it.
        Icon(
            painter = painterResource(id = DrawableIds.icon_close_v2),
            contentDescription = null,
            tint = talretorColors.icon.primary,
            modifier = Modifier
                .navigationBarsPadding()
                .padding(16.dp)
                .height(24.dp)
                .align(Alignment.TopStart)
                .clickable { onBack.invoke() }
        )
    }
}
