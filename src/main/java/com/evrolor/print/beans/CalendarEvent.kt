/*
 * Exposes an event's date and text, both as plain strings.
 */
package com.evrolor.print.beans

interface CalendarEvent {

    val date: String
    val text: String

}
