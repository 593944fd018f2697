/*
 * Wraps a BookDetailsFragment as a no-argument callback that calls its editInscription method when
 * invoked.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.FunctionReferenceImpl

class InscriptionEditClickHandler(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    BookDetailsFragment::class.java,
    "editInscription",
    "editInscription()V",
    0
), () -> Unit {
    /**
     * The constructor's target must be a BookDetailsFragment, or this cast throws.
     */
    override fun invoke() {
        (receiver as BookDetailsFragment).editInscription()
    }
}
