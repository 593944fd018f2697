/*
 * Creates a trip for the user's own profile on the IO dispatcher and generates a title when none
 * is given. A missing profile or first name aborts with CreateTripError before anything is logged
 * or tracked. Every creation sends an activation event, plus a second one for a travel trip
 * starting within the next week. Once the repository returns the trip, the code schedules a
 * reminder for it and then reschedules reminders for all trips.
 */
package app.geocode

import android.content.Context
import android.text.format.DateFormat
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.receivers.ScheduleRemindersReceiver
import app.journal.ReminderScheduler
import app.journal.TripHelper
import app.profile2.TripErrors
import app.profile2.TripRepository2
import app.profile2.UserProfileRepository
import analytics.EventTracker
import app.ui.DateFormatter
import app.ui.Logger
import ui.extensions.unwrap
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateTripUseCase @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext private val context: Context,
    private val tripRepository: TripRepository2,
    private val userProfileRepo: UserProfileRepository,
    private val trackingHelper: EventTracker,
    private val reminderNotificationHelper: ReminderScheduler,
) {
  suspend fun createTrip(
      name: String?,
      category: TripItem.Category?,
      location: String?,
      templateGuid: String?,
      coverGuid: String?,
      startDate: Long?
  ): LocalTripItem = withContext(Dispatchers.IO) {
    val userProfile = userProfileRepo.ownUserProfile ?: throw TripErrors.CreateTripError()
    val firstName = userProfile.firstName ?: throw TripErrors.CreateTripError()

    var tripName = name
    if (tripName == null) {
      // A null category falls back to OTHER, and a null location to an empty string, for the
      // generated title.
      tripName = TripHelper.getRandomTitle(context, category ?: TripItem.Category.OTHER, firstName, location ?: "")
    }
    Logger.logDebugTagged("CreateTripUseCase", "trip category: $category, $tripName is just created.")
    trackingHelper.trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_ACTIVATION, Const.ANALYTICS_LABEL_TALRETOR_CREATED)
    // if  trip is in the future, it's activation event.
    if (startDate != null) {
      val daysUntil = DateFormatter.dayDifference(startDate, subtractTodayFromDate = true)
      // With FUTURE_TRIP_DAYS at 8, a difference of 0 through 7 qualifies, while 8 or a negative
      // value does not, and only for the TRAVEL category.
      if (daysUntil >= 0 && daysUntil < FUTURE_TRIP_DAYS && category == TripItem.Category.TRAVEL) {
        trackingHelper.trackNonInteractionEvent(
                CommonConst.ANALYTICS_ACTION_ACTIVATION,
                "future_trip_created_in_week")
      }
    }
    // The also block runs only after unwrap has produced the LocalTripItem, so reminders are
    // scheduled for a trip that exists.
    return@withContext tripRepository
            .createTrip(tripName, category, location, templateGuid, coverGuid, startDate)
            .unwrap<LocalTripItem>()
            .also {
              // The Calendar keeps today's date and only the time fields are set. getTimeFormat
              // follows the device's 12- or 24-hour setting, so the string reads like "21:00" or
              // "9:00 PM".
              val cal = Calendar.getInstance(Locale.getDefault())

              // default reminder time is 21:00
              cal.set(Calendar.HOUR_OF_DAY, 21)
              cal.set(Calendar.MINUTE, 0)
              cal.set(Calendar.SECOND, 0)
              val timeFormat = DateFormat.getTimeFormat(context)
              reminderNotificationHelper.scheduleReminder(context, it, 0, timeFormat.format(cal.time), "")

              ScheduleRemindersReceiver.scheduleAllTrips(context)
            }
  }

  companion object {
    private const val FUTURE_TRIP_DAYS = 8
  }
}
