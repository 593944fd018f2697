package com.evrolor.image.beans

import android.net.Uri
import android.os.Parcelable
import android.widget.ImageView
import app.image.glide.ImageUtil
import com.evrolor.app.image.glide.getDrawableFromRequest
import com.evrolor.app.image.transformation.ImageTransformation
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import app.ui.Logger
import com.evrolor.common.TypedResult
import k4.b_2
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import s30.z_2

@Parcelize
data class SystemVideo(
    override val uri: Uri,
    val dateAdded: Long,
    val dateTaken: Long,
    val width: Int,
    val height: Int,
    override val bucketName: String,
    override val isFavorite: Boolean,
    var lat: Double?,
    var lng: Double?,
    val duration: Long,
    val isFilteredOutByBlog: Boolean = false,
    override val date: Long = if (dateTaken > 0) dateTaken else dateAdded,
) : SystemMedia, Parcelable {
    /**
     * Not parceled, so this initializer runs again whenever an instance is recreated.
     */
    @IgnoredOnParcel
    override val pictureType: Int = Picture.PictureSource.LOCAL.value

    @IgnoredOnParcel
    val isExifMetadataExtractionFinished = z_2.c()

    /**
     * Only uri and bucketName decide equality. Dimensions, location, duration and dates are
     * ignored.
     */
    override fun equals(other: Any?): Boolean =
        other is SystemVideo && uri == other.uri && bucketName == other.bucketName

    /**
     * Produces a JSON object whose only key is "uri".
     */
    override fun getAddress(): String = JSONObject().also {
        it.put("uri", uri)
    }.toString()

    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageUtil.ImageFormat) =
        imageUtil.uriSource(uri)

    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ) = imageUtil.buildFromUriDefaults(
        uri, view, imageFormat, customShape, transformations = transformations
    )

    /**
     * Missing coordinates are reported as 0.0 rather than null.
     */
    override fun getMetadata() = PictureMetadata(date, width, height, lat ?: 0.0, lng ?: 0.0)

    override fun hashCode(): Int = (uri.hashCode() * 31 + getMetadata().hashCode()) * 31 + pictureType

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ) = run {
        Logger.logDebugDefault("SystemVideo", "loadImage: $uri")
        getDrawableFromRequest(
            getImageRequest(
                imageUtil,
                imageFormat,
                null,
                customShape,
                *transformations
            )
        )?.let {
            // Conversion only runs when a drawable came back. Otherwise loadImage returns null.
            b_2.b(it)
        }
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        completed: (() -> Unit)?
    ) {
        Logger.logDebugDefault("SystemVideo", "loadImageAsync: $uri")
        imageUtil.loadInto(
            getImageRequest(imageUtil, imageFormat, view, customShape),
            view,
            completed
        )
    }

    override suspend fun singleUpload(
        imageUploadHelper: ImageUploader, type: PhotoKind
    ): TypedResult<UploadResponse, UploadError> {
        // Always throws. Callers must filter videos out before uploading.
        throw UnsupportedOperationException("Videos are not supported")
    }
}
