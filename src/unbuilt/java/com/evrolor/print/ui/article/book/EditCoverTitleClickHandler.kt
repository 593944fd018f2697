/*
 * Callback for use as a () -> Unit that calls the fragment's onEditCoverTitleClick.
 */
package com.evrolor.print.ui.article.book

class EditCoverTitleClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onEditCoverTitleClick()
}
