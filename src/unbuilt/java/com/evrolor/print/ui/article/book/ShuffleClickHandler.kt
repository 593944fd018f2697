/*
 * Callback for use as a () -> Unit that calls the fragment's onShuffleClick.
 */
package com.evrolor.print.ui.article.book

class ShuffleClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onShuffleClick()
}
