/*
 * Callback for use as a () -> Unit that calls the fragment's onCropClick.
 */
package com.evrolor.print.ui.article.book

class CropClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onCropClick()
}
