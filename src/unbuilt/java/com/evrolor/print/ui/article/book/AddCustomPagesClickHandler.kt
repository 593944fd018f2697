/*
 * Wraps a BookDetailsFragment as a no-argument callback that runs its onAddCustomPagesClicked
 * handler when invoked.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.FunctionReferenceImpl

class AddCustomPagesClickHandler(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    BookDetailsFragment::class.java,
    "onAddCustomPagesClicked",
    "onAddCustomPagesClicked()V",
    0
), () -> Unit {
    /**
     * The constructor's target must be a BookDetailsFragment, or this cast throws.
     */
    override fun invoke() {
        (receiver as BookDetailsFragment).onAddCustomPagesClicked()
    }
}
