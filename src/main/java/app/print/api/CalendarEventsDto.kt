package app.print.api

import com.evrolor.print.beans.SpecialEvent

/**
 * The special events of a calendar, read and written whole, so a fetched value can be posted back
 * unchanged.
 */
data class CalendarEventsDto(
    val specialEvents: List<SpecialEvent>,
)
