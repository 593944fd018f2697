/*
 * Wraps a BookDetailsFragment as a no-argument callback that opens its page background color
 * picker when invoked.
 */
package com.evrolor.print.ui.article.book

import kotlin.jvm.internal.FunctionReferenceImpl

class PageBackgroundColorPickerOpener(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    BookDetailsFragment::class.java,
    "openPageBackgroundColorPicker",
    "openPageBackgroundColorPicker()V",
    0
), () -> Unit {
    /**
     * The constructor's target must be a BookDetailsFragment, or this cast throws.
     */
    override fun invoke() {
        (receiver as BookDetailsFragment).openPageBackgroundColorPicker()
    }
}
