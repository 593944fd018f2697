/*
 * Extends Picture with an address string and restates its loading, metadata and upload members for
 * implementers such as SystemMedia and SystemVideo. Loading has two forms: loadImage returns a
 * Bitmap or null directly, while loadImageAsync delivers into an ImageView and signals through an
 * optional callback.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import app.image.glide.ImageUtil
import transformation.ImageTransformation
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import com.evrolor.common.TypedResult

interface UnknownImage : Picture {
    override val pictureType: Int
    /**
     * Its format is chosen by each implementer; SystemVideo builds a JSON object holding its uri.
     */
    val address: String

    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageUtil.ImageFormat): ImageUtil.ImageSource

    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable>?

    override val metadata: PictureMetadata

    /**
     * Implementations may block the caller while the image resolves, as SystemVideo does.
     */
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
     * Suspends until the upload ends and reports either a response or an error; an implementer may
     * throw instead, as SystemVideo does.
     */
    override suspend fun singleUpload(
        imageUploadHelper: ImageUploader, type: PhotoKind
    ): TypedResult<UploadResponse, UploadError>
}
