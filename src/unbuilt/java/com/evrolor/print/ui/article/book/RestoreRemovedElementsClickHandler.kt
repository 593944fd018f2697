/*
 * Wraps a BookDetailsFragment as a no-argument callback that runs its onRestoreRemovedElements
 * handler when invoked.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.FunctionReferenceImpl

class RestoreRemovedElementsClickHandler(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    BookDetailsFragment::class.java,
    "onRestoreRemovedElements",
    "onRestoreRemovedElements()V",
    0
), () -> Unit {
    /**
     * The constructor's target must be a BookDetailsFragment, or this cast throws.
     */
    override fun invoke() {
        (receiver as BookDetailsFragment).onRestoreRemovedElements()
    }
}
