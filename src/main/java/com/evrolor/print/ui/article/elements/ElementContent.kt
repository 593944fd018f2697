package com.evrolor.print.ui.article.elements

import org.joda.time.DateTime
import java.io.Serializable

/**
 * Serializable so that element content can be passed in intents or bundles.
 */
sealed class ElementContent : Serializable {
    data class Title(
        val text: String
    ) : ElementContent()

    data class Date(
        val dateTimeWithZone: DateTime,
        val showYear: Boolean
    ) : ElementContent()
}
