/*
 * Callback for use as a () -> Unit that calls the fragment's onRemoveClick.
 */
package com.evrolor.print.ui.article.book

class RemoveClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onRemoveClick()
}
