package com.evrolor.print.network

import com.evrolor.print.beans.SpecialEvent

/**
 * Used as a wrapper of [SpecialEvent]
 */
class CalendarEventsDTO(
    internal val specialEvents: ArrayList<SpecialEvent>
)
