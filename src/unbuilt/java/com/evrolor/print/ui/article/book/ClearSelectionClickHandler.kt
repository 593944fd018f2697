/*
 * Wraps a BookViewModel as a no-argument callback that clears its selection when invoked.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.FunctionReferenceImpl

class ClearSelectionClickHandler(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    BookViewModel::class.java,
    "clearSelection",
    "clearSelection()V",
    0
), () -> Unit {
    /**
     * The constructor's target must be a BookViewModel, or this cast throws.
     */
    override fun invoke() {
        (receiver as BookViewModel).clearSelection()
    }
}
