/*
 * Describes a picture known by its guid, with pixel size and an optional capture time and
 * location, which ImageUtil loads through its guid-based sources and requests. loadImage builds
 * the same request as getImageRequest, but with no view, then turns the drawable it gets back into
 * a bitmap. loadImageAsync passes the guid straight to ImageUtil.loadGuid. Equality and hashing
 * look only at the guid. writeToParcel and CREATOR must read and write the fields in the same
 * order, with the same presence flags.
 */
package com.evrolor.talretor.beans

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import app.ui.Logger
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PictureMetadata
import transformation.ImageTransformation

data class ImageContent(
    override val guid: String,
    val width: Int,
    val height: Int,
    val createDate : Long?,
    val lat : Float?,
    val lng : Float?
): KnownPicture, EntryMediaContent {
    /**
     * Every instance reports the GUID source type, whatever its other fields hold.
     */
    override val pictureType: Int = Picture.PictureSource.GUID.value


    override fun getImageModel(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
    ) = imageUtil.guidSource(guid, imageFormat.suffix())


    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation,
    ) = imageUtil.buildFromGuid(guid, imageFormat.suffix(), view, customShape, *transformations)

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation,
    ): Bitmap? {
        Logger.logDebugTagged("RemoteEntry", "loadImage: $guid")
        val drawable = getDrawableFromRequest(
            getImageRequest(
                imageUtil,
                imageFormat,
                null,
                customShape,
                *transformations
            )
        )
        // If the request yields no drawable, the result is null rather than an exception.
        return drawable?.toBitmap()
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        completed: (() -> Unit)?,
    ) {
        Logger.logDebugTagged("RemoteEntry", "loadImageAsync: $guid")
        imageUtil.loadGuid(guid, view, imageFormat, customShape, completed)
    }

    /**
     * Absent values become zero. For example, createDate null with lat 12.5f gives date 0 and
     * latitude 12.5 as a Double, so callers cannot tell a real zero from a missing value.
     */
    override val metadata: PictureMetadata
        get() = PictureMetadata(createDate ?: 0, width, height, lat?.toDouble() ?: 0.0, lng?.toDouble() ?: 0.0)

    override fun equals(other: Any?): Boolean {
        // This accepts any KnownPicture, not just ImageContent. So an ImageContent equals an
        // OfflinePicture with the same guid when compared from this side, and width, size, date
        // and location are ignored.
        return if (other is KnownPicture)
            other.guid == guid
        else
            false
    }

    /**
     * Hashes the guid alone, the only field equals compares.
     */
    override fun hashCode(): Int {
        return guid.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(guid)
        writeInt(width)
        writeInt(height)
        // A null createDate writes only the int 0 with no long after it. The reader therefore
        // reads the long only after seeing a nonzero flag.
        if(createDate != null) {
            writeInt(1)
            writeLong(createDate)
        } else {
            writeInt(0)
        }

        if(lat != null) {
            writeInt(1)
            writeFloat(lat)
        } else {
            writeInt(0)
        }

        if(lng != null) {
            writeInt(1)
            writeFloat(lng)
        } else {
            writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageContent> {
        override fun createFromParcel(parcel: Parcel): ImageContent {
            return parcel.run {
                // The named arguments run in the order they are written, so reads happen as guid,
                // width, height, then each flag before its value, mirroring writeToParcel. The
                // `!!` throws if a null string sits at the guid position.
                ImageContent(
                    guid = readString()!!,
                    width = readInt(),
                    height = readInt(),
                    createDate = if(readInt() == 0 ) null else readLong(),
                    lat = if(readInt() == 0 ) null else readFloat(),
                    lng = if(readInt() == 0 ) null else readFloat()
                )
            }
        }

        override fun newArray(size: Int): Array<ImageContent?> {
            return arrayOfNulls(size)
        }
    }
}
