/*
 * Callback for use as a () -> Unit that calls the fragment's onHideOverviewClick.
 */
package com.evrolor.print.ui.article.book

class HideOverviewClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onHideOverviewClick()
}
