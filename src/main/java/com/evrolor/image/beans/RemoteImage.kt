/*
 * Represents a picture stored at three remote URLs. Every load path picks one URL by format and
 * hands it to ImageUtil. getImageRequest builds the Glide request, loadImage turns that request
 * into a bitmap, and loadImageAsync passes it to ImageUtil.loadInto with the target view.
 * Uploading reuses the full-size URL. Parceling writes the URLs and metadata in a fixed order that
 * CREATOR reads back.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import com.evrolor.common.TypedResult
import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import app.ui.Logger.logDebugTagged
import org.json.JSONObject
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import transformation.ImageTransformation

data class RemoteImage(
    val orgUrl: String,
    val mobileUrl: String,
    val thumbUrl: String,
    override val metadata: PictureMetadata
) : UnknownImage, Parcelable {

    override val pictureType = Picture.PictureSource.REMOTE.value

    override fun getImageModel(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat
    ): ImageUtil.ImageSource {
        // Only FORMAT_MOB_FULL selects orgUrl; every other format falls back to mobileUrl, and
        // thumbUrl is not used for loading in this class.
        val url = when (imageFormat) {
            ImageUtil.ImageFormat.FORMAT_MOB_FULL -> orgUrl
            else -> mobileUrl
        }
        return imageUtil.pathSource(url)
    }

    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable> {
        val url = when (imageFormat) {
            ImageUtil.ImageFormat.FORMAT_MOB_FULL -> orgUrl
            else -> mobileUrl
        }
        return imageUtil.buildFromPath(url, view, imageFormat, customShape, transformations = transformations)
    }

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ): Bitmap? {
        logDebugTagged("RemoteImage", "loadImage: $address")
        // No view is passed here, so the request is built without a target; a null drawable yields
        // a null bitmap.
        return getDrawableFromRequest(
            getImageRequest(
                imageUtil,
                imageFormat,
                customShape = customShape,
                transformations = transformations
            )
        )?.toBitmap()
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        completed: (() -> Unit)?
    ) {
        logDebugTagged("RemoteImage", "loadImageAsync: $address")
        // The view goes both into the request and to loadInto, which also receives the completed
        // callback.
        imageUtil.loadInto(getImageRequest(imageUtil, imageFormat, view, customShape), view, completed)
    }

    /**
     * Rebuilt as a new JSON string on every read, with orgUrl stored under the fullUrl key, e.g.
     * {"fullUrl":"a","mobileUrl":"b","thumbUrl":"c"}.
     */
    override val address: String
        get() = JSONObject().apply {
            put("fullUrl", orgUrl)
            put("mobileUrl", mobileUrl)
            put("thumbUrl", thumbUrl)
        }.toString()

    /**
     * Uploads from orgUrl, the same URL that FORMAT_MOB_FULL loads.
     */
    override suspend fun singleUpload(
        imageUploadHelper: ImageUploader,
        type: PhotoKind
    ): TypedResult<UploadResponse, UploadError> =
        imageUploadHelper.uploadFromUrl(orgUrl, type)

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel: three strings, then metadata as a Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orgUrl)
        dest.writeString(mobileUrl)
        dest.writeString(thumbUrl)
        dest.writeSerializable(metadata)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<RemoteImage> {
        override fun createFromParcel(parcel: Parcel): RemoteImage =
            RemoteImage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as PictureMetadata
            )

        override fun newArray(size: Int): Array<RemoteImage?> = arrayOfNulls(size)
    }
}
