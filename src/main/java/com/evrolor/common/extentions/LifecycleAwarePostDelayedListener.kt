/*
 * Sets the shared boolean flag to true and unregisters itself when the observed lifecycle is
 * destroyed, so any holder of that Ref.BooleanRef can see it.
 */
package com.evrolor.common.extentions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.jvm.internal.Ref

class LifecycleAwarePostDelayedListener(val flag: Ref.BooleanRef, val lifecycle: Lifecycle) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun removeObserver() {
        flag.element = true
        lifecycle.removeObserver(this)
    }
}
