package sessiontracking

import analytics.LifecycleListener
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * A back callback that reports once to sessionTracking and then steps aside; sessionTracking may
 * be null, in which case nothing is reported.
 */
internal class BackPressCallback(
    enabled: Boolean,
    private val sessionTracking: LifecycleListener?,
    private val dispatcher: OnBackPressedDispatcher
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // Notify only on the first back press, then pass the press on to the next callbacks
        if (isEnabled) {
            sessionTracking?.onStart()
            // Disabling before re-dispatching keeps the dispatcher from calling this callback
            // again, which would otherwise recurse without end.
            this.isEnabled = false
        }
        // Re-dispatches the same press so the next enabled callback, or the default back
        // behaviour, still handles it.
        dispatcher.onBackPressed()
    }
}
