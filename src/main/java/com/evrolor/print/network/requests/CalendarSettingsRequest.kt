/*
 * Holds calendar settings in five private fields that all default to null, so a caller can set any
 * subset of them.
 */
package com.evrolor.print.network.requests

class CalendarSettingsRequest(
        private val alignment: Int? = null,
        private val titleFontId: String? = null,
        private val textFontId: String? = null,
        private val startDate: String? = null,
        private val startDay: Int? = null
) {

    /**
     * Sets only startDate and leaves the other four fields null.
     */
    constructor(startDate: String?) : this(alignment = null, titleFontId = null, textFontId = null, startDate = startDate, startDay = null)

}
