/*
 * Represents a picture known by a guid string plus optional metadata, and passes all image work to
 * ImageUtil with that guid. getImageModel and getImageRequest build a Glide source or request from
 * the guid and the format suffix. loadImage and loadImageAsync both go through getImageRequest,
 * and modifyImageRequest goes through buildFormat. loadImageAsync and modifyImageRequest pick a
 * default shape by format through buildShape. For parceling, the guid and then the metadata are
 * written, and the creator must read them back in that same order.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import app.image.glide.ImageUtil
import app.image.glide.ImageUtil.CustomShape
import app.image.glide.ImageUtil.ImageFormat
import app.image.glide.ImageUtil.ImageSource
import app.image.glide.getDrawableFromRequest
import app.res.DrawableResources
import app.ui.Logger.logDebugTagged
import com.bumptech.glide.RequestBuilder
import transformation.ImageTransformation
import androidx.core.graphics.drawable.toBitmap
import com.google.gson.annotations.SerializedName

data class IdentifiedPicture(override val guid: String,
                             @SerializedName("metadata") private val metaData: PictureMetadata? = null

) : KnownPicture {


    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageFormat): ImageSource {
        return imageUtil.guidSource(guid, imageFormat.suffix())
    }

    override fun getImageRequest(imageUtil: ImageUtil, imageFormat: ImageFormat, view: ImageView?, customShape: CustomShape?, vararg transformations: ImageTransformation): RequestBuilder<Drawable> {
        return imageUtil.buildFromGuid(guid, imageFormat.suffix(), view, customShape, *transformations)
    }

    /**
     * When no metadata was given, each read builds a new default PictureMetadata, so callers never
     * get null.
     */
    override val metadata: PictureMetadata get() {
        return metaData ?: PictureMetadata()
    }

    override val pictureType: Int
        get() = Picture.PictureSource.GUID.value

    /**
     * Builds the request with no target view and passes customShape unchanged, without the format
     * defaults from buildShape. It returns null when getDrawableFromRequest gives no drawable.
     */
    override fun loadImage(imageUtil: ImageUtil, imageFormat: ImageFormat, customShape: CustomShape?, vararg transformations: ImageTransformation): Bitmap? {
        logDebugTagged("UploadedPicture", "loadImage: $guid")

        val request = getImageRequest(imageUtil, imageFormat, null, customShape, *transformations)
        return getDrawableFromRequest(request)?.toBitmap()
    }

    /**
     * A shape from the caller always wins. Otherwise the format picks a default: buildShape(null,
     * FORMAT_STAMP) gives empty_stamp as both placeholder and error. Formats not listed get null.
     */
    private fun buildShape(customShape: CustomShape?, imageFormat: ImageFormat): CustomShape? {
        return customShape ?: when (imageFormat) {
            ImageFormat.FORMAT_MOB -> CustomShape(placeholderResId = DrawableResources.shape_transparent, errorResId = DrawableResources.shape_transparent)
            ImageFormat.FORMAT_MOB_FULL -> CustomShape(errorResId = DrawableResources.shape_transparent)
            ImageFormat.FORMAT_STAMP -> CustomShape(placeholderResId = DrawableResources.empty_stamp, errorResId = DrawableResources.empty_stamp)
            ImageFormat.FORMAT_RET_PROFILE -> CustomShape(placeholderResId = DrawableResources.shape_grey, errorResId = DrawableResources.shape_grey)
            else -> null
        }
    }

    /**
     * Unlike loadImage, this applies the format's default shape and passes no transformations. The
     * completed callback is handed to loadInto as it is.
     */
    override fun loadImageAsync(imageUtil: ImageUtil, view: ImageView, imageFormat: ImageFormat, customShape: CustomShape?, completed: (() -> Unit)?) {
        logDebugTagged("UploadedPicture", "loadImageAsync: $guid")

        imageUtil.loadInto(getImageRequest(imageUtil, imageFormat, view, buildShape(customShape, imageFormat)),
                view,
                completed)
    }

    /**
     * Extends an existing builder through buildFormat with this guid and the resolved shape, with
     * no view.
     */
    fun modifyImageRequest(
            builder: RequestBuilder<Drawable>,
            imageUtil: ImageUtil, imageFormat: ImageFormat, customShape: CustomShape? = null): RequestBuilder<Drawable> {
        logDebugTagged("modifyImageRequest", "loadImage: $guid")
        val shape = buildShape(customShape, imageFormat)
        return imageUtil.buildFormat(guid, imageFormat.suffix(), null, shape, builder)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (guid, then the metadata as Serializable) must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeSerializable(metaData)
    }

    class IdentifiedPictureCreator : Parcelable.Creator<IdentifiedPicture> {
        override fun createFromParcel(parcel: Parcel): IdentifiedPicture {
            // The !! throws if the parcel's first string is null.
            return IdentifiedPicture(parcel.readString()!!, parcel.readSerializable() as PictureMetadata?)
        }

        override fun newArray(size: Int): Array<IdentifiedPicture?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentifiedPicture> = IdentifiedPictureCreator()
    }
}
