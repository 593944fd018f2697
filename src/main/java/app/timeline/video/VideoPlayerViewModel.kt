/*
 * Builds a Media3 media source for the player screen from navigation arguments and publishes it
 * through a UI state flow. The arguments are read once from the saved state when the view model is
 * created, and the init block starts the first load. A load marks the store as loading and then
 * builds one of two sources. With entry data it builds an HLS source over HTTP, using request
 * headers from the cookie fetch; with a plain URI it builds a generic source. It then writes the
 * source into the state and marks loading finished. Screens observe uiStateFlow and read the
 * source from the UiModel's Compose state.
 */
package app.timeline.video

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.startLoading
import app.base.SafeStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    private val buildVideoPlayerUrlUseCase: VideoCookieFetcher,
    private val savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Captured once at construction; entryId and guid must both be non-null for the HLS path below
     * to run.
     */
    private val guid = savedStateHandle.get<String>(CommonConst.EXTRA_GUID)
    private val entryId = savedStateHandle.get<Int>(CommonConst.EXTRA_ENTRY_ID)
    /**
     * A missing URL argument leaves url null, which turns off the plain-URI path.
     */
    private val url = savedStateHandle.get<String>(CommonConst.EXTRA_URL)?.let { Uri.parse(it) }

    /**
     * Starts as content with no model, so the first successful load creates a fresh UiModel rather
     * than updating one.
     */
    private val uiStore = SafeStateFlow<UiState<UiModel>>(UiState.Content(null))
    val uiStateFlow: StateFlow<UiState<UiModel>> = uiStore.asStateFlow()

    init {
        loadVideoSource()
    }

    /**
     * Public so the screen can call it again; the returned Job comes from launchCollect. Entry
     * data wins over url when both are given; with neither, the state only passes through
     * startLoading and finishLoading.
     */
    fun loadVideoSource(): Job = uiStore.launchCollect {
        uiStore.startLoading()

        if (entryId != null && guid != null) {
            // HLS-поток по данным записи, с заголовками запроса из ответа
            val cookieResult = buildVideoPlayerUrlUseCase.fetchVideoCookies(entryId, guid).map()

            // The cookie pair becomes a default header on every request this data source makes for
            // the stream.
            val dataSourceFactory = DefaultHttpDataSource.Factory().setDefaultRequestProperties(mapOf(cookieResult.cookie))
            val videoSource: MediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(cookieResult.url))

            // An error state keeps its error and only receives the new source; any other state
            // becomes Loaded. An existing UiModel is changed in place through its MutableState, so
            // composables already reading it recompose without needing a new model.
            uiStore.update { state ->
                when (state) {
                    is UiState.Error -> {
                        UiState.Error(
                            state.error,
                            state.content?.apply {
                                this.videoSource.value = videoSource
                            } ?: UiModel(mutableStateOf(videoSource))
                        )
                    }
                    else -> {
                        UiState.Loaded(
                            state.content?.apply {
                                this.videoSource.value = videoSource
                            } ?: UiModel(mutableStateOf(videoSource))
                        )
                    }
                }
            }
        } else if (url != null) {
            // Источник по переданному URI
            val videoSource = DefaultMediaSourceFactory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(url))

            // Same merge as the HLS branch: an error state keeps its error, and any other state
            // becomes Loaded.
            uiStore.update { state ->
                when (state) {
                    is UiState.Error -> {
                        UiState.Error(
                            state.error,
                            state.content?.apply {
                                this.videoSource.value = videoSource
                            } ?: UiModel(mutableStateOf(videoSource))
                        )
                    }
                    else -> {
                        UiState.Loaded(
                            state.content?.apply {
                                this.videoSource.value = videoSource
                            } ?: UiModel(mutableStateOf(videoSource))
                        )
                    }
                }
            }
        }
        // Runs after either branch, and also when neither branch applied.
        uiStore.finishLoading()
    }

    /**
     * Holds the source in Compose state so replacing it on reload makes readers of the model
     * recompose.
     */
    data class UiModel(
        val videoSource: MutableState<MediaSource>
    )
}
