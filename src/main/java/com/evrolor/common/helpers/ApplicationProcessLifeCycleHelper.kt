/*
 * Forwards process-wide lifecycle events to optional callbacks for as long as a given owner lives.
 * The init block registers this object on the owner's lifecycle and the nested observer on
 * ProcessLifecycleOwner. When the owner is destroyed, onDestroy detaches the nested observer, runs
 * the destroy callback and unregisters from the owner. The owner is held through a WeakReference;
 * if it is already gone at construction, nothing is registered and no callback ever fires.
 */
package com.evrolor.common.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

internal class ApplicationProcessLifeCycleHelper(
    lifeCycleOwner: WeakReference<LifecycleOwner>,
    onCreate: (() -> Unit)?,
    onPause: (() -> Unit)?,
    onResume: (() -> Unit)?,
    onStop: (() -> Unit)?,
    onStart: (() -> Unit)?,
    onDestroy: (() -> Unit)?
) : LifecycleObserver {

    private val lifeCycle =
        ApplicationLifeCycle(onCreate, onPause, onResume, onStop, onStart, onDestroy)

    private val lifeCycleOwnerRef: WeakReference<LifecycleOwner> = lifeCycleOwner

    init {
        lifeCycleOwnerRef.get()?.let {
            it.lifecycle.addObserver(this)
            // Adding an observer brings it up to the process lifecycle's current state, so the
            // create callback, and possibly the start and resume callbacks, can run right here.
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycle)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifeCycle)
        // Invoked directly because the nested observer has just been detached from the process
        // lifecycle, so the destroy callback runs when the owner ends.
        lifeCycle.onDestroy()
        lifeCycleOwnerRef.get()?.let {
            it.lifecycle.removeObserver(this)
        }
        // Cleared last so the reference is released only after this observer has been removed from
        // the owner's lifecycle.
        lifeCycleOwnerRef.clear()
    }

    class ApplicationLifeCycle(
        private val onCreateAction: (() -> Unit)?,
        private val onPauseAction: (() -> Unit)?,
        private val onResumeAction: (() -> Unit)?,
        private val onStopAction: (() -> Unit)?,
        private val onStartAction: (() -> Unit)?,
        private val onDestroyAction: (() -> Unit)?
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            onCreateAction?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            onDestroyAction?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            onPauseAction?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            onResumeAction?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            onStartAction?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            onStopAction?.invoke()
        }
    }
}
