/*
 * Wraps an Android drawable resource id as an UnknownImage, so it can be shown through the same
 * ImageUtil paths as other pictures. The id is turned into an android.resource URI from its
 * package, type and entry names, and both the image model and the request are built from that URI.
 * Metadata is always the default, the type is LOCAL, and singleUpload refuses to work. Only the id
 * travels through a parcel.
 */
package com.evrolor.talretor.beans

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import com.evrolor.common.TypedResult
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PictureMetadata
import com.evrolor.image.beans.UnknownImage
import transformation.ImageTransformation

/**
 * Drawable resource to picture.
 */
data class ResourcePicture(
    val drawableRes: Int
) : UnknownImage {
    private fun resourceUri(context: Context, resourceId: Int): Uri {
        val resources = context.resources
        return Uri.Builder()
            .scheme("android.resource")
            .authority(resources.getResourcePackageName(resourceId))
            .appendPath(resources.getResourceTypeName(resourceId))
            .appendPath(resources.getResourceEntryName(resourceId))
            .build()
    }

    /**
     * The URI is rebuilt on every call, using the context that the given ImageUtil holds.
     */
    private fun ImageUtil.uri() = resourceUri(context, drawableRes)
    /**
     * The address is the id in decimal; for example, 42 gives "42".
     */
    override val address
        get() = drawableRes.toString()

    /**
     * imageFormat is ignored, because the URI alone decides the model.
     */
    override fun getImageModel(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat
    ) = ImageUtil.ImageSource.UriSource(imageUtil.uri())

    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation,
    ) = imageUtil.buildFromUri(
        imageUtil.uri(),
        view, imageFormat,
        customShape,
        transformations = transformations
    )

    /**
     * A new default PictureMetadata is created on each read, with no real size or date.
     */
    override val metadata: PictureMetadata
        get() = PictureMetadata()

    override val pictureType: Int
        get() = Picture.PictureSource.LOCAL.value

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

    /**
     * Every call throws UnsupportedOperationException, so resource images cannot be sent through
     * ImageUploader.
     */
    override suspend fun singleUpload(imageUploadHelper: ImageUploader, type: PhotoKind): TypedResult<UploadResponse, UploadError> = throw UnsupportedOperationException("ResourcePicture does not support singleUpload")


    companion object CREATOR : Parcelable.Creator<ResourcePicture> {
        // Reads back the single int that writeToParcel writes.
        override fun createFromParcel(parcel: Parcel): ResourcePicture {
            return parcel.run {
                ResourcePicture(
                    drawableRes = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<ResourcePicture?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(drawableRes)
    }
}
