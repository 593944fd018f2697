/*
 * Two Compose wrappers for video playback. ExoPlayerView keeps one ExoPlayer across
 * recompositions, feeds it each new media source and hands it to a PlayerView built once by
 * AndroidView, releasing it through PlayerDisposable on leaving composition. VideoPlayer builds a
 * platform VideoView whose listeners write a shared isPlaying state, which the update block turns
 * into start or pause calls.
 */
package ui.customviews

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.evrolor.uikit.customviews.CenterCropVideoView

@OptIn(UnstableApi::class)
@Composable
fun ExoPlayerView(
    modifier: Modifier = Modifier,
    mediaSource: MediaSource,
    playWhenReady: Boolean = true
) {
    val ctx = LocalContext.current
    // Remembered, so recomposition reuses this player and the disposable effect releases this same
    // instance.
    val player: ExoPlayer = remember { ExoPlayer.Builder(ctx).build() }
    // Keyed on mediaSource, so a new source is set and prepared on the existing player; a change
    // in playWhenReady alone does not rerun this.
    LaunchedEffect(mediaSource) {
        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = playWhenReady
    }
    // Releases the player when this composable leaves the composition
    DisposableEffect(Unit) { PlayerDisposable(player) }
    Box(modifier = modifier) {
        // The factory runs once, so the PlayerView keeps the player from the first composition.
        AndroidView(factory = { createPlayerView(player, it) }, modifier = Modifier.fillMaxSize())
    }
}

fun createPlayerView(player: ExoPlayer, ctx: Context) = PlayerView(ctx).apply {
    this.player = player
    layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

/**
 * Plays a video in a platform VideoView and loops it once prepared; with playWhenReady false it
 * stays paused.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    playWhenReady: Boolean = true,
    videoUri: Uri
) {

    // Written by the listeners and read in the update block; the read there makes a change rerun
    // update.
    val isPlaying = remember { mutableStateOf(false) }
    AndroidView(
        factory = { context: Context ->
            when (playWhenReady) {
                // playWhenReady also chooses the view class; only with it does the video start
                // when prepared.
                true -> CenterCropVideoView(context)
                false -> VideoView(context)
            }.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // AUDIOFOCUS_NONE, available from API 26, stops the view from requesting audio
                    // focus when playback starts.
                    setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                }
                setVideoURI(videoUri)
                setOnPreparedListener { mediaPlayer ->
                    if (playWhenReady) start()
                    // Looping is set on the MediaPlayer passed to the listener, so it applies only
                    // once preparation is done.
                    mediaPlayer.isLooping = true
                    isPlaying.value = playWhenReady
                }
                setOnCompletionListener {
                    isPlaying.value = false
                }
            }
        },
        modifier = modifier,
        update = { view ->
            when (isPlaying.value) {
                true -> view.start()
                else -> view.pause()
            }
        }
    )
}
