/*
 * Callback for use as a () -> Unit that calls the fragment's onReplacePhotoClick.
 */
package com.evrolor.print.ui.article.book

class ReplacePhotoClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onReplacePhotoClick()
}
