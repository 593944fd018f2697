/*
 * Callback for use as a () -> Unit that calls the fragment's onChangeCoverPhotoClick.
 */
package com.evrolor.print.ui.article.book

class ChangeCoverPhotoClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onChangeCoverPhotoClick()
}
