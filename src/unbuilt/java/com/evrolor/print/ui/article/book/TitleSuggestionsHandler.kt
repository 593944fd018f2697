/*
 * Receives title suggestions and opens the element editor for a title element with them through
 * the fragment's elementLauncher.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.image.beans.Element
import com.evrolor.print.network.responses.SmartTitle
import com.evrolor.print.ui.article.elements.ArticleElementsActivity

internal class TitleSuggestionsHandler(
    private val fragment: BookDetailsFragment,
    private val element: Element,
) : Function1<List<SmartTitle>, Unit> {
    override fun invoke(suggestions: List<SmartTitle>) {
        fragment.addEditableTitle(suggestions)
    }

    /**
     * The cast throws ClassCastException unless the constructor's element is a TitleElement, so
     * this handler only works for title elements.
     */
    private fun BookDetailsFragment.addEditableTitle(suggestions: List<SmartTitle>) {
        elementLauncher.launch(
            ArticleElementsActivity.EditableElement.Title(element as Element.TitleElement, suggestions)
        )
    }
}
