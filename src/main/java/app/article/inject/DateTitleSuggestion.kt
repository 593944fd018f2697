/*
 * Pairs a localized title string with the element content used for a date title.
 */
package app.article.inject

import com.evrolor.print.ui.article.elements.ElementContent

data class DateTitleSuggestion(
    val localizedTitle: String,
    val dateTitle: ElementContent
)
