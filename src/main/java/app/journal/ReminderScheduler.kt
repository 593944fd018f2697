/*
 * Stores a trip's reminder settings in AppPrefs and turns them into a repeating AlarmManager
 * broadcast to ReminderNotificationReceiver. scheduleReminder saves the time, message and
 * frequency under the trip id, then calls scheduleAlarm. scheduleAlarm parses the time with the
 * device's time format, finds its next occurrence and sets or cancels the alarm according to the
 * frequency code. The PendingIntent request code is the trip id, so a new schedule or
 * cancelReminder for the same trip addresses the same alarm.
 */
package app.journal

import android.app.AlarmManager
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat.getTimeFormat
import app.reminders.AppPrefs
import app.ui.Logger
import app.ui.PendingIntentFactory
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.receivers.ReminderNotificationReceiver
import com.evrolor.talretor.services.TripRemindersService
import java.text.ParseException
import java.util.Calendar
import javax.inject.Inject

class ReminderScheduler @Inject constructor(private val spManager: AppPrefs) {

    fun scheduleReminder(mContext: Context, trip: TripItem, frequency: Int, time: String, title: String?) {

        // A time that is blank after trimming spaces and control characters becomes 21:00 in the
        // device format, such as "21:00" or "9:00 PM". A non-blank time is stored and used as
        // given, without trimming.
        val timeReminder = time.trim { it <= ' ' }.run {
            if (isEmpty()) getTimeFormat(mContext).format(Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 21)
                set(Calendar.MINUTE, 0)
            }.time) else time
        }

        spManager.setTripReminderTime(trip.id, timeReminder)
        spManager.setTripReminderMsg(trip.id, title)
        spManager.setTripReminderFrequency(trip.id, frequency)

        scheduleAlarm(mContext, trip, frequency, timeReminder, title)
    }

    companion object {
        fun scheduleAlarm(mContext: Context, trip: TripItem, frequency: Int, time: String, title: String?) {

            // This is the same format that built the default time in scheduleReminder, so that
            // default parses back under the same device setting.
            val paf = getTimeFormat(mContext)

            val intent = Intent(mContext.applicationContext, ReminderNotificationReceiver::class.java)
            // The reminder's work finds the trip by its local id (a trip not yet posted has no id).
            intent.putExtra(TripRemindersService.Extras.LOCAL_TRIP_ID, (trip as? LocalTripItem)?.localTripId ?: 0)
            intent.putExtra(TripRemindersService.Extras.VALUE_TITLE, title)

            // Uses request code trip.id with FLAG_UPDATE_CURRENT. Intent comparison ignores
            // extras, so a later call for the same trip updates the existing PendingIntent's
            // extras instead of creating a second one.
            val pendingIntent = PendingIntentFactory.createBroadcast(mContext, trip.id, intent, FLAG_UPDATE_CURRENT, true)
            val alarms = (mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

            try {
                val cal = Calendar.getInstance()
                val findTime = Calendar.getInstance()
                findTime.time = paf.parse(time)

                // HOUR (0-11) together with AM_PM sets the hour of day; the date, seconds and
                // milliseconds stay those of the current time.
                cal.set(Calendar.HOUR, findTime.get(Calendar.HOUR))
                cal.set(Calendar.MINUTE, findTime.get(Calendar.MINUTE))
                cal.set(Calendar.AM_PM, findTime.get(Calendar.AM_PM))

                // For example, at 22:30 with a 21:00 reminder, today's 21:00 has already passed,
                // so the first alarm is tomorrow at 21:00.
                if (cal.before(Calendar.getInstance())) {
                    cal.add(Calendar.DAY_OF_YEAR, 1)
                }
                // Code 0 cancels the alarm. Codes 1 and 2 repeat daily and weekly from the
                // computed time. Code 3 ignores the computed time. Any other value leaves the
                // current alarm unchanged.
                when (frequency) {
                    0 -> alarms.cancel(pendingIntent)
                    1 -> alarms.setInexactRepeating(AlarmManager.RTC,
                            cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent)
                    2 -> alarms.setInexactRepeating(AlarmManager.RTC,
                            cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent)
                    // every 15 minutes, starting in 10 seconds
                    3 -> alarms.setInexactRepeating(AlarmManager.RTC,
                            System.currentTimeMillis() + 10000, AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent)
                }
            } catch (ex: ParseException) {
                // A parse failure skips everything above; the cancel for frequency 0 still runs here.
                Logger.logInfoTagged("ReminderNotificationHelper", ex.message ?: "", ex)
                if (frequency == 0) alarms.cancel(pendingIntent)
            }
        }

        /**
         * Builds an intent with the same receiver and request code but no extras. It still matches
         * the scheduled alarm because extras are ignored when intents are compared.
         */
        fun cancelReminder(mContext: Context, mTrip: LocalTripItem) {
            val alarms = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(mContext.applicationContext, ReminderNotificationReceiver::class.java)
            val pendingIntent = PendingIntentFactory.createBroadcast(mContext, mTrip.id, intent, FLAG_UPDATE_CURRENT, true)
            alarms.cancel(pendingIntent)
        }
    }
}
