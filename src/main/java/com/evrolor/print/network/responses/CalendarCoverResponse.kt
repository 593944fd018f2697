/*
 * Lists the available and selected guids as strings; both lists are internal to the module.
 */
package com.evrolor.print.network.responses

import java.util.ArrayList

class CalendarCoverResponse(
        internal val availableGuids: ArrayList<String>,
        internal val selectedGuids: ArrayList<String>)
