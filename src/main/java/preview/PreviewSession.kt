package preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ends the editing session of a print preview when the user leaves the app with the preview still
 * open: [triggerPreviewLoad] runs each time the activity stops without finishing and without a
 * configuration change, so the article is reported as left (session_ended) and reloaded on return.
 */
fun ComponentActivity.setupPreview(triggerPreviewLoad: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            if (!isFinishing && !isChangingConfigurations) {
                triggerPreviewLoad()
            }
        }
    })
}
