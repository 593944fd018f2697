/*
 * Callback for use as a () -> Unit that calls the fragment's onEditClick.
 */
package com.evrolor.print.ui.article.book

class EditClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onEditClick()
}
