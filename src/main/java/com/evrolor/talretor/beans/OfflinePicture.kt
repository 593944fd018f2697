/*
 * Represents a picture known by guid that first asks JournalUploadingPictureDao for a record with
 * that guid. When the DAO finds a record, building the image model and request is handed to it;
 * otherwise ImageUtil's guid source is used. The DAO comes lazily from a Hilt entry point on the
 * application context and is cached on the instance. Both loadImage and loadImageAsync go through
 * getImageRequest, so every load repeats the getByGuid lookup. Only guid and metadata are
 * parcelled, so an instance rebuilt from a parcel fetches the DAO again.
 */
package com.evrolor.talretor.beans

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import app.talretor.db.JournalUploadingPictureDao
import dagger.hilt.android.EntryPointAccessors
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.PictureMetadata
import transformation.ImageTransformation

class OfflinePicture(
    override val guid: String,
    override val metadata: PictureMetadata = PictureMetadata()
) : KnownPicture {
    /**
     * Holds the cached DAO. It is null until the first lookup and is not written to the parcel.
     */
    private var talretorUploadingPictureDao : JournalUploadingPictureDao? = null
    
    /**
     * Only the first call resolves the entry point; later calls return the stored DAO.
     */
    private fun getTalretorUploadingPictureDao(appContext: Context) : JournalUploadingPictureDao {
        if(talretorUploadingPictureDao == null) {
            val uploadingPictureDaoProvider =
                EntryPointAccessors.fromApplication(appContext, UploadingPictureDaoProvider::class.java)
            talretorUploadingPictureDao = uploadingPictureDaoProvider.talretorUploadingPictureDao
        }

        return talretorUploadingPictureDao!!
    }

    private fun getUploadingPicture(context: Context) =
        getTalretorUploadingPictureDao(
            context
        ).getByGuid(guid)

    /**
     * The guid source is used when getByGuid returns null, or when the record's getImageModel
     * returns null.
     */
    override fun getImageModel(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
    ) = getUploadingPicture(imageUtil.context)?.getImageModel(imageUtil, imageFormat) ?: imageUtil.guidSource(
        guid, imageFormat.suffix()
    )

    /**
     * This is the same fallback as getImageModel, but for a request. The transformations and the
     * shape reach whichever branch builds the request.
     */
    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation,
    ) = getUploadingPicture(imageUtil.context)?.getImageRequest(
        imageUtil,
        imageFormat,
        view,
        customShape,
        *transformations
    ) ?: imageUtil.buildFromGuid(
        guid,
        imageFormat.suffix(),
        view,
        customShape,
        *transformations
    )

    /**
     * Reading this property always throws IllegalStateException, so callers must not ask this
     * class for its type.
     */
    override val pictureType: Int
        get() = throw IllegalStateException("Picture type should not be asked to EntryPicture")

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation,
    ): Bitmap? {
        val drawable = getDrawableFromRequest(
            getImageRequest(
                imageUtil,
                imageFormat,
                null,
                customShape,
                *transformations
            )
        )
        return drawable?.toBitmap()
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        completed: (() -> Unit)?,
    ) {
        // No transformations are passed here, unlike loadImage. The request is handed to loadInto
        // together with the target view.
        getImageRequest(
            imageUtil,
            imageFormat,
            view,
            customShape
        ).let { imageRequest ->
            imageUtil.loadInto(
                imageRequest,
                view,
                completed
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<OfflinePicture> {
        /**
         * Reads the guid and then a serialized PictureMetadata, the order writeToParcel uses. The
         * cast throws ClassCastException if a different Serializable is stored there.
         */
        override fun createFromParcel(parcel: Parcel): OfflinePicture {
            return parcel.run {
                OfflinePicture(
                    guid = readString()!!,
                    metadata = readSerializable() as PictureMetadata
                )
            }
        }

        override fun newArray(size: Int): Array<OfflinePicture?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeSerializable(metadata)
    }

    /**
     * Used with EntryPointAccessors.fromApplication so that a plain object, built without
     * injection, can still reach the DAO.
     */
    interface UploadingPictureDaoProvider {
        val talretorUploadingPictureDao : JournalUploadingPictureDao
    }
}
