/*
 * Callback for use as a () -> Unit that calls the fragment's onHideMapClick.
 */
package com.evrolor.print.ui.article.book

class HideMapClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onHideMapClick()
}
