/*
 * A deferred callback that calls the fragment's onScrollSettled, unless PendingScrollObserver set
 * the shared flag on destroy first.
 */
package com.evrolor.print.ui.article.book

import android.view.View
import kotlin.jvm.internal.Ref

internal class PostedScrollRunnable(
    private val cancelled: Ref.BooleanRef,
    private val view: View,
    private val fragment: BookDetailsFragment
) : Runnable {
    override fun run() {
        if (!cancelled.element) {
            fragment.onScrollSettled()
        }
    }
}
