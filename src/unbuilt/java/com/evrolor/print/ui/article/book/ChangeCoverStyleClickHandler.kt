/*
 * Callback for use as a () -> Unit that calls the fragment's onChangeCoverStyleClick.
 */
package com.evrolor.print.ui.article.book

class ChangeCoverStyleClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onChangeCoverStyleClick()
}
