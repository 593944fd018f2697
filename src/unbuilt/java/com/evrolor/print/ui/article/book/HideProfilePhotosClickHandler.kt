/*
 * Callback for use as a () -> Unit that calls the fragment's onHideProfilePhotosClick.
 */
package com.evrolor.print.ui.article.book

class HideProfilePhotosClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onHideProfilePhotosClick()
}
