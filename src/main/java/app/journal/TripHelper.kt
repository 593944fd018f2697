/*
 * Creates, edits and looks up journal trips, and picks their default titles, colors and background
 * drawables by category. createTrip fills a missing title from getRandomTitle using the own
 * profile's first name, stores a TripEntity through tripDao, then schedules a 21:00 reminder and
 * reschedules all trips. The companion functions need only a Context and trip data, so they can be
 * called without an instance. Reads go through the two DAOs taken from the injected database, and
 * getCurrentUserTrip, like createTrip, needs the own user profile to be present.
 */
package app.journal

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import app.data4.TripDeleteCase
import app.profile2.UserProfileRepository
import app.resources6.R
import app.ui.DateFormatter
import app.ui.DimensionUtils
import app.ui.Logger
import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.Country
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.TripEntity
import com.evrolor.talretor.receivers.ScheduleRemindersReceiver
import java.util.Calendar
import java.util.Locale

/**
 * The database is used only in the field initializers to obtain the two DAOs and is not kept as a
 * property.
 */
class TripHelper @javax.inject.Inject constructor(
		private val reminderNotificationHelper: ReminderScheduler,
		private val userProfileRepo: UserProfileRepository,
		private val trackingHelper: EventTracker,
		database: TalretorDatabaseRoom) {

	/**
	 * Used only by getTripDates; every other read and write below goes through tripDao.
	 */
	private val tripDateDao = database.getTripDao()
	private val tripDao = database.getTripMediaDao()

	companion object {
		fun notifyEntriesUpdated() {
		}

		fun getRandomTitle(context: Context, tripCategory: TripItem.Category, firstName: String, countryName: String): String {
			val c = tripCategory

			// The multiplier is 4 for TRAVEL, GETAWAY and DAILY and 3 otherwise, so num falls in 0..3
			// or 0..2. For example, random 0.6 gives 2.4 for TRAVEL, and num is 2.
			val randomCase = Math.random() * if (c == TripItem.Category.TRAVEL || c == TripItem.Category.GETAWAY || c == TripItem.Category.DAILY) 4 else 3
			// toInt truncates and Math.random stays below 1, so num never reaches the multiplier
			// itself.
			val num = randomCase.toInt()

			// Each category needs a non-empty firstName to draw a random title, else it returns
			// one fixed fallback; TRAVEL and GETAWAY also need countryName. Three-case branches
			// map 2 and up to their last title, so with FAMILY and random 0.9, randomCase is 2.7,
			// num is 2 and family title3 is formatted with firstName.
			return when (c) {
				TripItem.Category.TRAVEL, TripItem.Category.GETAWAY -> {
					if (firstName.isEmpty() || countryName.isEmpty())
						context.getString(R.string.trip_create_daily_life_random_title3)
					else {
						when (num) {
							0 -> context.getString(R.string.trip_create_random_title0).format(firstName, countryName)
							1 -> context.getString(R.string.trip_create_random_title1).format(firstName, countryName)
							2 -> context.getString(R.string.trip_create_random_title2).format(firstName, countryName)
							else -> context.getString(R.string.trip_create_random_title3).format(firstName, countryName)
						}
					}
				}
				TripItem.Category.DAILY -> {
					if (firstName.isEmpty()) {
						context.getString(R.string.trip_create_daily_life_random_title1)
					} else {
						when (num) {
							0 -> context.getString(R.string.trip_create_daily_life_random_title1)
							1 -> context.getString(R.string.trip_create_daily_life_random_title2).format(firstName)
							// The default case formats the year of the current time, as text, into
							// the title instead of the name.
							2 -> context.getString(R.string.trip_create_daily_life_random_title3)
							else -> context.getString(R.string.trip_create_daily_life_random_title4).format(
								"" + DateFormatter.getYear(System.currentTimeMillis())
							)
						}
					}
				}
				TripItem.Category.FAMILY -> {
					if (firstName.isEmpty()) {
						context.getString(R.string.trip_create_family_random_title1)
					} else {
						when (num) {
							0 -> context.getString(R.string.trip_create_family_random_title1)
							1 -> context.getString(R.string.trip_create_family_random_title2).format(firstName)
							else -> context.getString(R.string.trip_create_family_random_title3).format(firstName)
						}
					}
				}
				TripItem.Category.BABY -> {
					if (firstName.isEmpty()) {
						context.getString(R.string.trip_create_baby_random_title1)
					} else {
						// Cases 0 and 2 both give baby title1, so title2 is chosen only when num
						// is 1.
						when (num) {
							0 -> context.getString(R.string.trip_create_baby_random_title1)
							1 -> context.getString(R.string.trip_create_baby_random_title2).format(firstName)
							else -> context.getString(R.string.trip_create_baby_random_title1)
						}
					}
				}
				TripItem.Category.PETS -> {
					if (firstName.isEmpty()) {
						context.getString(R.string.trip_create_pets_random_title3)
					} else {
						when (num) {
							0 -> context.getString(R.string.trip_create_pets_random_title1)
							1 -> context.getString(R.string.trip_create_pets_random_title2).format(firstName)
							else -> context.getString(R.string.trip_create_pets_random_title3)
						}
					}
				}
				else -> {
					if (firstName.isEmpty()) {
						context.getString(R.string.trip_create_daily_life_random_title3)
					} else {
						when (num) {
							0 -> context.getString(R.string.trip_create_other_random_title1).format(firstName)
							1 -> context.getString(R.string.trip_create_other_random_title2).format(firstName)
							else -> context.getString(R.string.trip_create_other_random_title3).format(firstName)
						}
					}
				}
			}
		}

		// A null trip gets the default trip color, a trip without a picture gets its category's
		// resource read as a string, and a pictured trip uses its stored pictureColor; the default
		// and picture values pass through DimensionUtils.toHexColor first, and Color.parseColor
		// throws if the text is not a color.
		fun getTripColor(context: Context, trip: TripItem?): Int {
			return if (trip == null) {
				Color.parseColor(DimensionUtils.toHexColor(Const.EXTRA_VALUE_DEFAULT_TRIP_COLOR))
			} else if (trip.pictureGuid == null) {
				Color.parseColor(context.resources.getString(getCategoryTitleRes(trip.category)))
			} else {
				Color.parseColor(DimensionUtils.toHexColor(trip.pictureColor))
			}
		}

		// A null or unlisted category falls to trip_other.
		fun getCategoryTitleRes(category: TripItem.Category?): Int {
			return when (category) {
				TripItem.Category.TRAVEL -> R.color.trip_travel
				TripItem.Category.GETAWAY -> R.color.trip_getaway
				TripItem.Category.DAILY -> R.color.trip_daily
				TripItem.Category.FAMILY -> R.color.trip_family
				TripItem.Category.BABY -> R.color.trip_baby
				TripItem.Category.PETS -> R.color.trip_pets
				else -> R.color.trip_other
			}
		}

		// A null or unlisted category falls to trip_bg_other.
		fun getCategoryBackgroundRes(category: TripItem.Category?): Int {
			return when (category) {
				TripItem.Category.TRAVEL -> R.drawable.trip_bg_travel
				TripItem.Category.GETAWAY -> R.drawable.trip_bg_getaway
				TripItem.Category.DAILY -> R.drawable.trip_bg_daily
				TripItem.Category.FAMILY -> R.drawable.trip_bg_family
				TripItem.Category.BABY -> R.drawable.trip_bg_baby
				TripItem.Category.PETS -> R.drawable.trip_bg_pets
				else -> R.drawable.trip_bg_other
			}
		}
	}

	/**
	 * A null country becomes an empty name and code, so a TRAVEL or GETAWAY trip without a title
	 * gets the fixed fallback title.
	 */
	fun createTripForCountry(context: Context, title: String?, tripCategory: TripItem.Category, country: Country?, pictureGuid: String?): Int {
		val name = if (country != null) country.name else ""
		val code = if (country != null) country.code else ""
		return createTrip(context, title, tripCategory, name, code, pictureGuid)
	}

	fun createTrip(context: Context, title: String?, tripCategory: TripItem.Category, countryName: String, countryCode: String?, pictureGuid: String?): Int {
		Logger.logDebugTagged("TripHelper", "trip category: $tripCategory, $title is just created.")
		// The event is tracked before the profile check, so it is sent even when no trip is
		// created.
		trackingHelper.trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_ACTIVATION, Const.ANALYTICS_LABEL_TALRETOR_CREATED)

		// Without an own profile nothing is stored and the method returns 0.
		userProfileRepo.ownUserProfile?.also {
			@Suppress("NAME_SHADOWING")
			val title = title ?: getRandomTitle(context, tripCategory, it.firstName, countryName)
			val entity = TripEntity(
				userId = it.userId,
				title = title,
				places = countryName,
				countryCode = countryCode,
				pictureGuid = pictureGuid,
				startDate = System.currentTimeMillis(),
				userStartDate = null,
				endDate = System.currentTimeMillis(),
				syncDate = 0,
				createDate = System.currentTimeMillis(),
				category = tripCategory
			)
			// The row id returned for the single inserted entity becomes the trip's database id.
			val tripDbId = tripDao.insertTripEntities(entity).first().toInt()

			// Today's date at 21:00:00 local time; only the formatted time text is passed on.
			val reminderTimeCalendar = Calendar.getInstance(Locale.getDefault())
			reminderTimeCalendar.set(Calendar.HOUR_OF_DAY, 21)
			reminderTimeCalendar.set(Calendar.MINUTE, 0)
			reminderTimeCalendar.set(Calendar.SECOND, 0)
			// Formatted with the device's 12- or 24-hour setting, for example 9:00 PM or 21:00.
			val reminderTime = DateFormat.getTimeFormat(context).format(reminderTimeCalendar.time)
			// Receives the entity as built above, not the id returned by the insert.
			reminderNotificationHelper.scheduleReminder(context, entity, 0, reminderTime, "")
			// After this trip's reminder, reminders for all trips are scheduled again.
			ScheduleRemindersReceiver.scheduleAllTrips(context)

			return tripDbId
		}
		return 0
	}

	fun deleteTrip(tripDbId: Int) {
		tripDao.insertTripEntries(TripDeleteCase(tripDbId))
	}

	fun updateTrip(entity: TripEntity) {
		// Only the copy is marked as edited; the caller's entity keeps its own isEdited value.
		tripDao.insertTripEntities(entity.copy(isEdited = true))
	}

	fun getLatestTrip(): LocalTripItem? = tripDao.getCurrentTripWithAuthors()
	fun getTrip(tripDbId: Int): LocalTripItem? = tripDao.getTripWithAuthorsByUser(tripDbId)
	fun getTripByRemoteId(tripId: Int): LocalTripItem? = tripDao.getTripWithAuthorsByIndex(tripId)
	fun getTripDates(tripDbId: Int) = tripDateDao.getEntryIds(tripDbId)
	/**
	 * Returns null when there is no own profile; otherwise looks up the trip by the profile's user
	 * id.
	 */
	fun getCurrentUserTrip(): LocalTripItem? = userProfileRepo.ownUserProfile?.let {
		tripDao.getTripWithAuthorsById(it.userId)
	}
}
