/*
 * Turns epoch-millisecond timestamps into display strings and calendar numbers, using Joda-Time
 * for zone-aware day arithmetic and java.text or Android formatters for the final text. Most
 * methods take a zone id string and resolve it in two ways: toDateTimeZone for Joda values and
 * getTimeZoneOrDefault for java.util formatters, and the two fall back differently. The
 * relative-label methods compare the timestamp's local date with today's local date in the same
 * zone, then pick a string resource for today, yesterday or a time-of-day bucket. The composite
 * formatters are built from formatDayName, getTimeOfDayLabel and formatDate. Several methods
 * without a zone argument, such as formatDate and daysBetween, use the device default zone.
 */
package app.ui

import android.content.Context
import android.icu.text.DateFormat
import android.text.format.DateUtils
import app.res.StringResources
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.format.DateTimeFormat

/**
 * Holds no state, and every call builds its own formatter instances, so no formatter is shared
 * between calls.
 */
object DateFormatter {

    /**
     * An unknown zone id throws IllegalArgumentException and falls back to DateTimeZone.getDefault() instead.
     */
    fun toDateTimeZone(timezone: String): DateTimeZone {
        return try {
            DateTimeZone.forID(timezone)
        } catch (e: IllegalArgumentException) {
            DateTimeZone.getDefault()
        }
    }

    fun getYear(timestamp: Long): Int {
        // The year is read in the default zone, so a timestamp just after midnight UTC on New
        // Year's Day can give the previous year on a device west of UTC.
        return DateTime(timestamp).getYear()
    }

    fun getDayOfWeek(timestamp: Long): Int {
        // Joda numbers the days ISO-style, from 1 for Monday to 7 for Sunday.
        return DateTime(timestamp).getDayOfWeek()
    }

    /**
     * Returns a season only when the dates cover every month of one group. Groups are tested in a
     * fixed order and the first full match wins, so extra months outside that group do not matter.
     */
    fun getSeasonName(context: Context, dates: List<Number>, isNorth: Boolean): String? {
        val result: String?
        val monthSet = dates.map { DateTime(it.toLong()).getMonthOfYear() - 1 }
        // The southern branch uses the same month groups but maps each to the opposite season, so
        // November to February means summer there and winter in the north.
        if (!isNorth) {
            // Example: dates in November, December, January and February give indices 10, 11, 0
            // and 1, which match this first group.
            if (monthSet.containsAll(listOf(10, 11, 0, 1))) {
                result = context.getString(StringResources.main_season_summer)
            } else if (monthSet.containsAll(listOf(2, 3))) {
                result = context.getString(StringResources.main_season_fall)
            } else if (monthSet.containsAll(listOf(4, 5, 6, 7))) {
                result = context.getString(StringResources.main_season_winter)
            } else if (monthSet.containsAll(listOf(8, 9))) {
                result = context.getString(StringResources.main_season_spring)
            } else {
                // An empty list, or one that covers only part of every group such as March alone,
                // matches nothing and returns null.
                result = null
            }
        } else if (monthSet.containsAll(listOf(10, 11, 0, 1))) {
            result = context.getString(StringResources.main_season_winter)
        } else if (monthSet.containsAll(listOf(2, 3))) {
            result = context.getString(StringResources.main_season_spring)
        } else if (monthSet.containsAll(listOf(4, 5, 6, 7))) {
            result = context.getString(StringResources.main_season_summer)
        } else if (monthSet.containsAll(listOf(8, 9))) {
            result = context.getString(StringResources.main_season_fall)
        } else {
            result = null
        }

        return result
    }

    public fun formatDate(timestamp: Long): String {
        val dateFormat: SimpleDateFormat
        // Only a timestamp from an earlier calendar year gets the year in its pattern. The current
        // year and future years both print day and full month name only.
        if (DateTime().getYear() - DateTime(timestamp).getYear() > 0) {
            dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        } else {
            dateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
        }

        return dateFormat.format(timestamp)
    }

    fun formatDateShort(timestamp: Long, timezone: String): String {
        // The result is a local date in the resolved zone, printed with a two-digit year.
        return LocalDateTime(timestamp, toDateTimeZone(timezone)).toString("dd.MM.YY")
    }

    fun formatDayName(context: Context, timestamp: Long, timezone: String): String {
        val dayName: String
        val createDate = DateTime(timestamp, toDateTimeZone(timezone))
        val today = DateTime(toDateTimeZone(timezone))
        // The difference between both start-of-day instants is zero only when the timestamp falls
        // on today's calendar day in that zone.
        val diff = today.withTimeAtStartOfDay().getMillis() - createDate.withTimeAtStartOfDay().getMillis()
        if (diff == 0L) {
            dayName = context.getString(StringResources.date_today_this)
        } else if (Days.daysBetween(createDate.toLocalDate(), today.toLocalDate()).getDays() <= 1) {
            dayName = context.getString(StringResources.trip_yesterday)
        } else {
            val simpleDateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            // The weekday name is printed in the zone from getTimeZoneOrDefault, not the Joda zone
            // used for the day comparison.
            simpleDateFormat.setTimeZone(getTimeZoneOrDefault(timezone))
            dayName = simpleDateFormat.format(timestamp)!!
        }
        return dayName
    }

    fun formatTime(timestamp: Long, timezone: String): String {
        // Prints a 24-hour clock, so half past two in the afternoon shows as 14:30.
        return LocalDateTime(timestamp, toDateTimeZone(timezone)).toString("HH:mm")
    }

    fun formatDateTime(timestamp: Long): String {
        // Uses the device default zone and omits the year.
        return LocalDateTime(timestamp).toString("dd MMM HH:mm")
    }

    fun getTimeZoneOrDefault(timezone: String?): TimeZone {
        return try {
            TimeZone.getTimeZone(timezone)
        } catch (e: Exception) {
            // Any exception, such as one from a null id, gives a zone with zero raw offset that
            // carries the default zone's id.
            SimpleTimeZone(0, TimeZone.getDefault().getID())
        }
    }

    fun formatDateAndTime(context: Context, timestamp: Long, timezone: String = ""): String {
        val createDate = DateTime(timestamp, toDateTimeZone(timezone))
        val today = DateTime(toDateTimeZone(timezone))
        val hoursMins =
            "${formatDayName(context, timestamp, timezone)} ${getTimeOfDayLabel(context, timestamp, timezone)}"

        // Within one local day, only the day name and time-of-day label are shown. Example: three
        // days back gives the weekday, the label, a comma and then formatDate.
        var combined = if (Days.daysBetween(createDate.toLocalDate(), today.toLocalDate()).getDays() <= 1) {
            hoursMins
        } else {
            "$hoursMins, ${formatDate(timestamp)}"
        }

        return combined
    }

    fun formatIsoTimestamp(timestamp: Long?): String {
        // The formatter is switched to UTC before printing; a null timestamp formats the current
        // time.
        return DateTimeFormat.forPattern("yyy-MM-dd\'T\'HH:mm:ss.SSSZZ").withZoneUTC()
            .print(timestamp ?: System.currentTimeMillis())
    }

    fun formatUtcIso(timestamp: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.getDefault())
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        return simpleDateFormat.format(Date(timestamp))
    }

    fun formatDuration(duration: Long): String {
        // The duration is cut to whole seconds before formatting. Example: 125900 ms becomes 125
        // s, shown as 02:05.
        val diff = duration.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
        return DateUtils.formatElapsedTime(diff)
    }

    /**
     * Counts local days from the timestamp's date to today in the given zone, which is UTC by
     * default. Past dates give positive counts.
     */
    fun dayDifference(timestamp: Long, zone: DateTimeZone = DateTimeZone.UTC, subtractTodayFromDate: Boolean = false): Int {
        val tripDate = DateTime(timestamp, zone).toLocalDate()
        val today = DateTime(zone).toLocalDate()
        val between = Days.daysBetween(tripDate, today).getDays()
        // Example: a timestamp two days ago returns 2, or -2 when subtractTodayFromDate is true.
        return if (subtractTodayFromDate) between * -1 else between
    }

    fun daysBetween(firstDate: Long, secondDate: Long): Int {
        val firstDT = DateTime(firstDate).toLocalDate()
        val secondDT = DateTime(secondDate).toLocalDate()
        // Both dates are read in the default zone. The result is positive when secondDate falls on
        // a later day.
        return Days.daysBetween(firstDT, secondDT).getDays()
    }

    fun getTimeOfDayLabel(context: Context, timestamp: Long, timezone: String): String {
        val label: String
        // Hour buckets are 6 to 11 morning, 12 noon, 13 to 16 afternoon, 17 to 21 evening, and 22
        // to 5 night. Example: 12:45 has hour 12 and gets the noon label.
        val it = DateTime(timestamp, toDateTimeZone(timezone)).getHourOfDay()
        if (6 <= it && it < 12) {
            label = context.getString(StringResources.time_morning)
        } else if (it == 12) {
            label = context.getString(StringResources.time_noon)
        } else if (13 <= it && it < 17) {
            label = context.getString(StringResources.time_afternoon)
        } else if (17 <= it && it < 22) {
            label = context.getString(StringResources.time_evening)
        } else {
            label = context.getString(StringResources.time_night)
        }

        return label
    }

    fun formatRelativeDate(context: Context, timestamp: Long, timezone: String = ""): String {
        val relativeDay: String
        val createDate = DateTime(timestamp, toDateTimeZone(timezone))
        val today = DateTime(toDateTimeZone(timezone))
        val diff = today.withTimeAtStartOfDay().getMillis() - createDate.withTimeAtStartOfDay().getMillis()
        if (diff == 0L) {
            relativeDay = context.getString(StringResources.trip_today)
        } else if (Days.daysBetween(createDate.toLocalDate(), today.toLocalDate()).getDays() in 0..1) {
            relativeDay = context.getString(StringResources.trip_yesterday)
        } else {
            relativeDay = ""
        }

        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        simpleDateFormat.setTimeZone(getTimeZoneOrDefault(timezone))
        val relativeDate = simpleDateFormat.format(timestamp)
        // An empty label means the date alone is returned, with no leading comma.
        if (relativeDay.isBlank()) {
            return relativeDate!!
        } else {
            return "$relativeDay, $relativeDate"
        }
    }

    fun formatRelativeUtc(context: Context, timestamp: Long): String? {
        // Only timestamps on today's UTC date get a relative string. All others return null.
        if (dayDifference(timestamp) == 0) {
            return formatRelativeTimestamp(context, timestamp)
        } else {
            return null
        }
    }

    fun formatFullDateTime(time: Date): String {
        // The ICU pattern instance treats the string as a skeleton and arranges those fields in
        // the default locale's order.
        return DateFormat.getPatternInstance("EEEE d MMMM hh mm").format(time)
    }

    fun formatRelativeTimestamp(context: Context, timestamp: Long): String {
        // Anything less than 5 s old shows as just now, and so does any future timestamp, because
        // its difference is negative.
        return if (System.currentTimeMillis() - timestamp < 5000L) {
            context.getString(StringResources.main_date_just_now)
        } else {
            // A minimum resolution of 1000 ms lets the span be reported in seconds.
            DateUtils.getRelativeTimeSpanString(
                timestamp, System.currentTimeMillis(), 1000L
            ).toString()
        }
    }

    fun formatDateWithBullet(context: Context, timestamp: Long, timezone: String = ""): String {
        val createDate = DateTime(timestamp, toDateTimeZone(timezone))
        val today = DateTime(toDateTimeZone(timezone))
        val hoursMins = "${formatDayName(context, timestamp, timezone)} ${
            getTimeOfDayLabel(
                context, timestamp, timezone
            )
        }"

        var result = hoursMins
        // Only dates more than one local day back get formatDate and a bullet in front.
        if (Days.daysBetween(createDate.toLocalDate(), today.toLocalDate()).getDays() > 1) {
            result = "${formatDate(timestamp)} \u2022 $hoursMins"
        }

        return result
    }

    fun formatRelativeDay(context: Context, timestamp: Long, timezone: String = ""): String {
        val relativeDay: String
        val createDate = DateTime(timestamp, toDateTimeZone(timezone))
        val today = DateTime(toDateTimeZone(timezone))
        val diff = today.withTimeAtStartOfDay().getMillis() - createDate.withTimeAtStartOfDay().getMillis()
        if (diff == 0L) {
            relativeDay = context.getString(StringResources.trip_today)
        } else if (Days.daysBetween(createDate.toLocalDate(), today.toLocalDate()).getDays() in 0..1) {
            relativeDay = context.getString(StringResources.trip_yesterday)
        } else if (diff in TimeUnit.DAYS.toMillis(1L)..TimeUnit.DAYS.toMillis(14L)) {
            relativeDay = String.format(
                context.getString(StringResources.trip_n_days_ago),
                dayDifference(timestamp, toDateTimeZone(timezone))
            )
        } else {
            // Older dates and future dates fall through to formatDate.
            relativeDay = formatDate(timestamp)
        }

        return relativeDay
    }

    fun formatDateRange(context: Context, startDate: Long, endDate: Long): String {
        // A fresh Formatter and the default zone id are passed with the fixed flag value for every
        // call.
        return DateUtils.formatDateRange(
            context, Formatter(StringBuilder(), Locale.getDefault()),
            startDate, endDate, 0x80010, TimeZone.getDefault().id
        ).toString()
    }
}
