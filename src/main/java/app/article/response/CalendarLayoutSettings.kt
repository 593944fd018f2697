package app.article.response

import print.model.Font
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarLayoutSettings(val preview: String,
                                      val titleFonts: ArrayList<Font>,
                                      val textFonts: ArrayList<Font>,
                                      val alignment: Int,
                                      val titleFontId: String,
                                      val textFontId: String,
                                      val startDate: String,
                                      val startDay: Int) {

    // weekdays[] is 1-based starting with Sunday; a start day of 7 maps back to Sunday
    internal val dayString: String
        get() = if (startDay == 7) {
            DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[Calendar.SUNDAY]!!
        } else {
            DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[startDay + 1]!!
        }

    /**
     * Month is read in the default zone to match the local-midnight instant that parsing yields;
     * reading it in another zone could shift it to the previous month.
     */
    val naturalStartMonthIndex: Int

        get() {
            val c = Calendar.getInstance()
            c.timeInMillis = startDateTime
            return c.get(Calendar.MONTH)
        }

    /**
     * Parses a "yyyy-MM" string, e.g. "2024-03", to the first of that month; a non-matching string
     * throws ParseException.
     */
    val startDateTime: Long

        get() {
            // A fixed locale keeps parsing independent of the device's locale settings.
            val format = SimpleDateFormat("yyyy-MM", Locale.GERMANY)
            val date = format.parse(startDate)
            return date!!.time
        }

    /**
     * Alignment codes 1, 2 and 3 mean left, centered and right; any other value matches none.
     */
    internal val isLeft: Boolean
        get() = alignment == 1

    internal val isCentered: Boolean
        get() = alignment == 2

    internal val isRight: Boolean
        get() = alignment == 3
}
