/*
 * A CalendarEvent carrying string date and text, plus a mutable selected flag.
 */
package com.evrolor.print.beans

data class HolidayEvent(override val date: String, override val text: String, var selected: Boolean) : CalendarEvent
