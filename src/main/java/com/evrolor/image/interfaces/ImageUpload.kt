package com.evrolor.image.interfaces

import androidx.core.app.NotificationCompat
import com.evrolor.image.beans.UploadingPicture

interface ImageUpload {

    /**
     * Two lookups share this name: one by guid, one by connection type; both return null when no
     * matching picture is found.
     */
    fun getUploadingPicture(guid: String): UploadingPicture?
    fun getUploadingPicture(isMobile: Boolean): UploadingPicture?
    fun getMobileUploadCount(): Int
    /**
     * Mobile and Wi-Fi counts are kept apart so uploads can be split by connection type.
     */
    fun getWifiUploadCount(): Int

    fun initNotificationBuilder(): NotificationCompat.Builder
    /**
     * currentPic and totalPics describe progress through the current batch.
     */
    fun setBroadcast(currentPic: Int, totalPics: Int)
    fun notifyCompletion()

    fun isHighResUploadAvailable(): Boolean
    fun isUploadAvailable(): Boolean
    fun isHighResWifiNeeded(): Boolean
    fun isHighResOptionTurnedOn(): Boolean
    /**
     * Decided per picture, unlike the global availability checks above.
     */
    fun isHighResUploadNeeded(pictureItem: UploadingPicture): Boolean

    fun clearHighResUploading()

    /**
     * Update the current item in the local database as if it was uploaded
     */
    fun pictureOriginalUploaded()

    /**
     * Update the current item in the local database
     *
     * @param pictureItem: The current picture to change
     */
    fun updatePicture(pictureItem: UploadingPicture)

    /**
     * Update the color of the trip
     *
     * @param tripId: The id of the trip to update
     * @param color: The new color of the trip
     */
    fun updateTripColor(tripId: Int, color: Int)

    /**
     * Remove the current picture from the local database
     *
     * @param guid: The guid to delete
     */
    fun deletePicture(guid: String)

    /**
     * Remove the current item in the local database
     *
     * @param pictureItem: The current picture to delete if there is multiple items needed
     */
    fun uploadSucceed(pictureItem: UploadingPicture)
}
