/*
 * Callback for use as a () -> Unit that calls the fragment's onRemoveFullPageClick.
 */
package com.evrolor.print.ui.article.book

class RemoveFullPageClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onRemoveFullPageClick()
}
