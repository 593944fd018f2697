/*
 * Callback for use as a () -> Unit that calls the fragment's onHideOverviewStatsClick.
 */
package com.evrolor.print.ui.article.book

class HideOverviewStatsClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onHideOverviewStatsClick()
}
