/*
 * Receives title suggestions for a date element and opens the element editor with them through the
 * fragment's elementLauncher.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.image.beans.Element
import com.evrolor.print.network.responses.SmartTitle
import com.evrolor.print.ui.article.elements.ArticleElementsActivity

internal class DateSuggestionsHandler(
    private val fragment: BookDetailsFragment,
    private val element: Element,
) : Function1<List<SmartTitle>, Unit> {
    override fun invoke(suggestions: List<SmartTitle>) {
        fragment.addEditableDate(suggestions)
    }

    /**
     * The cast throws ClassCastException unless the constructor's element is a DateElement, so
     * this handler only works for date elements.
     */
    private fun BookDetailsFragment.addEditableDate(suggestions: List<SmartTitle>) {
        elementLauncher.launch(
            ArticleElementsActivity.EditableElement.Date(element as Element.DateElement, suggestions)
        )
    }
}
