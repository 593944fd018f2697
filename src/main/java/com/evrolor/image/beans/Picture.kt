/*
 * Defines the contract for a parcelable picture. An implementation can describe itself as an
 * ImageUtil source or a Glide request for a chosen format. It can load itself as a bitmap or
 * straight into an ImageView, and upload itself through an ImageUploader, which returns a typed
 * result.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.evrolor.common.TypedResult
import app.image.glide.ImageUtil
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import transformation.ImageTransformation

interface Picture : Parcelable {
    val metadata: PictureMetadata

    val pictureType: Int

    fun getImageModel(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat
    ): ImageUtil.ImageSource

    /**
     * The nullable return lets an implementation report that it has no request; RemoteImage
     * narrows it to non-null.
     */
    fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView? = null,
        customShape: ImageUtil.CustomShape? = null,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable>?

    fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape? = null,
        vararg transformations: ImageTransformation
    ): Bitmap?

    fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape? = null,
        completed: (() -> Unit)? = null
    )

    suspend fun singleUpload(
        imageUploadHelper: ImageUploader,
        type: PhotoKind
    ): TypedResult<UploadResponse, UploadError>

    /**
     * Each constant carries an explicit int; RemoteImage exposes REMOTE's 2 as its pictureType.
     */
    enum class PictureSource(val value: Int) {
        GUID(0),
        LOCAL(1),
        REMOTE(2),
        GOOGLE_PHOTOS(3)
    }
}
