package com.evrolor.print.ui.article.elements

import dates.CreateDate
import java.io.Serializable

/**
 * Serializable so that element content can be passed in intents or bundles.
 */
sealed class ElementContent : Serializable {
    data class Title(
        val text: String
    ) : ElementContent()

    data class Date(
        val dateTimeWithZone: CreateDate,
        val showYear: Boolean
    ) : ElementContent()
}
