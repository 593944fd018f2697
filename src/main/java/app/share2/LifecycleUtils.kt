/*
 * Registers optional lifecycle callbacks on a LifecycleOwner through a LifecycleCallbackBinder
 * that holds the owner only by weak reference.
 */
package app.share2

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

fun LifecycleOwner.bindLifecycle(
    onCreate: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onResume: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onDestroy: (() -> Unit)? = null
) {

    // The WeakReference alone does not keep the owner from being collected.
    LifecycleCallbackBinder(WeakReference(this), createCallback = onCreate, pauseCallback = onPause, resumeCallback = onResume,
        stopCallback = onStop, startCallback = onStart, destroyCallback = onDestroy)
}
