/*
 * Wraps a list of holiday events in a single private field.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.HolidayEvent

class CalendarHolidaysRequest(private val holidayEvents: List<HolidayEvent>)
