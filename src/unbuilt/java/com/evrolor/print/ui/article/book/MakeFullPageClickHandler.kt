/*
 * Callback for use as a () -> Unit that calls the fragment's onMakeFullPageClick.
 */
package com.evrolor.print.ui.article.book

class MakeFullPageClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onMakeFullPageClick()
}
