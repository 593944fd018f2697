/*
 * Runs up to six optional callbacks on app-wide lifecycle events for as long as a given owner
 * lives. The constructor wraps the callbacks in a nested observer registered with
 * ProcessLifecycleOwner and registers the binder itself with the owner. The owner's destroy event
 * then removes the nested observer, fires the destroy callback and unregisters the binder, so
 * construction and that event bracket all callback activity.
 */
package app.share2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

/**
 * Binds to the owner only through a weak reference, so the binder does not keep it alive. The
 * callbacks follow the process lifecycle, not the owner's, while the owner's destroy unbinds them
 * and runs the destroy callback.
 */
class LifecycleCallbackBinder(private val lifecycleOwner: WeakReference<LifecycleOwner?>, createCallback: (() -> Unit)?, pauseCallback: (() -> Unit)?, resumeCallback: (() -> Unit)?, stopCallback: (() -> Unit)?, startCallback: (() -> Unit)?, destroyCallback: (() -> Unit)?) : LifecycleObserver {
    /**
     * Held as one instance so that onDestroy can remove exactly the observer that init added.
     */
    private val callbacks: LifecycleCallbacks = LifecycleCallbacks(
        createCallback,
        pauseCallback,
        resumeCallback,
        stopCallback,
        startCallback,
        destroyCallback
    )

    init {
        val owner = lifecycleOwner.get()
        // If the owner has already been collected or has no lifecycle, nothing is registered and
        // no callback ever runs.
        if (owner != null) {
            val lifecycle: Lifecycle? = owner.lifecycle
            if (lifecycle != null) {
                lifecycle.addObserver(this)
                // A new observer is brought up to the current process state, so the create
                // callback can fire during construction, and so can the start and resume callbacks
                // when the app is in the foreground.
                ProcessLifecycleOwner.get().lifecycle.addObserver(callbacks)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(callbacks)
        // The process lifecycle never dispatches destroy, so the destroy callback runs on unbinding.
        callbacks.onDestroy()
        val owner = lifecycleOwner.get()
        if (owner != null) {
            val lifecycle: Lifecycle? = owner.lifecycle
            if (lifecycle != null) {
                lifecycle.removeObserver(this)
            }
        }
        lifecycleOwner.clear()
    }

    class LifecycleCallbacks(
        private val createCallback: (() -> Unit)?,
        private val pauseCallback: (() -> Unit)?,
        private val resumeCallback: (() -> Unit)?,
        private val stopCallback: (() -> Unit)?,
        private val startCallback: (() -> Unit)?,
        private val destroyCallback: (() -> Unit)?
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            createCallback?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            pauseCallback?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            resumeCallback?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            stopCallback?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            startCallback?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            destroyCallback?.invoke()
        }
    }

}
