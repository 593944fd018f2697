/*
 * Callback for use as a () -> Unit that calls the fragment's onChangeFontClick.
 */
package com.evrolor.print.ui.article.book

class ChangeFontClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onChangeFontClick()
}
