/*
 * Calendar settings response with a preview, title and text font lists with the chosen font ids,
 * start date, an alignment code and a start weekday, plus flags and a localized weekday name
 * derived from these.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.Font
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class CalendarSettingsResponse(val preview: String,
                               val titleFonts: ArrayList<Font>,
                               val textFonts: ArrayList<Font>,
                               val alignment: Int,
                               val titleFontId: String,
                               val textFontId: String,
                               val startDate: String,
                               val startDay: Int) {

    /**
     * Alignment codes are 1 for left, 2 for centered and 3 for right; any other value makes all
     * three flags false.
     */
    internal val isLeft: Boolean
        get() = this.alignment == 1

    @Suppress("unused")
    internal val isCentered: Boolean
        get() = this.alignment == 2

    @Suppress("unused")
    internal val isRight: Boolean
        get() = this.alignment == 3

    /**
     * startDay 7 maps to Calendar.SUNDAY; any other value indexes weekdays at startDay + 1, so 1
     * gives Monday and 6 gives Saturday in the default locale.
     */
    internal val dayString: String
        get() = if (startDay == 7) DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[Calendar.SUNDAY] else DateFormatSymbols.getInstance(
            Locale.getDefault()).weekdays[startDay + 1]
}
