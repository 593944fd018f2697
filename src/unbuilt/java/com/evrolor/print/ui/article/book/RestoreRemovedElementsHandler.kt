/*
 * Callback for use as a () -> Unit that calls the fragment's onRestoreRemovedElements.
 */
package com.evrolor.print.ui.article.book

class RestoreRemovedElementsHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onRestoreRemovedElements()
}
