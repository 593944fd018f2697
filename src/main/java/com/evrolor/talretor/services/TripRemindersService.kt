/*
 * Runs reminder work requested through WorkManager and picks its job from the "action" string in
 * its input data. SCHEDULE_ALL_TRIPS loads every trip and sets an alarm through ReminderScheduler
 * for each one with a positive reminder frequency. SCHEDULE_SINGLE_TRIP loads one local trip by id
 * and posts its reminder notification. That path picks a text, tries to load the trip picture as a
 * wearable background, then calls showNotification with click, dismiss and settings intents from
 * the create methods. All requests go through enqueueWork under one unique name.
 */
package com.evrolor.talretor.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.graphics.drawable.toBitmap
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import app.journal.ReminderScheduler
import app.journal.TripHelper
import app.profile2.TripRepository
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.ui.Logger
import app.ui.PendingIntentFactory

import analytics.EventTracker

import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.receivers.NotificationDismissedReceiver
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.talvevan.TalveVanActivity

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.image.glide.getDrawableFromRequest

import kotlinx.coroutines.runBlocking

import ui.extensions.unwrapTypedResult

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * [Worker] implementation that schedules the trip reminders
 * and displays the reminder notifications.
 */
@androidx.hilt.work.HiltWorker
class TripRemindersService @dagger.assisted.AssistedInject constructor(
        @dagger.assisted.Assisted private val context: Context,
        @dagger.assisted.Assisted workerParams: WorkerParameters,
        private val spManager: AppPrefs,
        private val trackingHelper: EventTracker,
        private val userProfileRepo: UserProfileRepository,
        private val imageUtil: ImageUtil,
        private val tripRepository: TripRepository,
        private val tripHelper: TripHelper
) : Worker(context, workerParams) {

    companion object {

        /**
         * ExistingWorkPolicy.REPLACE cancels unfinished work under the same name, so a single-trip
         * request enqueued while a schedule-all request is still pending replaces it.
         */
        fun enqueueWork(context: Context, workRequest: OneTimeWorkRequest) {
            WorkManager.getInstance(context).enqueueUniqueWork("tripRemindersService", ExistingWorkPolicy.REPLACE, workRequest)
        }

    }

    /**
     * Values of the "action" input key that doWork switches on.
     */
    object Actions {
        /**
         * Input action that schedules the reminders of all trips.
         */
        const val SCHEDULE_ALL_TRIPS = "TripRemindersService.actions.schedule_all_trips"

        /**
         * Input action that shows the reminder notification of a single trip.
         */
        const val SCHEDULE_SINGLE_TRIP = "TripRemindersService.actions.schedule_single_trip"
    }

    object Extras {
        /**
         * Input key for the id of the single trip whose
         * notification is shown.
         */
        const val LOCAL_TRIP_ID = "extra_local_trip_id"

        /**
         * Input key for custom reminder text; a missing or blank value makes doWork pick one of
         * five stock texts.
         */
        const val VALUE_TITLE = "value_title"
    }

    override fun doWork(): ListenableWorker.Result {
        // With no action the work fails; an unknown action falls to the else branch and succeeds
        // without doing anything.
        val action = inputData.getString("action") ?: return ListenableWorker.Result.failure()
        when (action) {
            Actions.SCHEDULE_ALL_TRIPS -> {
                // runBlocking waits on the repository from the worker's background thread. A null
                // result becomes an empty list, so nothing is scheduled and the work still
                // succeeds.
                val tripItems: List<TripItem> = runBlocking {
                    tripRepository.getTrips().unwrapTypedResult() ?: listOf()
                }

                for (trip in tripItems) {
                    val reminderFrequency = spManager.getTripReminderFrequency(trip.id)
                    // Only trips with a frequency above 0 get an alarm; an unset reminder time is
                    // passed as an empty string.
                    if (reminderFrequency > 0) {
                        Logger.logDebugTagged("tripRemindersService", "Setup reminder for trip ${trip.id}")
                        ReminderScheduler.scheduleAlarm(context, trip, reminderFrequency, spManager.getTripReminderTime(trip.id).orEmpty(), spManager.getTripReminderMsg(trip.id))
                    }
                }
                return ListenableWorker.Result.success()
            }
            Actions.SCHEDULE_SINGLE_TRIP -> {
                // A missing id reads as 0 and, like any non-positive id, ends the work
                // successfully without a notification.
                val tripId = inputData.getInt(Extras.LOCAL_TRIP_ID, 0)
                if (tripId <= 0) {
                    return ListenableWorker.Result.success()
                }
                // An id with no matching local trip fails the work.
                val trip = tripHelper.getTrip(tripId) ?: return ListenableWorker.Result.failure()
                val notificationManager = NotificationManagerCompat.from(context)
                // The count is raised before the notification is built, through the same AppPrefs
                // counter method that AutomaticReminderService calls and checks against 2.
                spManager.incrementNotificationReminderCount()
                val providedTitle = inputData.getString(Extras.VALUE_TITLE)
                val title = if (providedTitle.isNullOrBlank()) {
                    // The range 0..4 is inclusive, so each of the five texts has equal odds; only
                    // case 0 inserts a first name, or an empty one when there is no profile.
                    when ((0..4).random()) {
                        0 -> {
                            // check if the user provided a first name and use in message
                            val firstName = userProfileRepo.ownUserProfile?.firstName ?: ""
                            context.getString(StringIds.notification_manual_reminder1, firstName)
                        }
                        1 -> context.getString(StringIds.notification_manual_reminder2)
                        2 -> context.getString(StringIds.notification_manual_reminder3)
                        3 -> context.getString(StringIds.notification_moment_reminder1)
                        else -> context.getString(StringIds.notification_moment_reminder2)
                    }
                } else {
                    // Non-null here because the blank check above already read the same key.
                    inputData.getString(Extras.VALUE_TITLE)!!
                }
                try {
                    // A null picture guid is replaced by an empty string before the request is
                    // built, and trip_bg_travel is set as the error image.
                    val request = imageUtil
                            .buildFromGuid(trip.pictureGuid ?: "", "_ret.jpg", null, null)
                            .error(DrawableIds.trip_bg_travel)
                    val drawable = getDrawableFromRequest(request)
                    // Stays null when no drawable comes back, which leaves the wearable background
                    // unset.
                    var bm: Bitmap? = null
                    if (drawable != null) {
                        bm = drawable.toBitmap()
                    }
                    val style = NotificationCompat.WearableExtender()
                            .setBackground(bm)
                    showNotification(context, notificationManager, title, trip.title, style,
                            createTripClickIntent(context, trip), createDismissIntent(context),
                            createSettingsIntent(context, trip), trip.id)
                } catch (e: Exception) {
                    // If loading the picture throws anything, the same notification is still
                    // posted, only without the wearable extender.
                    showNotification(context, notificationManager, title, trip.title, null,
                            createTripClickIntent(context, trip), createDismissIntent(context),
                            createSettingsIntent(context, trip), trip.id)
                }
                return ListenableWorker.Result.success()
            }
            else -> {
                return ListenableWorker.Result.success()
            }
        }
    }

    /**
     * contentText is the reminder message and title is the trip title; doWork passes its own
     * "title" variable as contentText.
     */
    fun showNotification(context: Context,
                         notificationManager: NotificationManagerCompat,
                         contentText: String,
                         title: String,
                         extender: NotificationCompat.Extender?,
                         onClickIntent: PendingIntent,
                         onDeleteIntent: PendingIntent,
                         onNotNowIntent: PendingIntent,
                         id: Int
    ) {
        // The first action reuses the click intent, and the second one opens the reminder settings
        // through onNotNowIntent.
        val builder = NotificationCompat.Builder(context, context.getString(StringIds.notification_channel_id_common))
                .setSmallIcon(DrawableIds.logo)
                .setColor(ContextCompat.getColor(context, ColorResources.notification_background))
                .setContentTitle(title)
                .setContentText(contentText)
                .setStyle(NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(contentText)
                )
                .setContentIntent(onClickIntent)
                .setDeleteIntent(onDeleteIntent)
                .addAction(0, context.getString(StringIds.main_post), onClickIntent)
                .addAction(0, context.getString(StringIds.main_edit_details), onNotNowIntent)
        // The extender is optional; null leaves a plain notification.
        if (extender != null) {
            builder.extend(extender)
        }
        // The tag plus the trip id mean a repeat reminder for the same trip replaces the one
        // shown.
        @Suppress("MissingPermission")
        notificationManager.notify(Const.NOTIFICATION_TAG, id, builder.build())
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACQUISITION, Const.ANALYTICS_LABEL_PUSH_REMINDER_FIRED)
    }

    /**
     * Puts trip.localTripId in the trip-id extra but uses trip.id as the request code, so each
     * trip gets its own PendingIntent, whose extras FLAG_UPDATE_CURRENT refreshes.
     */
    fun createTripClickIntent(context: Context, trip: LocalTripItem): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            action = Const.ACTION_SHARE_FROM_OUTSIDE
            putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, trip.localTripId)
            putExtra(Const.EXTRA_TRIP, trip)
            putExtra(Const.EXTRA_OPEN_REMINDER_POST_TRACKING, Const.ANALYTICS_LABEL_PUSH_REMINDER_POST)
        }
        return PendingIntentFactory.createActivity(context, trip.id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Request code 0 means every trip's dismissal shares one PendingIntent that carries no trip
     * data.
     */
    fun createDismissIntent(context: Context): PendingIntent {
        val intent = Intent(context, NotificationDismissedReceiver::class.java)
        return PendingIntentFactory.createBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun createSettingsIntent(context: Context, trip: LocalTripItem): PendingIntent {
        val intent = Intent(context, TalveVanActivity::class.java).apply {
            putExtra(Const.EXTRA_TRIP, trip)
            putExtra(Const.EXTRA_OPEN_REMINDER_SETTINGS, true)
        }
        // The synthesized parent stack makes Back from the settings screen return into the app's
        // parent screens; request code trip.id keeps one immutable PendingIntent per trip.
        return TaskStackBuilder.create(context).apply {
            // Add the parent activities of TalveVanActivity to the back stack
            addParentStack(TalveVanActivity::class.java)
            // Add the intent that starts the TalveVanActivity on top of the stack.
            addNextIntent(intent)
        }.getPendingIntent(trip.id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
    }

}
