package app.journal

import android.content.Context
import app.image.glide.ImageUtil
import app.remoteimage.ImageElementsHelper
import app.reminders.AppPrefs
import app.ui.DeviceUtils
import app.talretor.db.JournalUploadingPictureDao
import analytics.AnalyticsTracker
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.db.entities.JournalUploadingPicture

class UploadingPictureStore constructor(
    val context: Context,
    val spManager: AppPrefs,
    val loggingHelper: AnalyticsTracker,
    val talretorUploadingPictureDao: JournalUploadingPictureDao,
    val tripHelper: TripHelper
): ImageElementsHelper {

    override fun a(): AnalyticsTracker {
        return loggingHelper
    }

    override fun b(guid: String): UploadingPicture {
        return talretorUploadingPictureDao.getByGuid(guid)
    }

    /**
     * The block fills the list. The whole list is inserted in one call afterwards, and the block's
     * return value is passed through.
     */
    override fun c(blockThatCreatesPendingToBeSavedImages: (ArrayList<JournalUploadingPicture>) -> Any?): Any? {
        val list = ArrayList<JournalUploadingPicture>()
        val ret = blockThatCreatesPendingToBeSavedImages(list)
        talretorUploadingPictureDao.insertAll(list)
        return ret
    }

    /**
     * Builds a picture with a fresh guid and the current time. It is stored right away only when
     * save is true, otherwise the caller must persist it.
     */
    override fun d(unknownImage: UnknownImage, type: UploadingPicture.ResolutionType, save: Boolean): JournalUploadingPicture {
        return JournalUploadingPicture(ImageUtil.generateGuid(),
                System.currentTimeMillis(), unknownImage.pictureType, unknownImage.address).apply {
            this.metadata = unknownImage.metadata
            this.setResolutionType(type)
            if (save) talretorUploadingPictureDao.insert(this)
        }
    }

    override fun e(): Int {
        return talretorUploadingPictureDao.countPictures(false)
    }

    /**
     * Returns null when the trip is not found.
     */
    override fun k(tripId: Int): Int? {
       return tripHelper.getTrip(tripId)?.tripId
    }

    /**
     * True when high-res upload is off only in the sense that it is enabled: high-res upload must
     * be enabled, and if the Wi-Fi-only option is also set, the device must currently be on Wi-Fi.
     */
    override fun l(): Boolean {
        return if(spManager.isHighResUploadOption()) {
            if(spManager.isHighResWifiOption()) {
                DeviceUtils.isWifiConnected(context)
            } else {
                true
            }
        } else {
            false
        }
    }

    override fun m(): Int {
        return talretorUploadingPictureDao.countPictures(true)
    }
}
