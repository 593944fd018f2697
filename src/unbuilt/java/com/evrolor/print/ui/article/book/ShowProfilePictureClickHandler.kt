/*
 * Callback for use as a () -> Unit that calls the fragment's onShowProfilePictureClick.
 */
package com.evrolor.print.ui.article.book

class ShowProfilePictureClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onShowProfilePictureClick()
}
