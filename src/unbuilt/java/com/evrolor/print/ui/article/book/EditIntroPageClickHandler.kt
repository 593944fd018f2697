/*
 * Callback for use as a () -> Unit that calls the fragment's onEditIntroPageClick.
 */
package com.evrolor.print.ui.article.book

class EditIntroPageClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onEditIntroPageClick()
}
