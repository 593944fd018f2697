/*
 * Wires a LifecycleListener into Compose: SessionTrackingPerformer provides it through
 * LocalSessionTracking, then runs two effects before the content. One effect observes a lifecycle
 * owner, the process lifecycle by default, and forwards its ON_START and ON_STOP events to the
 * listener. The other registers a BackPressCallback that notifies the listener on the first back
 * press and then passes the press on. Each effect returns a DisposableEffectResult that
 * unregisters what it added, and both re-register when their lifecycle owner changes. The effects
 * read the listener from the composition local, so they must run inside the provider.
 */
package sessiontracking

import analytics.LifecycleListener
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Defaults to null, so effects outside a SessionTrackingPerformer see no listener and their safe
 * calls do nothing.
 */
val LocalSessionTracking = compositionLocalOf<LifecycleListener?> {
    defaultSessionTracking()
}

fun defaultSessionTracking(): LifecycleListener? = null

@Composable
private fun CancelSessionEffect(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    enabled: Boolean = true
) {
    val sessionTracking = LocalSessionTracking.current
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // The back callback needs a dispatcher; composing this without a dispatcher owner throws
    // IllegalStateException.
    if (onBackPressedDispatcherOwner == null) {
        error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
    } else {
        val onBackPressedDispatcher = onBackPressedDispatcherOwner.onBackPressedDispatcher
        // Remembered so one callback instance survives recomposition; its constructor arguments
        // are read only on first composition.
        val backCallback = remember {
            BackPressCallback(enabled, sessionTracking, onBackPressedDispatcher)
        }

        // Runs after every successful recomposition, so a callback disabled by a back press is
        // re-enabled while enabled is true and can notify again.
        SideEffect {
            setBackCallbackEnabled(backCallback, enabled)
        }
        // Keyed on lifecycleOwner: a new owner disposes the old registration and adds the same
        // callback again.
        DisposableEffect(lifecycleOwner) {
            addBackCallback(onBackPressedDispatcher, lifecycleOwner, backCallback)
        }
    }
}

@Composable
private fun StartEndSessionEffect(
    lifecycleOwner: LifecycleOwner
) {
    val sessionTracking = LocalSessionTracking.current
    // Keyed on the owner, so switching owners removes the old observer before adding a new one.
    DisposableEffect(lifecycleOwner) {
        addLifecycleObserver(lifecycleOwner, sessionTracking)
    }
}

@Composable
fun SessionTrackingPerformer(
    sessionTracking: LifecycleListener,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    startEndLifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalSessionTracking provides sessionTracking) {
        StartEndSessionEffect(startEndLifecycleOwner)
        CancelSessionEffect(lifecycleOwner, enabled)
        content()
    }
}

private fun DisposableEffectScope.addBackCallback(
    dispatcher: OnBackPressedDispatcher,
    lifecycleOwner: LifecycleOwner,
    callback: BackPressCallback
): DisposableEffectResult {
    dispatcher.addCallback(lifecycleOwner, callback)
    return BackCallbackDisposable(callback)
}

private fun DisposableEffectScope.addLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    sessionTracking: LifecycleListener?
): DisposableEffectResult {
    val observer = LifecycleEventObserver { source, event: Lifecycle.Event ->
        onLifecycleEvent(sessionTracking, source, event)
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(lifecycleOwner, observer)
}

private fun onLifecycleEvent(
    sessionTracking: LifecycleListener?,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        Lifecycle.Event.ON_START -> {
            sessionTracking?.onDestroy()
        }

        Lifecycle.Event.ON_STOP -> {
            sessionTracking?.onStop()
        }

        else -> {
            // Message is built but not used anywhere
            "Unhandled event: $event"
        }
    }
}

private fun setBackCallbackEnabled(
    callback: BackPressCallback,
    enabled: Boolean
) {
    callback.isEnabled = enabled
}
