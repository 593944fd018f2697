/*
 * Describes the upload side of image handling: counters for pending, uploading, failed and retried
 * pictures, the notification builder, and CRUD on UploadingPicture records. Its default methods
 * start ImageUploadService only when there is work and it is not already running.
 * requeueGooglePhotos resets a Google Photos picture's createDate and persists it through
 * updateUpload.
 */
package app.remoteimage

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evrolor.image.ImageUploadService
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.UploadingPicture
import app.image.glide.ImageUtil

interface ImageUploader {
    val context: Context
    val retryCount: Int
    val pendingUploads: Int
    val uploadingCount: Int
    val failedCount: Int
    val uploadStatus: NotificationCompat.Builder
    val uploadRepository: ImageUtil

    abstract suspend fun uploadPicture(picture: UploadingPicture): Any?

    fun isUploadActive(): Boolean

    fun hasPendingUploads(): Boolean

    fun isUploadEnabled(): Boolean

    fun updateProgress(progressCurrent: Int, progressMax: Int)
    fun clearUploads()
    fun pauseUploads()

    fun startUploadServiceIfNeeded() {
        // Work is the files in the repository's full directory plus the pending and retry counts.
        // For example, 0 files, 2 pending and 0 retries sum to 2, so the service start goes ahead.
        if (this.uploadRepository.fullDir().listFiles().size +
            pendingUploads + retryCount == 0
        ) {
            return
        }
        // Avoids sending a second start intent while the service reports it is already running.
        if (ImageUploadService.isServiceStarted()) {
            return
        }
        val intent = Intent(context, ImageUploadService::class.java)
            .apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                action = ImageUploadService.ACTION_START_UPLOAD
            }
        // From Android O, an app in the background must start the service with
        // startForegroundService, and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun createUploadingPicture(saved: Boolean): UploadingPicture
    fun updateUpload(picture: UploadingPicture)

    fun requeueGooglePhotos(pictureItem: UploadingPicture) {
        // Only pictures from the Google Photos source are changed. Their createDate becomes 0 and
        // the change is persisted; any other picture is left untouched.
        if (pictureItem.pictureType == Picture.PictureSource.GOOGLE_PHOTOS.value) {
            pictureItem.createDate = 0L
            this.updateUpload(pictureItem)
        }
    }

    fun markUploaded(picture: UploadingPicture)

    fun removeUpload(picture: UploadingPicture)

    fun findUploadingPicture(guid: String): UploadingPicture
}
