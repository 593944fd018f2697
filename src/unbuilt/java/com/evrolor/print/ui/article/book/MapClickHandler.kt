/*
 * Callback for use as a () -> Unit that calls the fragment's onMapClick.
 */
package com.evrolor.print.ui.article.book

class MapClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onMapClick()
}
