/*
 * Builds a Media3 MediaSource for a video screen from navigation arguments held in
 * SavedStateHandle and publishes it through a UiStateFlow. prepareVideo starts from init and can
 * be called again: it marks loading, picks a source, stores it in the UiModel and clears loading.
 * An existing UiModel has its MutableState updated in place, so observers holding that model see
 * the new source.
 */
package com.evrolor.talretor.ui.timeline.video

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
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import results.unwrap
import stateflow.UiStateFlow

class VideoPlayerViewModel (
    private val buildVideoPlayerUrlUseCase: BuildVideoPlayerUrlUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val context: Context
): ViewModel(){

    /**
     * Read once at construction. Each is null when its key is absent, which decides the branch in
     * prepareVideo.
     */
    private val guid = savedStateHandle.get<String>("extra_guid")
    private val entryId = savedStateHandle.get<Int>("extra_entry_id")
    private val videoUri = savedStateHandle.get<String>("extra_url")?.let { Uri.parse(it) }

    private val videoState = UiStateFlow<UiModel>(UiState.UiStateEmpty(null))
    val uiState = videoState.asStateFlow()

    init {
        prepareVideo()
    }

    fun prepareVideo() = videoState.launch(this) {
        videoState.startLoading()
        // An entry stream (HLS with request headers) takes precedence over a plain URL.
        val source = when {
            // This branch needs both guid and entryId. With only one of them set, it falls through
            // to the plain URL.
            entryId != null && guid != null -> {
                val entry = buildVideoPlayerUrlUseCase(entryId, guid).unwrap()
                // The entry headers become default request properties, so every HTTP request from
                // this factory carries them, both playlist and segments.
                val hlsFactory = HlsMediaSource.Factory(
                    DefaultHttpDataSource.Factory().setDefaultRequestProperties(entry.headers.toMap())
                )
                hlsFactory.createMediaSource(MediaItem.fromUri(entry.url))
            }
            videoUri != null -> {
                // DefaultDataSource handles both local and network URIs, and the factory infers
                // the media type from the item.
                val mediaFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
                mediaFactory.createMediaSource(MediaItem.fromUri(videoUri))
            }
            else -> null
        }?: run {
            // With no usable argument, loading is cleared and the state is left unchanged.
            // Initially that is UiStateEmpty(null).
            videoState.stopLoading()
            return@launch
        }
        videoState.update { state ->
            val videoSource = state.data?.apply { videoSource.value = source }
                ?: UiModel(videoSource = mutableStateOf(source))
            when(state) {
                is UiState.Loaded -> {
                    // A Loaded state keeps its earlier error. Any other state becomes a success
                    // holding the model.
                    UiState.Loaded(
                        error = state.error,
                        data = videoSource
                    )
                }
                else -> {
                    UiState.UiStateSuccess(
                        data = videoSource
                    )
                }
            }
        }
        videoState.stopLoading()
    }

    /**
     * A MutableState lets composables react to a replaced source without a new UiModel.
     */
    data class UiModel(
        val videoSource: MutableState<MediaSource?>,
    )
}
