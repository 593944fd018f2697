/*
 * Defines the contract for pictures that carry a server guid. It narrows Picture's members so that
 * metadata is non-null. The only member with a body is singleUpload, which sends the guid to
 * ImageUploader.uploadFromPath.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.glide.ImageUtil
import app.image.glide.ImageUtil.CustomShape
import app.image.glide.ImageUtil.ImageFormat
import app.image.glide.ImageUtil.ImageSource
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import com.bumptech.glide.RequestBuilder
import com.evrolor.common.TypedResult
import transformation.ImageTransformation

interface KnownPicture : Picture {
    override val pictureType: Int

    val guid: String

    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageFormat): ImageSource

    /**
     * The request type is nullable here, even though IdentifiedPicture always returns one.
     */
    override fun getImageRequest(imageUtil: ImageUtil, imageFormat: ImageFormat, view: ImageView?, customShape: CustomShape?, vararg transformations: ImageTransformation): RequestBuilder<Drawable>?

    override val metadata: PictureMetadata

    override fun loadImage(imageUtil: ImageUtil, imageFormat: ImageFormat, customShape: CustomShape?, vararg transformations: ImageTransformation): Bitmap?

    override fun loadImageAsync(imageUtil: ImageUtil, view: ImageView, imageFormat: ImageFormat, customShape: CustomShape?, completed: (() -> Unit)?)

    // Pictures known to the server are uploaded by their guid
    override suspend fun singleUpload(imageUploadHelper: ImageUploader, type: PhotoKind): TypedResult<UploadResponse, UploadError> =
            imageUploadHelper.uploadFromPath(guid, type)
}
