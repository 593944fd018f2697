package com.evrolor.print.ui.article.book

import com.evrolor.print.beans.BookPage

/**
 * A function value taking a BookPage; each call passes that page to the held fragment's
 * showEmptyPageQualityWarning.
 */
internal class ShowEmptyPageQualityWarningRef(
    private val fragment: BookDetailsFragment
) : (BookPage) -> Unit {
    fun showPageWarning(page: BookPage) {
        fragment.showEmptyPageQualityWarning(page)
    }

    override fun invoke(page: BookPage) {
        showPageWarning(page)
    }
}
