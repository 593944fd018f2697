/*
 * Callback for use as a () -> Unit that calls the fragment's onQualityWarningClick.
 */
package com.evrolor.print.ui.article.book

class QualityWarningClickHandler(private val fragment: BookDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.onQualityWarningClick()
}
