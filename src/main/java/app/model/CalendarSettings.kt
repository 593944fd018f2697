/*
 * Mutable calendar options; every setting is nullable and starts unset as null.
 */
package app.model

class CalendarSettings(
    var alignment: Int? = null,
    var titleFontId: String? = null,
    var textFontId: String? = null,
    var startDate: String? = null,
    var startDay: Int? = null,
)
