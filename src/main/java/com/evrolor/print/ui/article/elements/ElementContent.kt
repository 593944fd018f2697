/*
 * Serializable element content: either a title text or a date with its zone and a flag for showing
 * the year.
 */
package com.evrolor.print.ui.article.elements

import org.joda.time.DateTime
import java.io.Serializable

sealed class ElementContent : Serializable {
    data class TitleElement(
        val text: String
    ) : ElementContent()

    data class DateElement(
        val dateTimeWithZone: DateTime,
        val showYear: Boolean
    ) : ElementContent()
}
