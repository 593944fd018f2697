/*
 * Wraps a BookDetailsFragment as a no-argument callback that opens its element type picker when
 * invoked.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.FunctionReferenceImpl

class ElementTypePickerOpener(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    BookDetailsFragment::class.java,
    "openElementTypePicker",
    "openElementTypePicker()V",
    0
), () -> Unit {
    /**
     * The constructor's target must be a BookDetailsFragment, or this cast throws.
     */
    override fun invoke() {
        (receiver as BookDetailsFragment).openElementTypePicker()
    }
}
