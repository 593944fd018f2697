/*
 * Wraps an ExoPlayer so that disposing a Compose effect releases that player.
 */
package ui.customviews

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(private val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
