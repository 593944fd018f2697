/*
 * Callback for use as a () -> Unit that calls the fragment's onPickLayoutClick.
 */
package com.evrolor.print.ui.article.book

class PickLayoutClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onPickLayoutClick()
}
