/*
 * Holds the list of selected guid strings as a private, read-only field.
 */
package com.evrolor.print.network.requests

class CalendarCoverRequest(private val selectedGuids: List<String>)
