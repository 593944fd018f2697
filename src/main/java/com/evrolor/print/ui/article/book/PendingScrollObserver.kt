/*
 * When the fragment lifecycle reaches ON_DESTROY, it raises the cancel flag shared with a
 * PostedScrollRunnable so that callback is skipped, then detaches itself from the lifecycle.
 */
package com.evrolor.print.ui.article.book

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.jvm.internal.Ref

internal class PendingScrollObserver(
    private val cancelled: Ref.BooleanRef,
    private val fragmentLifecycle: Lifecycle
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun removeObserver() {
        cancelled.element = true
        fragmentLifecycle.removeObserver(this)
    }
}
