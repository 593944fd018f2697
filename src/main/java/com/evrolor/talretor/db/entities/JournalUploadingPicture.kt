/*
 * Stores a picture waiting to be uploaded as a Room row, and the same object can be passed as a
 * Parcelable. Its metadata is saved in one JSON text column and decoded only when first read, then
 * kept in memory. The upload resolutions come from a resolution type and the session preferences.
 * When the Google Photos address changes, the whole row is written again through a DAO reached
 * from the application context.
 */
package com.evrolor.talretor.db.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import android.content.Context
import android.os.Parcelable
import com.google.gson.Gson
import com.evrolor.image.beans.PictureMetadata
import com.evrolor.image.beans.UploadingPicture
import dagger.hilt.android.EntryPointAccessors
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.reminders.AppPrefs
import app.ui.SessionPrefs
import app.talretor.db.JournalUploadingPictureDao

@Entity(tableName = "UploadingPicture")
@Parcelize
data class JournalUploadingPicture(
    @PrimaryKey override val guid: String,

    override var createDate: Long,

    override var pictureType: Int,
    override var address: String,

    override var mobile: Double? = null,//mobile resolution
    override var wifi: Double? = null,//wifi resolution
    override var retransmissionDate: Long? = null,
    override var errorCount: Int = 0,
    override var isVideo: Boolean = false,
    // Metadata stored as JSON
    var metadataFields: String = ""
) : UploadingPicture,
    Parcelable {

    companion object {
        /**
         * One Gson instance is shared by every entity to read and write the metadata JSON.
         */
        private val gson = Gson()
    }

    /**
     * Used with EntryPointAccessors so that this entity, which is not built by injection, can
     * still reach the DAO.
     */
    interface UploadingPictureDaoProvider {
        fun getUploadingPictureDao(): JournalUploadingPictureDao
    }

    private fun getUploadingPictureDao(appContext: Context): JournalUploadingPictureDao{
         return EntryPointAccessors.fromApplication(
            appContext,
            UploadingPictureDaoProvider::class.java
        ).getUploadingPictureDao()
    }

    /**
     * This cache is kept out of both the Room columns and the parcel. After a row is loaded or
     * unparceled it starts as null, and the getter rebuilds it from metadataFields.
     */
    @IgnoredOnParcel
    @Ignore
    private var _metadata: PictureMetadata? = null

    override var metadata: PictureMetadata
        get() {
            var metadata = _metadata
            if (metadata == null) {
                // If Gson gives back null, a new PictureMetadata is used instead. It is cached
                // either way, so later reads skip parsing.
                metadata = gson.fromJson(metadataFields, PictureMetadata::class.java)
                    ?: PictureMetadata()
                _metadata = metadata
            }
            return metadata
        }
        set(value) {
            // The cache and the JSON column are updated together so the saved row matches what the
            // getter returns.
            _metadata = value
            metadataFields = gson.toJson(value)
        }

    override fun setResolutionType(type: UploadingPicture.ResolutionType, spManager: SessionPrefs?) {
        mobile = type.mobileRes
        // The wifi resolution is only set when the preferences allow it
        val appSpManager = spManager as? AppPrefs
        // A null or non-AppPrefs preference source leaves wifi unchanged.
        if (appSpManager != null && appSpManager.isHighResUploadOption()) {
            wifi = type.wifiRes
        }
    }

    override fun updateGooglePhotosAddress(context: Context, id: String, baseUrl: String) {
        super.updateGooglePhotosAddress(context, id, baseUrl)
        // The address is changed in memory first, then the whole entity is inserted so the change
        // is saved.
        getUploadingPictureDao(context).insertOne(this)
    }

    override fun toString(): String {
        // Only a few fields are printed; the address, dates and metadata JSON are left out.
        return "JournalUploadingPicture(guid=$guid, pictureType=$pictureType," +
                " mobile=$mobile, wifi=$wifi)"
    }

}
