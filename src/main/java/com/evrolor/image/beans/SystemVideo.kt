/*
 * Describes one video as a Room entity and Parcelable, implementing SystemMedia by loading images
 * through ImageUtil from its uri. Identity rests on uri and bucketName: equals and hashCode ignore
 * dates, size, location and flags. Coordinates are nullable and mutable, and metadata turns a
 * missing one into 0.0. Upload is unsupported and always throws.
 */
package com.evrolor.image.beans

import android.net.Uri
import android.os.Parcelable
import android.widget.ImageView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import transformation.ImageTransformation
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import app.ui.Logger
import com.evrolor.common.TypedResult
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Room creates one composite index over these seven columns in the listed order, so SQLite can use
 * it for lookups on uri or on a leading prefix of the list.
 */
@Entity(
    tableName = "system_video",
    indices = [Index(
        value = ["uri", "date", "lat", "lng", "bucketName", "width", "height"],
        name = "index_system_video_uri_date_lat_lng_bucket_name_width_height"
    )]
)
/**
 * Parcelize covers only constructor properties; date falls back to dateAdded when dateTaken is not
 * positive, e.g. dateTaken 0 and dateAdded 1700 gives 1700.
 */
@Parcelize
data class SystemVideo(
    @PrimaryKey override val uri: Uri,
    val dateAdded: Long,
    val dateTaken: Long,
    val width: Int,
    val height: Int,
    override val bucketName: String,
    override val isFavorite: Boolean,
    var lat: Double?,
    var lng: Double?,
    val duration: Long,
    @ColumnInfo(name = "filtered_out_by_blog", defaultValue = "0") val isFilteredOutByBlog: Boolean = false,
    override val date: Long = if (dateTaken > 0) dateTaken else dateAdded,
) : SystemMedia, Parcelable {
    /**
     * Not stored or parcelled; always the LOCAL source value, and it enters hashCode.
     */
    @Ignore
    @IgnoredOnParcel
    override val pictureType: Int = Picture.PictureSource.LOCAL.value

    /**
     * Each instance, including copies and parcelled ones, starts with its own incomplete deferred
     * that is neither stored nor parcelled; anything awaiting it resumes only once it is
     * completed.
     */
    @Ignore
    @IgnoredOnParcel
    val isExifMetadataExtractionFinished = CompletableDeferred<Unit>()

    /**
     * Two rows differing only in dates, size, location, duration or flags compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is SystemVideo && uri == other.uri && bucketName == other.bucketName

    /**
     * Rebuilt on every read as a JSON object whose one key holds the uri rendered as a string.
     */
    override val address: String get() = JSONObject().also {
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
    ) = imageUtil.buildFromUri(
        uri, view, imageFormat, customShape, transformations = transformations
    )

    /**
     * Computed on each access, so later changes to lat or lng are reflected.
     */
    override val metadata get() = PictureMetadata(date, width, height, lat ?: 0.0, lng ?: 0.0)

    /**
     * Hashes the same fields equals compares, plus the constant pictureType, so equal objects
     * share a hash.
     */
    override fun hashCode(): Int = (uri.hashCode() * 31 + bucketName.hashCode()) * 31 + pictureType

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ) = run {
        Logger.logDebugTagged("SystemVideo", "loadImage: $uri")
        // Builds a request with no target view, resolves it to a Drawable through
        // getDrawableFromRequest and converts that to a Bitmap; a null drawable gives null.
        getDrawableFromRequest(
            getImageRequest(
                imageUtil,
                imageFormat,
                null,
                customShape,
                *transformations
            )
        )?.let {
            it.toBitmap()
        }
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        completed: (() -> Unit)?
    ) {
        Logger.logDebugTagged("SystemVideo", "loadImageAsync: $uri")
        // The request is bound to view and completed is passed to ImageUtil; no transformations
        // are applied, as this method takes none.
        imageUtil.loadInto(
            getImageRequest(imageUtil, imageFormat, view, customShape),
            view,
            completed
        )
    }

    override suspend fun singleUpload(
        imageUploadHelper: ImageUploader, type: PhotoKind
    ): TypedResult<UploadResponse, UploadError> {
        // Any video reaching an upload path fails here with this exception.
        throw UnsupportedOperationException("Videos are not supported")
    }
}
