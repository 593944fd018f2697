/*
 * On the fragment's ON_DESTROY it sets the shared cancel flag, so a posted scroll task that checks
 * it later does nothing, then unregisters itself.
 */
package com.evrolor.print.ui.article.book

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.jvm.internal.Ref

internal class PendingLayoutObserver(
    private val cancelled: Ref.BooleanRef,
    private val fragmentLifecycle: Lifecycle
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun removeObserver() {
        cancelled.element = true
        fragmentLifecycle.removeObserver(this)
    }
}
