/*
 * Narrows UnknownImage to media read from the device, adding a content Uri, a date, a bucket name
 * and a favorite flag to the inherited loading, metadata and upload members. Being sealed, it can
 * be implemented only within its own module and package, so a when over it can be exhaustive.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import app.image.glide.ImageUtil
import transformation.ImageTransformation
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import com.evrolor.common.TypedResult

sealed interface SystemMedia : UnknownImage {
    override val pictureType: Int

    /**
     * In SystemVideo this is the Room primary key and one of the two fields equals compares.
     */
    val uri: Uri

    override val address: String

    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageUtil.ImageFormat): ImageUtil.ImageSource

    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable>?

    val date: Long

    /**
     * SystemVideo also counts this in equals and hashCode, so the same uri in different buckets
     * gives distinct items.
     */
    val bucketName: String

    val isFavorite: Boolean

    override val metadata: PictureMetadata

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ): Bitmap?

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        completed: (() -> Unit)?
    )

    /**
     * SystemVideo throws UnsupportedOperationException here instead of returning a TypedResult.
     */
    override suspend fun singleUpload(
        imageUploadHelper: ImageUploader, type: PhotoKind
    ): TypedResult<UploadResponse, UploadError>
}
