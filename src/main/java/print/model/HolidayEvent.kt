/*
 * Implements CalendarEvent with a fixed date and text, plus a mutable selected flag.
 */
package print.model

import com.evrolor.print.beans.CalendarEvent

data class HolidayEvent(override val date: String, override val text: String, var selected: Boolean) :
  CalendarEvent
