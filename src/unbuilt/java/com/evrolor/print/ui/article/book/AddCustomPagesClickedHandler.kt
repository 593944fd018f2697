/*
 * Callback for use as a () -> Unit that calls the fragment's onAddCustomPagesClicked.
 */
package com.evrolor.print.ui.article.book

class AddCustomPagesClickedHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onAddCustomPagesClicked()
}
