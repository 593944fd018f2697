package com.evrolor.image

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.IBinder
import androidx.core.app.ServiceCompat
import app.api.ImageApi
import app.guid.ImageReference
import app.image.glide.ImageUtil
import app.media.PictureHelper
import app.response.TripColorRef
import com.evrolor.common.TypedResult
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.helpers.JournalImageUpload
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads the queued pictures: first every picture at its mobile resolution, then, while high-res
 * upload is on (and Wi-Fi is connected where the user asked for it), at its Wi-Fi resolution. Each
 * finished picture is broadcast as "action_low_res_uploaded" or "action_high_res_uploaded" with the
 * uploaded and total counts; a caller that binds gets both counts once through
 * [UploadStatusConnection].
 */
class ImageUploadService : app.res2.AbstractImageUploadService(ImageUploadService::class.java.simpleName) {

    @Inject
    lateinit var imageUploader: JournalImageUpload

    @Inject
    lateinit var imageApi: ImageApi

    @Inject
    lateinit var imageUtil: ImageUtil

    /** Pictures uploaded since this service was created, per resolution. */
    @Volatile
    private var mobileUploaded = 0

    @Volatile
    private var wifiUploaded = 0

    /** Uploaded and total count (uploaded plus still queued) at mobile resolution. */
    val mobileUploadProgress: Pair<Int, Int>
        get() = mobileUploaded to mobileUploaded + imageUploader.uploadingCount

    /** Uploaded and total count (uploaded plus still queued) at Wi-Fi resolution. */
    val wifiUploadProgress: Pair<Int, Int>
        get() = wifiUploaded to wifiUploaded + imageUploader.countQueuedPictures

    override fun onBind(intent: Intent?): IBinder = UploadBinder(this)

    override fun onHandleIntent(intent: Intent?) {
        if (intent?.action != ACTION_START_UPLOAD) return
        // Started through startForegroundService from API 26, so the upload notice goes up first.
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, imageUploader.uploadStatus.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
        serviceStarted = true
        try {
            if (imageUploader.isUploadActive()) runBlocking { uploadQueue() }
        } finally {
            serviceStarted = false
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        }
        imageUploader.notifyCompletion()
    }

    private suspend fun uploadQueue() {
        // Pictures that fail get a later retransmissionDate, so the queue query skips them and the
        // loops end.
        while (true) {
            val picture = imageUploader.getFirstPicture(true) ?: break
            if (upload(picture, true)) mobileUploaded++
            reportProgress(ACTION_LOW_RES_UPLOADED, mobileUploadProgress)
        }
        reportProgress(ACTION_LOW_RES_UPLOADED, mobileUploadProgress)

        while (imageUploader.isUploadEnabled() &&
            (!imageUploader.isHighResWifiOption || NetworkUtil.isWifiConnected(this))
        ) {
            val picture = imageUploader.getFirstPicture(false) ?: break
            if (upload(picture, false)) wifiUploaded++
            reportProgress(ACTION_HIGH_RES_UPLOADED, wifiUploadProgress)
        }
    }

    private fun reportProgress(action: String, progress: Pair<Int, Int>) {
        imageUploader.updateProgress(progress.first, progress.second)
        sendBroadcast(
            Intent(action).setPackage(packageName)
                .putExtra(EXTRA_UPLOADED_COUNT, progress.first)
                .putExtra(EXTRA_TOTAL_COUNT, progress.second)
        )
    }

    /**
     * Uploads one picture at the mobile (true) or Wi-Fi resolution and stores what is left of it;
     * a failure counts an error and puts the picture back with a later retransmission date.
     */
    private suspend fun upload(picture: UploadingPicture, mobile: Boolean): Boolean {
        val result = when {
            picture.isVideo -> uploadVideo(picture)
            // Remote and Google Photos pictures are fetched by the server from their address.
            picture.pictureType != Picture.PictureSource.LOCAL.value ->
                picture.uploadAddress?.let { imageApi.uploadPhoto(ImageReference(picture.guid, it)) }
            // A local picture known only by its path has no upload address (see uploadAddress).
            picture.uploadAddress != null -> uploadFile(picture)
            else -> null
        }
        if (result is TypedResult.Success) {
            (result.value as? TripColorRef)?.let {
                imageUploader.setTripPictureColor(it.tripId, it.color)
            }
            // A video or a picture sent by address is done at once; a file leaves its other
            // resolution queued.
            if (mobile && picture.pictureType == Picture.PictureSource.LOCAL.value && !picture.isVideo) {
                picture.mobile = null
            } else {
                picture.mobile = null
                picture.wifi = null
            }
            if (picture.wifi == null) imageUploader.markUploaded(picture) else imageUploader.updateUpload(picture)
            return true
        }
        picture.errorCount++
        picture.retransmissionDate = System.currentTimeMillis() + picture.errorCount * RETRY_DELAY_MILLIS
        imageUploader.updateUpload(picture)
        return false
    }

    /** Scales the picture into the full folder through [PictureHelper] and posts that file. */
    private suspend fun uploadFile(picture: UploadingPicture): TypedResult<*, *>? {
        val prepared = PictureHelper.uploadPicture(this, picture)
        val file = (prepared as? TypedResult.Success)?.value as? File ?: return prepared
        val part = MultipartBody.Part.createFormData(
            "photo", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
        return imageApi.uploadPhoto(part, picture.guid.toRequestBody("text/plain".toMediaTypeOrNull()))
            .also { if (it is TypedResult.Success) file.delete() }
    }

    /** Puts the video file to the upload address of its entry. */
    private suspend fun uploadVideo(picture: UploadingPicture): TypedResult<*, *>? {
        val url = imageUploader.getVideoUploadUrl(picture).getOrNull() ?: return null
        val uri = picture.localUri ?: return null
        val file = File(imageUtil.tempDir(), "${picture.guid}.mp4")
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return imageApi.uploadVideo(url, file.asRequestBody("video/mp4".toMediaTypeOrNull()))
            .also { file.delete() }
    }

    /** Hands the service itself to a caller in the same process. */
    class UploadBinder(val service: ImageUploadService) : Binder()

    /**
     * Receives the upload progress broadcasts: uploaded and total count, and whether they are of
     * the mobile (low) resolution.
     */
    abstract class UploadProgressReceiver : BroadcastReceiver() {
        abstract fun onUploadProgress(uploaded: Int, total: Int, isMobileRes: Boolean)

        override fun onReceive(context: Context, intent: Intent) {
            onUploadProgress(
                intent.getIntExtra(EXTRA_UPLOADED_COUNT, 0),
                intent.getIntExtra(EXTRA_TOTAL_COUNT, 0),
                intent.action == ACTION_LOW_RES_UPLOADED
            )
        }
    }

    /** Binds to the service and reports its mobile and Wi-Fi (uploaded, total) counts once. */
    interface UploadStatusConnection : ServiceConnection {
        fun onUploadStatus(mobileUploadProgress: Pair<Int, Int>, wifiUploadProgress: Pair<Int, Int>)

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val uploadService = (service as? UploadBinder)?.service ?: return
            onUploadStatus(uploadService.mobileUploadProgress, uploadService.wifiUploadProgress)
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    companion object {
        const val ACTION_START_UPLOAD = "ACTION_START_UPLOAD"
        const val ACTION_LOW_RES_UPLOADED = "action_low_res_uploaded"
        const val ACTION_HIGH_RES_UPLOADED = "action_high_res_uploaded"
        const val EXTRA_UPLOADED_COUNT = "extra_picture_uploaded_count"
        const val EXTRA_TOTAL_COUNT = "extra_picture_total_count"

        /** The id of the upload notice, which the completion notice replaces. */
        private const val NOTIFICATION_ID = 333
        private const val RETRY_DELAY_MILLIS = 60_000L

        @Volatile
        private var serviceStarted = false

        /** Whether an upload run is going on. */
        @JvmStatic
        fun isServiceStarted(): Boolean = serviceStarted
    }
}
