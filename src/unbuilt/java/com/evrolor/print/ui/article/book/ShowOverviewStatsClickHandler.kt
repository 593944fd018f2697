/*
 * Callback for use as a () -> Unit that calls the fragment's onShowOverviewStatsClick.
 */
package com.evrolor.print.ui.article.book

class ShowOverviewStatsClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onShowOverviewStatsClick()
}
