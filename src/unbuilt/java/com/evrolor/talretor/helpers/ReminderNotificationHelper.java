/*
 * Stores and schedules per-trip reminder alarms that fire ReminderNotificationReceiver.
 * saveAndSchedule writes the time, message and frequency to SPManager under the trip's local id
 * and then calls schedule, which arms the alarm from the values passed in. Every PendingIntent
 * uses the local trip id as its request code, so scheduling again for a trip replaces its alarm
 * and deleteSchedule can find and cancel it.
 */
package com.evrolor.talretor.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.evrolor.common.utils.Logjourni;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.receivers.ReminderNotificationReceiver;
import com.evrolor.talretor.utils.SPManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

public class ReminderNotificationHelper {

    public static final int OFF = 0;
    public static final int DAILY = 1;
    public static final int WEEKLY = 2;
    public static final int DEBUG = 3;

    public static void saveAndSchedule(@NonNull Context context, @NonNull Trip trip, int frequency, @NonNull String timeString, String title){
        // A blank time becomes 21:00, written in the device time format so it parses below.
        if(timeString.trim().isEmpty()) {
            final Calendar defaultTime = Calendar.getInstance();
            defaultTime.set(Calendar.HOUR_OF_DAY, 21);
            defaultTime.set(Calendar.MINUTE, 0);
            timeString = android.text.format.DateFormat.getTimeFormat(context).format(defaultTime.getTime());
        }

        final SPManager spManager = SPManager.getInstance(context);
        // The time is stored as formatted text, not millis; schedule parses it back with the
        // device's time format.
        spManager.setTripReminderTime(trip.localTripId, timeString);
        spManager.setTripReminderMsg(trip.localTripId, title);
        spManager.setTripReminderFrequency(trip.localTripId, frequency);


        schedule(context, trip, frequency, timeString, title);
    }

    public static void schedule(@NonNull Context context, @NonNull Trip trip, int frequency, @NonNull String timeString, String title){

        final DateFormat df = android.text.format.DateFormat.getTimeFormat(context);
        final Intent intent = new Intent(context.getApplicationContext(), ReminderNotificationReceiver.class);
        intent.putExtra("extra_trip_id", trip.localTripId);
        intent.putExtra("value_title", title);

        // FLAG_UPDATE_CURRENT reuses any PendingIntent already held for this trip id and swaps in
        // the new extras, so the receiver gets the latest title.
        final PendingIntent pending = PendingIntent.getBroadcast(context, trip.localTripId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager == null) return;
        // OFF cancels before any parsing, so even an unparsable time string still clears the
        // trip's alarm.
        if(frequency == OFF) {
            alarmManager.cancel(pending);
            return;
        }
        try {
            final Calendar timeCurrent = Calendar.getInstance();
            final Calendar timeSelected = Calendar.getInstance();
            timeSelected.setTime(df.parse(timeString));
            // Only hour, minute and AM/PM are copied onto today's date, so the parsed value's own
            // date is ignored; e.g. a parsed 21:00 reads as HOUR 9 with AM_PM PM, giving 21:00
            // today.
            timeCurrent.set(Calendar.HOUR, timeSelected.get(Calendar.HOUR));
            timeCurrent.set(Calendar.MINUTE, timeSelected.get(Calendar.MINUTE));
            timeCurrent.set(Calendar.AM_PM, timeSelected.get(Calendar.AM_PM));
            // A time already past moves to the next day, e.g. 21:00 chosen at 22:15 first fires
            // tomorrow at 21:00.
            if(timeCurrent.before(Calendar.getInstance())){
                timeCurrent.add(Calendar.DAY_OF_YEAR, 1);
            }
            switch (frequency){
                case OFF:
                    alarmManager.cancel(pending);
                    break;
                case DAILY:
                    // RTC alarms do not wake a sleeping device, and inexact repeating lets the
                    // system shift each delivery.
                    alarmManager.setInexactRepeating(AlarmManager.RTC, timeCurrent.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
                    break;
                case WEEKLY:
                    // Weekly repeats count from the first firing, so the weekday is whichever day
                    // that first alarm lands on.
                    alarmManager.setInexactRepeating(AlarmManager.RTC, timeCurrent.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pending);
                    break;
                case DEBUG:
                    // DEBUG ignores the chosen time: the first alarm comes after 10 seconds, then
                    // one every 15 minutes.
                    alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + 10 * 1000, 15 * 60 * 1000, pending);
                    break;
            }
        } catch (ParseException e) {
            // On a parse failure nothing new is scheduled, and any alarm already set for this trip
            // stays active.
            Logjourni.e("ReminderNotificationHelper",  e.getMessage(), e);
        }
    }

    public static void deleteSchedule(@NonNull Context context, @NonNull Trip trip){
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context.getApplicationContext(), ReminderNotificationReceiver.class);
        // PendingIntent matching ignores extras, so the same receiver and request code find the
        // alarm set in schedule; the reminder settings in SPManager are left untouched.
        final PendingIntent pending = PendingIntent.getBroadcast(context, trip.localTripId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(alarmManager != null) alarmManager.cancel(pending);
    }
}
