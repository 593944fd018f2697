/*
 * Holds a calendar's special events, visible only within this module.
 */
package app.print.api

import com.evrolor.print.beans.SpecialEvent

data class CalendarEventsDTO(
    internal val specialEvents: List<SpecialEvent>
)
