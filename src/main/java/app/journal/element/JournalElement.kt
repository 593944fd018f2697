package app.journal.element

import app.ui.DateFormatter

/**
 * createDate defaults to DateFormatter.formatDate of the current time; lat and lng start at 0.0 until a caller
 * sets them.
 */
abstract class JournalElement(
        val elementType: ElementType,
        val createDate: String = DateFormatter.formatDate(System.currentTimeMillis()),
        var lat: Double = 0.0,
        var lng: Double = 0.0
) {

    enum class ElementType {
        PICTURE,
        TEXT,
        DATE,
        STICKER,
        WEATHER,
        FLIGHT,
        TITLE,
        BLANK_LEFT,
        BLANK_RIGHT,
        PICTURE_DROP_IN,
        MAP,
        GRAPHICS
    }

    /**
     * Returns whether the element holds enough data to be used; each subclass defines its own
     * rule.
     */
    abstract fun validate() : Boolean
}
