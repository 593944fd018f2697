/*
 * Decides on each run whether to post an automatic reminder for the newest trip. onHandleIntent
 * first passes a chain of gates: storage permission, the automatic-reminder setting, a reminder
 * count below 2, a last post at least a day old, and a latest trip whose reminder frequency is not
 * 1. Only then does it start queryLatestImage, which loads asynchronously through a CursorLoader.
 * Its callback hands the cursor to notifyLocalReminder, which posts only when at least one
 * matching image exists. Click and delete actions come from createReminderClickIntent and
 * createDismissIntent, and notifyLocalReminder reaches the injected prefs and tracker through the
 * service instance.
 */
package com.evrolor.talretor.services

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.MediaStore

import app.reminder.AutomaticReminderServiceBase
import app.reminders.AppPrefs
import app.image.glide.ImageUtil
import app.journal.TripHelper
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.ui.PendingIntentFactory
import app.ui.PermissionRequester

import analytics.EventTracker

import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.receivers.NotificationDismissedReceiver
import com.evrolor.talretor.ui.main.MainActivity

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import java.util.Random

import javax.inject.Inject

/**
 * Service that looks for an image taken since the last post and, if there is one,
 * sends a reminder notification for the latest trip.
 */
class AutomaticReminderService : AutomaticReminderServiceBase(AutomaticReminderService::class.java.simpleName) {

    companion object {

        /**
         * Column 0 is the file path and column 1 the date taken; queryLatestImage uses index 1 for
         * both its filter and its sort.
         */
        private val PROJECTION = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN)
        private val MIME_TYPES = ImageUtil.imageMimeTypes()
        // one "mime_type=?" condition per supported mime type
        private val MIME_SELECTION = Array(MIME_TYPES.size) { MediaStore.Images.Media.MIME_TYPE }.joinToString(" OR ") {
            // Each element becomes "mime_type=?" and the pieces are joined with OR, so three types
            // give "mime_type=? OR mime_type=? OR mime_type=?", whose placeholders line up in
            // order with MIME_TYPES in queryLatestImage's arguments.
            it + "=?"
        }

        /**
         * Extension on the callback type that drops a null cursor, so the callback itself only
         * receives a non-null Cursor.
         */
        fun ((Loader<Cursor>, Cursor) -> Unit).invokeIfNotNull(loader: Loader<Cursor>, cursor: Cursor?) {
            cursor?.let { invoke(loader, it) }
        }

        /**
         * Posts only when the cursor holds at least one row, that is, an image taken since the
         * last post; with zero rows nothing is counted, shown or tracked.
         */
        fun notifyLocalReminder(
                context: Context,
                service: AutomaticReminderService,
                trip: LocalTripItem,
                ldr: Loader<Cursor>,
                data: Cursor
        ) {
            if (data.count > 0) {
                val notificationManager = NotificationManagerCompat.from(context)
                // The count is raised before posting; onHandleIntent stops sending once it reaches
                // 2.
                service.spManager.incrementNotificationReminderCount()
                // Picks one of two texts; a negative nextInt leaves a remainder of -1 and so falls
                // to the second text.
                val contentText = if (Random().nextInt() % 2 == 0) {
                    context.getString(StringIds.notification_moment_reminder1)
                } else {
                    context.getString(StringIds.notification_moment_reminder2)
                }
                val builder = NotificationCompat.Builder(context, context.getString(StringIds.notification_channel_id_common))
                        .setSmallIcon(DrawableIds.logo)
                        .setColor(ContextCompat.getColor(context, ColorResources.notification_background))
                        .setContentTitle(trip.title)
                        .setContentText(contentText)
                        .setStyle(NotificationCompat.BigTextStyle()
                                .setBigContentTitle(trip.title)
                                .bigText(contentText))
                        .setContentIntent(service.createReminderClickIntent(context, trip))
                        .setDeleteIntent(
                                service.createDismissIntent(context)
                        )
                // The tag plus trip.id identify the notification, so a later reminder for the same
                // trip replaces this one instead of stacking.
                @Suppress("MissingPermission")
                notificationManager.notify(Const.NOTIFICATION_TAG, trip.id, builder.build())
                service.trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACQUISITION, Const.ANALYTICS_LABEL_NOTIFICATION_REMINDER_FIRED)
            }
        }
    }


    /**
     * These fields are lateinit, so reading any of them before injection has run throws; they must
     * be set before onHandleIntent runs.
     */
    @Inject
    lateinit var spManager: AppPrefs
    @Inject
    lateinit var trackingHelper: EventTracker
    @Inject
    lateinit var permissionHelper: PermissionRequester
    @Inject
    lateinit var tripHelper: TripHelper

    /**
     * Request code trip.id gives each trip its own PendingIntent, and FLAG_UPDATE_CURRENT
     * refreshes the extras of an existing one for the same trip.
     */
    fun createReminderClickIntent(context: Context, trip: LocalTripItem): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).apply {
            action = Const.ACTION_SHARE_FROM_OUTSIDE
            putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, trip.id)
            putExtra(Const.EXTRA_TRIP, trip)
            putExtra(Const.EXTRA_OPEN_REMINDER_POST_TRACKING, Const.ANALYTICS_LABEL_NOTIFICATION_REMINDER_CLICK)
        }
        return PendingIntentFactory.createActivity(context, trip.id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Request code 0 is shared by every reminder, so all dismissals deliver the same broadcast
     * with no trip data.
     */
    fun createDismissIntent(context: Context): PendingIntent {
        val intent = Intent(context, NotificationDismissedReceiver::class.java)
        return PendingIntentFactory.createBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun queryLatestImage(context: Context, lastPost: Long, onLoadFinished: (Loader<Cursor>, Cursor) -> Unit) {
        val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = PROJECTION
        // With two mime types this becomes "(datetaken>=?) AND (mime_type=? OR mime_type=?)"; the
        // first placeholder takes lastPost and the rest take the mime types in order.
        val selection = "(${projection[1]}>=?) AND ($MIME_SELECTION)"
        val selectionArgs = arrayOf(lastPost.toString(), *MIME_TYPES)
        // Newest matching image first.
        val sortOrder = "${projection[1]} DESC"
        val cursorLoader = CursorLoader(context, external, projection, selection, selectionArgs, sortOrder)
        // The listener fires when loading finishes; resetting the loader right after the callback
        // closes the cursor, so it may only be read inside the callback.
        cursorLoader.registerListener(0) { loader, cursor ->
            onLoadFinished.invokeIfNotNull(loader, cursor)
            loader.reset()
        }
        // Loading is asynchronous, so onHandleIntent returns before notifyLocalReminder is called.
        cursorLoader.startLoading()
    }

    override fun onHandleIntent(intent: Intent?) {
        val context = applicationContext
        // Without storage permission the run ends before any image query.
        if (!permissionHelper.hasAllPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            return
        }
        if (!spManager.isAutomaticReminderActive) {
            return
        }
        // Automatic reminders stop once the reminder count reaches 2.
        if (spManager.getNotificationReminderCount() >= 2) {
            return
        }
        var last = spManager.lastEntryPostDate
        // An unset last post date of 0 is treated as exactly one day ago, which lets the one-day
        // check below pass and limits the image query to the past day.
        if (last == 0L) {
            last = System.currentTimeMillis() - AlarmManager.INTERVAL_DAY
        }
        // Goes on only when the last post is at least a day old; for example, a post made 20 hours
        // ago skips the reminder.
        if (last <= System.currentTimeMillis() - AlarmManager.INTERVAL_DAY) {
            val trip = tripHelper.getLatestTrip()
            if (trip != null) {
                // A trip whose reminder frequency is 1 gets no automatic reminder.
                if (spManager.getTripReminderFrequency(trip.id) != 1) {
                    queryLatestImage(context, last) { ldr, data ->
                        notifyLocalReminder(context, this, trip, ldr, data)
                    }
                }
            }
        }
    }
}
