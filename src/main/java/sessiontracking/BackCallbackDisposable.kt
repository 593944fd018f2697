/*
 * Unregisters the back-press callback when its Compose effect is disposed.
 */
package sessiontracking

import androidx.compose.runtime.DisposableEffectResult

internal class BackCallbackDisposable(private val callback: BackPressCallback) :
    DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
