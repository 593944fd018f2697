/*
 * Formats timestamps as dates, times and relative labels, and counts days, months and years
 * between instants, mostly with Joda-Time. Zone ids given as strings pass through
 * refinedDateTimeZone or refinedTimeZone, which fall back to a zero-offset zone for ids they
 * cannot use. Most methods without a zone argument use the device's default zone, while
 * getDaysBetween(long) uses UTC.
 */
package com.evrolor.common.utils;

import android.content.Context;

import com.evrolor.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {

    private static final long FIVE_SECONDS = android.text.format.DateUtils.SECOND_IN_MILLIS * 5;
    private static final long ONE_DAY = android.text.format.DateUtils.DAY_IN_MILLIS;
    private static final long TWO_DAYS = android.text.format.DateUtils.DAY_IN_MILLIS * 2;
    private static final long ONE_WEEK = android.text.format.DateUtils.WEEK_IN_MILLIS;
    private static final long ONE_MINUTE = android.text.format.DateUtils.MINUTE_IN_MILLIS;
    private static final long ONE_HOUR = android.text.format.DateUtils.HOUR_IN_MILLIS;


    public static String getFormattedDate(long millis, String timezoneId) {
        return new org.joda.time.LocalDateTime(millis, refinedDateTimeZone(timezoneId)).toString("dd.MM.YY");
    }

    public static String getFormattedTime(long millis, String timezoneId) {
        return new org.joda.time.LocalDateTime(millis, refinedDateTimeZone(timezoneId)).toString("HH:mm");
    }

    /**
     * Uses the default zone, unlike getFormattedDate and getFormattedTime.
     */
    public static String getFormattedTimeForTitle(long millis) {
        return new org.joda.time.LocalDateTime(millis).toString("dd.MM.YY - HH:mm");
    }

    public static String getFormattedTimeWithTimezone(Long millis) {
        // A null argument means the current time.
        if (millis == null) {
            millis = Calendar.getInstance().getTimeInMillis();
        }
        String pattern = "yyy-MM-dd'T'HH:mm:ss.SSSZZ";

        // withOffsetParsed affects parsing only. Printing uses the default zone, and ZZ writes the
        // offset with a colon, such as +02:00.
        DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern).withOffsetParsed();
        return fmt.print(millis);
    }

    public static String getTimeLabel(Context context, long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // Anything less than five seconds old shows the just-now string, including future times
        // whose diff is negative. Older times get a relative span from the platform, such as "3
        // minutes ago".
        return diff < FIVE_SECONDS ? context.getString(R.string.main_date_just_now) :
                android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), android.text.format.DateUtils.SECOND_IN_MILLIS).toString();
    }

    public static String getDayLabel(Context context, long timestamp) {
        return getDayLabel(context, timestamp, TimeZone.getDefault().getID(), false);
    }

    public static String getDayLabel(Context context, long timestamp, String timeZone, boolean isShowTimezone) {
        DateTime dateTime = new DateTime(timestamp, DateUtils.refinedDateTimeZone(timeZone));
        DateTime today = new DateTime(DateUtils.refinedDateTimeZone(timeZone)).withTimeAtStartOfDay();
        // Comparing the starts of both days in the same zone counts calendar days, not 24-hour
        // spans: 23:00 yesterday and 01:00 today are one day apart.
        long diff = today.getMillis() - dateTime.withTimeAtStartOfDay().getMillis();

        String result = "";
        if (diff == 0) {
            result = context.getString(R.string.trip_today);
        } else if (diff <= ONE_DAY) {
            result= context.getString(R.string.trip_yesterday);
        } else if (diff < ONE_WEEK) {
            // This branch covers two to six days back; a diff of three days formats the n-days
            // string with 3, taken from getDaysBetween.
            result= String.format(context.getString(R.string.trip_n_days_ago), getDaysBetween(timestamp, DateUtils.refinedDateTimeZone(timeZone)));
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            dateFormat.setTimeZone(DateUtils.refinedTimeZone(timeZone));
            result = dateFormat.format(timestamp);
        }

        // With isShowTimezone the zone id is appended in parentheses, such as the today string
        // followed by " (UTC)".
        return isShowTimezone ? String.format("%s (%s)", result, timeZone): result;

    }

    public static String getSimpleDayLabel(long timestamp) {
        SimpleDateFormat dateFormat;
        DateTime today = new DateTime();
        DateTime tripDay = new DateTime(timestamp);
        int diffYears = today.getYear() - tripDay.getYear();
        // The year is shown only for timestamps from an earlier calendar year than the current
        // one, both taken in the default zone.
        String pattern = diffYears > 0 ? "dd MMM yyyy" : "dd MMM";
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(timestamp);
    }

    public static DateTimeZone refinedDateTimeZone(String timeZone) {
        DateTimeZone tz;
        try {
            // Unknown ids throw IllegalArgumentException and become UTC; for a null id Joda
            // returns the default zone.
            tz = DateTimeZone.forID(timeZone);
        } catch (IllegalArgumentException e) {
            tz = DateTimeZone.UTC;
        }
        return tz;
    }

    private static TimeZone refinedTimeZone(String timeZone) {
        TimeZone tz;
        try {
            // The JDK returns GMT for ids it does not recognise instead of throwing.
            tz = TimeZone.getTimeZone(timeZone);
        } catch (Exception e) {
            tz = new SimpleTimeZone(0, "UTC");
        }
        return tz;
    }

    public static long getDayStartMillis(long millis, String timezoneId) {
        return new org.joda.time.DateTime(millis, refinedDateTimeZone(timezoneId)).withTimeAtStartOfDay().getMillis();
    }

    public static int getPeriod(long startMillis, long endMillis) {
        // The period is split into years, months, weeks and smaller fields, so only the months
        // part comes back: a span of 14 months yields 2.
        Period period = new Period(startMillis, endMillis);
        return period.getMonths();
    }

    public static int getYear(long millis) {
        org.joda.time.DateTime dateTime = new org.joda.time.DateTime(millis);
        return dateTime.getYear();
    }

    public static long getYearMillis(int year) {
        // Keeps the current month, day and time of day in the default zone and swaps only the
        // year.
        return new org.joda.time.DateTime().withYear(year).getMillis();
    }

    public static int getDaysBetween(long time) {
        return getDaysBetween(time, DateTimeZone.UTC);
    }

    public static int getDaysBetween(long startTime, long endTime) {
        org.joda.time.DateTime start = new org.joda.time.DateTime(startTime);
        org.joda.time.DateTime end = new org.joda.time.DateTime(endTime);
        // Counts calendar days in the default zone; the result is negative when endTime falls on
        // an earlier date.
        return Days.daysBetween(start.toLocalDate(), end.toLocalDate()).getDays();
    }

    public static int getDaysBetween(long time, DateTimeZone timeZone) {
        org.joda.time.DateTime dateTime = new org.joda.time.DateTime(time, timeZone);
        org.joda.time.DateTime current = new org.joda.time.DateTime(timeZone);
        // Counts calendar days from the date of time up to today in the given zone; future times
        // give negative counts.
        return Days.daysBetween(dateTime.toLocalDate(), current.toLocalDate()).getDays();
    }

}
