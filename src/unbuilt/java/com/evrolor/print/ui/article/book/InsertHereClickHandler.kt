/*
 * Callback for use as a () -> Unit that calls the fragment's onInsertHereClick.
 */
package com.evrolor.print.ui.article.book

class InsertHereClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onInsertHereClick()
}
