/*
 * Implements ImageElementsHelper on top of JournalUploadingPictureDao. It finds, creates, inserts
 * and counts uploading-picture records, and decides whether high-resolution upload may run at the
 * moment. Records made by storeUnknownImage with save = false can be collected inside
 * runInTransaction's list, which is inserted in one insertAll call after the block returns. Upload
 * permission depends on two AppPrefs options plus the current Wi-Fi state.
 */
package app.journal

import android.content.Context
import app.image.glide.ImageUtil
import app.remoteimage.ImageElementsHelper
import app.reminders.AppPrefs
import com.evrolor.common.utils.NetworkUtil
import app.talretor.db.JournalUploadingPictureDao
import analytics.AnalyticsTracker
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.db.entities.JournalUploadingPicture

class UploadingPictureStore @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext val context: Context,
    val spManager: AppPrefs,
    val loggingHelper: AnalyticsTracker,
    val talretorUploadingPictureDao: JournalUploadingPictureDao,
    val tripHelper: TripHelper
): ImageElementsHelper {

    override val analytics: AnalyticsTracker
        get() = loggingHelper

    override fun findUploadingPicture(guid: String): UploadingPicture? {
        return talretorUploadingPictureDao.getByGuid(guid)
    }

    override fun <T> runInTransaction(blockThatCreatesPendingToBeSavedImages: (ArrayList<UploadingPicture>) -> T): T {
        val list = ArrayList<UploadingPicture>()
        val ret = blockThatCreatesPendingToBeSavedImages(list)
        // Every item the block adds must be a JournalUploadingPicture, or the cast throws before
        // anything is inserted.
        talretorUploadingPictureDao.insertAll(list.map { it as JournalUploadingPicture })
        return ret
    }

    /**
     * Each call generates a fresh guid and timestamp. With save = false the record is returned
     * without being written.
     */
    override fun storeUnknownImage(unknownImage: UnknownImage, type: UploadingPicture.ResolutionType, save: Boolean): JournalUploadingPicture {
        return JournalUploadingPicture(ImageUtil.generateGuid(),
                System.currentTimeMillis(), unknownImage.pictureType, unknownImage.address).apply {
            this.metadata = unknownImage.metadata
            this.setResolutionType(type)
            if (save) talretorUploadingPictureDao.insertOne(this)
        }
    }

    /**
     * pictureCount and uploadCount differ only in the boolean passed to countAll.
     */
    override val pictureCount: Int
        get() = talretorUploadingPictureDao.countAll(false)

    override fun resolveIndex(tripId: Int): Int? {
       // Returns the tripId of the trip found for the given id, or null when getTrip finds none.
       return tripHelper.getTrip(tripId)?.tripId
    }

    override fun isUploading(): Boolean {
        // If high-res upload is off, this returns false. If it is on with the Wi-Fi-only option,
        // it returns whether Wi-Fi is connected. If it is on without that option, it returns true.
        return if(spManager.isHighResUploadOption()) {
            if(spManager.isHighResWifiOption) {
                NetworkUtil.isWifiConnected(context)
            } else {
                true
            }
        } else {
            false
        }
    }

    override val uploadCount: Int
        get() = talretorUploadingPictureDao.countAll(true)
}
