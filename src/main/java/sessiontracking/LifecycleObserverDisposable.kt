/*
 * Detaches a lifecycle observer from its owner when the Compose effect that added it leaves
 * composition, so events stop reaching it.
 */
package sessiontracking

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver): DisposableEffectResult{
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
