/*
 * Wraps a list of holiday events in a single private read-only field.
 */
package app.model

import print.model.HolidayEvent

class HolidayEventsRequest(private val holidayEvents: List<HolidayEvent>)
