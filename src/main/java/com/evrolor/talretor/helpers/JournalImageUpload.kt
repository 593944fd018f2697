/*
 * Connects a picture upload queue to the journal. Queue counts and record changes go to the
 * uploading-picture DAO, local files are removed through ImageUtil and ImageFiles, and video
 * upload addresses come from the trip DAO and the API. The progress, pause and completion notices
 * all use the id PHOTO_UPLOAD_NOTIFY_ID, so each one replaces the last. The completion notice
 * depends on pendingTripId in AppPrefs and clears it after use. Record changes cast the incoming
 * UploadingPicture to JournalUploadingPicture, so only that type may be passed in.
 */
package com.evrolor.talretor.helpers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.image.glide.ImageUtil
import app.journal.TripHelper
import app.talretor.db.JournalUploadingPictureDao
import app.mapper.TripMapper
import app.network.api.TalretorApi
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.remoteimage.ImageUploader
import app.res2.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.ui.ImageFiles
import app.ui.Logger
import app.ui.PendingIntentFactory
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.db.entities.JournalUploadingPicture
import com.evrolor.talretor.network.model.request.video.VideoUrlRequest
import com.evrolor.talretor.ui.main.MainActivity

/**
 * Image upload through journal
 */
class JournalImageUpload @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext override val context: Context,
    private val userProfileRepo: UserProfileRepository,
    private val spManager: AppPrefs,
    private val imageUtil: ImageUtil,
    private val pictureDao: JournalUploadingPictureDao,
    private val database: TalretorDatabaseRoom,
    private val talretorApi: TalretorApi,
    private val tripHelper: TripHelper
) : ImageUploader {

    fun notifyCompletion() {
        Logger.logDebugTagged("ImageUpload", "notify completion!")
        val pendingTripId = spManager.pendingTripId
        // Nothing is posted unless a trip id was stored; because the id is reset to 0 below, a
        // second call posts nothing until a new id is set.
        if (pendingTripId > 0) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val builder = NotificationCompat.Builder(
                context,
                context.getString(StringIds.notification_channel_id_upload)
            )
                .setContentTitle(context.getString(StringIds.main_upload_complete))
                .setContentText(context.getText(StringIds.notifications_sync_ended))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(context.getText(StringIds.notifications_sync_ended))
                )
                .setSmallIcon(DrawableIds.logo)
                .setColor(ContextCompat.getColor(context, app.resources6.ColorResources.primary))
                .setOngoing(false)
                .setAutoCancel(true)
                .setCategory("reminder")

            // Opening the notice starts MainActivity with the local trip id, marked as coming from
            // a notification with the trip-update action.
            val intent = Intent(context, MainActivity::class.java)
                .putExtra(CommonConst.EXTRA_FROM_NOTIFICATION, true)
                .putExtra(CommonConst.EXTRA_NOTIFICATION_ACTION, CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE)
                .putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, pendingTripId)

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the latest trip id is the one delivered.
            val contentIntent =
                PendingIntentFactory.createActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(contentIntent)
            spManager.pendingTripId = 0

            notificationManager.notify(Const.PHOTO_UPLOAD_NOTIFY_ID, builder.build())
        }
    }

    val isHighResWifiOption: Boolean
        get() = spManager.isHighResWifiOption

    override val uploadRepository: ImageUtil
        get() = imageUtil

    override val uploadStatus: NotificationCompat.Builder
        get() {
        // Each read builds a new builder, so changes a caller makes do not carry over to the next
        // read; progress starts at 0 of 100.
        val builder = NotificationCompat.Builder(
            context,
            context.getString(StringIds.notification_channel_id_upload)
        )
        builder.setContentTitle(context.getString(StringIds.main_uploading_pictures) + "...")
            .setContentText(context.getString(StringIds.main_uploading_pictures))
            .setSmallIcon(DrawableIds.logo)
            .setColor(ContextCompat.getColor(context, ColorResources.primary))
            .setProgress(100, 0, false)
            .setOngoing(true)
            .setCategory("progress")

        return builder
    }

    /**
     * Reads the high-resolution upload option, not isHighResWifiOption.
     */
    override fun isUploadEnabled(): Boolean = spManager.isHighResUploadOption()

    val isLoggedIn: Boolean
        get() = userProfileRepo.ownUserProfile != null

    /** Uploads go on for a signed-in user only. */
    override fun isUploadActive(): Boolean = isLoggedIn

    fun setTripPictureColor(tripId: Int, color: Int) {
        if (tripId > 0) {
            // tripId is a remote id; if no trip matches, or the colour is already set, both the
            // write and the broadcast are skipped.
            val localTrip = tripHelper.getTripByRemoteId(tripId)
            if (localTrip != null && localTrip.pictureColor != color) {
                val updated = localTrip.clone(pictureColor = color)
                tripHelper.updateTrip(TripMapper.toTripEntity(updated))
                // Tells listeners to reload the trip, and is sent only when the colour actually
                // changed.
                val intent = Intent(CommonConst.ACTION_UPDATE_TRIP)
                context.sendBroadcast(intent)
            }
        }
    }

    fun getByGuid(guid: String): UploadingPicture? {
        return pictureDao.getByGuid(guid)
    }

    fun getFirstPicture(preferPano: Boolean): UploadingPicture? {
        return pictureDao.getFirstPicture(preferPano)
    }

    fun deletePictureRecord(item: UploadingPicture) {
        // The cast throws ClassCastException for any other UploadingPicture type; markUploaded and
        // removeUpload both end here.
        pictureDao.delete(item as JournalUploadingPicture)
    }

    override val uploadingCount: Int
        get() = pictureDao.countFiltered(true)

    fun resetPicture(item: UploadingPicture) {
        // Only the result of deleting the full-size file goes into the log; the result of deleting
        // the original file is ignored.
        val file = ImageFiles.deleteFile(
            imageUtil.fullFile(item.guid)
        )
        ImageFiles.deleteFile(
            imageUtil.originalFile(item.guid)
        )
        Logger.logWarningTagged(
            "JournalUploadingPicture",
            "picture(" + item.guid + ") is " + (if (file) "deleted as well." else "not deleted.")
        )

        // The record is written back after its files are gone; retryPicture does nothing beyond
        // this method.
        pictureDao.insertOne(item as JournalUploadingPicture)
    }

    override fun clearUploads() {
        pictureDao.purge()
    }

    /**
     * countFiltered and countAll take a flag: uploadingCount and pendingUploads pass true, and
     * this count and the next pass false.
     */
    val countQueuedPictures: Int
        get() = pictureDao.countFiltered(false)

    val countPendingNotWifi: Int
        get() = pictureDao.countAll(false)

    fun retryPicture(item: UploadingPicture) {
        resetPicture(item)
    }

    override val pendingUploads: Int
        get() = pictureDao.countAll(true)

    suspend fun getVideoUploadUrl(picture: UploadingPicture): Result<String> {
        // When no trip entry has this guid, the API is not called and the result is a failure
        // carrying NoEntryFoundForGuidException.
        val result = database.getTripDao().getEntryByGuid(picture.guid)
            ?.let { talretorApi.generateVideoUploadUrl(it.entryId, VideoUrlRequest(picture.guid)) }
            ?: return Result.failure(NoEntryFoundForGuidException(picture.guid))

        // Maps the API's TypedResult to Kotlin's Result: a success yields the url, and a failure
        // passes its error on unchanged.
        return when (result) {
            is TypedResult.Success -> Result.success(result.value.url)
            is TypedResult.Failure -> Result.failure(result.error)
        }
    }

    /** Queued pictures still waiting for their retry time. */
    override val retryCount: Int
        get() = pictureDao.countFiltered(true) - pictureDao.countAll(true)

    /** Queued pictures whose upload has failed at least once. */
    override val failedCount: Int
        get() = pictureDao.getPicturesFiltered(true).count { it.errorCount > 0 }

    /**
     * True when either count is above zero; for example, 0 pending uploads and 2 from
     * countPendingNotWifi gives true.
     */
    override fun hasPendingUploads(): Boolean = pendingUploads > 0 || countPendingNotWifi > 0

    /** The journal's part of an upload: for a video, the upload address of its entry. */
    override suspend fun uploadPicture(picture: UploadingPicture): Any? = getVideoUploadUrl(picture)

    /** Shows the upload progress on the upload notice (the one the completion notice replaces). */
    override fun updateProgress(progressCurrent: Int, progressMax: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Replaces the fresh builder's default 0 of 100 with the given values, so (3, 10) shows
        // three tenths done.
        notificationManager.notify(Const.PHOTO_UPLOAD_NOTIFY_ID, uploadStatus.setProgress(progressMax, progressCurrent, false).build())
    }

    /** Takes the ongoing upload notice away; the queue stays as it is. */
    override fun pauseUploads() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(Const.PHOTO_UPLOAD_NOTIFY_ID)
    }

    /** The next picture to upload over mobile data (true) or Wi-Fi (false). */
    override fun createUploadingPicture(saved: Boolean): UploadingPicture =
        getFirstPicture(saved) ?: throw NoSuchElementException("No picture to upload")

    override fun updateUpload(picture: UploadingPicture) {
        // Uses the same insertOne call as resetPicture, with the same cast requirement.
        pictureDao.insertOne(picture as JournalUploadingPicture)
    }

    /** An uploaded picture leaves the queue. */
    override fun markUploaded(picture: UploadingPicture) {
        deletePictureRecord(picture)
    }

    override fun removeUpload(picture: UploadingPicture) {
        deletePictureRecord(picture)
    }

    /**
     * Unlike getByGuid, an unknown guid throws NoSuchElementException instead of returning null.
     */
    override fun findUploadingPicture(guid: String): UploadingPicture =
        getByGuid(guid) ?: throw NoSuchElementException("No uploading picture for guid=$guid")

    /**
     * Carries the guid that had no trip entry, so the caller can tell which picture failed.
     */
    class NoEntryFoundForGuidException(val guid: String) : RuntimeException("No entry found for guid=$guid")
}
