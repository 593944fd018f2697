/*
 * Describes one image from the device's media store as a Room row in the system_image table that
 * can also travel in a Parcel, and lets callers load or upload it through its uri. Constructor
 * fields are the stored columns, while the @Ignore fields hold extra analysis results that live
 * only in memory and in parcels. The is... and has... properties derive processing state from
 * which nullable fields are set, and metadata and imageContent assemble those fields into
 * PictureMetadata on each read. writeToParcel and SystemImageCreator.createFromParcel must keep
 * exactly the same field order, since the parcel carries no field names.
 */
package com.evrolor.image.beans

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import app.image.glide.ImageUtil
import app.image.glide.getDrawableFromRequest
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import app.ui.Logger
import com.evrolor.common.TypedResult
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject
import transformation.ImageTransformation

/**
 * The single composite index covers seven columns in the listed order, so it mainly helps queries
 * whose filters start with uri; "date" is the column name Room takes from the un-annotated date
 * field.
 */
@Entity(
    tableName = "system_image",
    indices = [Index(value = ["uri", "date", "lat", "lng", "bucket_name", "width", "height"])]
)
data class SystemImage(
    @PrimaryKey override val uri: Uri,
    @ColumnInfo(name = "taken_date") val taken_date: Long,
    @ColumnInfo(name = "added_date") val added_date: Long,
    override var date: Long,
    @ColumnInfo(name = "media_store_rotation") val mediaStoreRotation: Int,
    @ColumnInfo(name = "bucket_name") override val bucketName: String,
    @ColumnInfo(name = "is_favorite") override val isFavorite: Boolean,
    var width: Int = 0,
    var height: Int = 0,
    @ColumnInfo(name = "lat") var exifLat: Double? = null,
    @ColumnInfo(name = "lng") var exifLng: Double? = null,
    @ColumnInfo(name = "exif_rotation") var exifRotation: Int = 0,
    @ColumnInfo(name = "orientation_tag") var orientationTag: Int? = null,
    @ColumnInfo(name = "exif_date") var exifDate: Long? = null,
    @ColumnInfo(name = "exif_date_original") var exifDateOriginal: Long? = null,
    @ColumnInfo(name = "exif_offset") var exifOffset: String? = null,
    @ColumnInfo(name = "group_id") var groupId: String? = null,
    @ColumnInfo(name = "is_best") var isBestOfGroup: Boolean? = null,
    @ColumnInfo(name = "is_group_synced") var isGroupSynced: Boolean? = null,
    var faces: List<Face>? = null,
    var score: Double? = null,
    @ColumnInfo(name = "filtered_out_by_blog", defaultValue = "0") var isFilteredOutByBlog: Boolean = false,
    @ColumnInfo(name = "aesthetic_score") var aestheticScore: Double? = null,
) : SystemMedia {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemImage> = SystemImageCreator()
    }

    // Built again on every access as a JSON object holding only the uri, so two images with the
    // same uri give the same address whatever their bucket.
    override val address: String
        get() = JSONObject().apply {
            put("uri", uri)
        }.toString()

    // Already completed when the required EXIF fields are present at construction time
    @Ignore
    var isExifMetadataExtractionFinished: CompletableDeferred<Unit> =
        if (!isRequiredExifMetadataExtracted) CompletableDeferred() else CompletableDeferred(Unit)

    // Set to the LOCAL source value for every instance and kept out of the table; hashCode folds
    // it in, but since it never varies it does not separate otherwise equal images.
    @Ignore
    override val pictureType: Int = Picture.PictureSource.LOCAL.value

    // A missing latitude reads as 0.0, and any assignment stores a non-null value, so after a set
    // the field counts toward isRequiredExifMetadataExtracted; lng below follows the same rule.
    // Setting either one does not complete isExifMetadataExtractionFinished.
    var lat: Double
        get() = exifLat ?: 0.0
        set(value) {
            exifLat = value
        }

    var lng: Double
        get() = exifLng ?: 0.0
        set(value) {
            exifLng = value
        }

    @Ignore
    var aestheticModelVersion: Int? = null

    @Ignore
    var dominantColors: List<Int>? = null

    @Ignore
    var imageHash: List<Int>? = null

    @Ignore
    var colorHistogram: List<Float>? = null

    @Ignore
    var isScreenshot: Boolean? = null

    @Ignore
    var phash: List<Int>? = null

    // True as soon as any one of these seven fields is set; unlike isFullyProcessed it counts
    // orientationTag alone, so an image with only its EXIF orientation read already reports some
    // processing.
    val hasAnyProcess: Boolean
        get() = orientationTag != null || groupId != null || faces != null || colorHistogram != null || phash != null || aestheticScore != null || imageHash != null

    // Uses the 0.0 defaults of lat and lng, so a null coordinate and a stored 0.0 both count as
    // missing; for example exifLat = 48.1 with exifLng = null gives false.
    val hasLocation: Boolean
        get() = lat != 0.0 && lng != 0.0

    /**
     * True once the required EXIF metadata has been extracted and every
     * enrichment field has been set.
     */
    val isFullyProcessed: Boolean
        get() = isRequiredExifMetadataExtracted && groupId != null && faces != null && colorHistogram != null && phash != null && aestheticScore != null && imageHash != null

    // Only orientation and both coordinates are required; exifDate, exifDateOriginal and
    // exifOffset may stay null and the check still passes. The constructor reads this value once
    // to decide whether isExifMetadataExtractionFinished starts completed.
    val isRequiredExifMetadataExtracted: Boolean
        get() = orientationTag != null && exifLat != null && exifLng != null

    // Width and height default to 0, so an image whose dimensions were never filled in stays
    // invalid until both are set to positive values.
    val isValid: Boolean
        get() = width > 0 && height > 0

    // Built anew on every read, so changes to the var fields show up in the next call; missing
    // coordinates appear as 0.0 through lat and lng.
    override val metadata: PictureMetadata
        get() = PictureMetadata(
            date = date,
            width = width,
            height = height,
            lat = lat,
            lng = lng,
            imageContent = imageContent,
        )

    // aestheticScore is always wrapped in an AestheticScore object, even when both the score and
    // its model version are null.
    private val imageContent: ImageContent2
        get() = ImageContent2(
            faces = faces,
            dominantColors = dominantColors,
            imageHash = imageHash,
            colorHistogram = colorHistogram,
            aestheticScore = AestheticScore(
                score = aestheticScore,
                modelVersion = aestheticModelVersion,
            ),
            isScreenshot = isScreenshot,
        )

    // The source depends only on uri, so every format requested for this image resolves to the
    // same source.
    override fun getImageModel(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat
    ): ImageUtil.ImageSource {
        return imageUtil.uriSource(uri)
    }

    // Every request is built from uri, and view, shape and transformations are passed through to
    // ImageUtil.buildFromUri unchanged.
    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        view: ImageView?,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable> {
        return imageUtil.buildFromUri(
            uri = uri,
            imageView = view,
            format = imageFormat,
            shape = customShape,
            transformations = transformations
        )
    }

    // Builds the request through getImageRequest without a view, resolves it to a Drawable with
    // getDrawableFromRequest and converts that to a Bitmap; returns null when no drawable comes
    // back.
    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        vararg transformations: ImageTransformation
    ): Bitmap? {
        Logger.logDebugTagged("SystemImage", "loadImage: $uri")
        return getDrawableFromRequest(getImageRequest(
            imageUtil = imageUtil,
            imageFormat = imageFormat,
            view = null,
            customShape = customShape,
            transformations = transformations,
        ))?.toBitmap()
    }

    // Hands the request to ImageUtil.loadInto together with the target view, and passes completed
    // on as the onImageLoaded callback.
    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        customShape: ImageUtil.CustomShape?,
        completed: (() -> Unit)?
    ) {
        Logger.logDebugTagged("SystemImage", "loadImageAsync: $uri")
        imageUtil.loadInto(
            requestBuilder = getImageRequest(
                imageUtil = imageUtil,
                imageFormat = imageFormat,
                view = view,
                customShape = customShape,
            ),
            view = view,
            onImageLoaded = completed,
        )
    }

    // Uploads straight from the content uri and returns the uploader's typed result unchanged.
    override suspend fun singleUpload(
        imageUploadHelper: ImageUploader,
        type: PhotoKind
    ): TypedResult<UploadResponse, out UploadError> {
        return imageUploadHelper.uploadFromUri(uri = uri, photoKind = type)
    }

    // Returning 0 tells the Parcel framework that the written data holds no file descriptors.
    override fun describeContents(): Int = 0

    /**
     * Each nullable constructor field is written as an int presence flag (0 for null, 1 for present) followed
     * by the value only when present, so null and zero stay distinct after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the read order in SystemImageCreator.createFromParcel; adding,
        // removing or moving a field on one side without the other shifts every later read.
        dest.writeParcelable(uri, flags)
        dest.writeLong(taken_date)
        dest.writeLong(added_date)
        dest.writeLong(date)
        dest.writeInt(mediaStoreRotation)
        dest.writeString(bucketName)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(width)
        dest.writeInt(height)
        // Example: exifLat = 37.5 writes the int 1 then the double 37.5, while null writes only
        // the int 0.
        if (exifLat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(exifLat!!)
        }
        if (exifLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(exifLng!!)
        }
        dest.writeInt(exifRotation)
        if (orientationTag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orientationTag!!)
        }
        if (exifDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(exifDate!!)
        }
        if (exifDateOriginal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(exifDateOriginal!!)
        }
        // writeString records null itself, so these nullable strings need no separate presence
        // flag.
        dest.writeString(exifOffset)
        dest.writeString(groupId)
        // A nullable Boolean takes two ints when present: the flag 1, then 1 for true or 0 for
        // false; null writes the single flag 0.
        if (isBestOfGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBestOfGroup == true) 1 else 0)
        }
        if (isGroupSynced == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isGroupSynced == true) 1 else 0)
        }
        // Faces are written as flag, element count and then each Face through writeSerializable,
        // so Face must be Serializable, and an empty list comes back as empty rather than null.
        if (faces == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(faces!!.size)
            faces?.forEach {
                dest.writeSerializable(it)
            }
        }

        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(score!!)
        }

        dest.writeInt(if (isFilteredOutByBlog) 1 else 0)
        if (aestheticScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(aestheticScore!!)
        }
        // The enrichment fields outside the constructor are written with writeValue, which keeps null.
        dest.writeValue(aestheticModelVersion)
        dest.writeValue(dominantColors)
        dest.writeValue(imageHash)
        dest.writeValue(colorHistogram)
        dest.writeValue(isScreenshot)
        dest.writeValue(phash)
    }

    // Replaces the data class equality so only uri and bucketName count; two instances that differ
    // in dates, size or any analysis field still compare equal, which matters for sets, maps and
    // list lookups that hold them.
    override fun equals(other: Any?): Boolean {
        if (other is SystemImage) {
            if (uri == other.uri && bucketName == other.bucketName) return true
        }
        return false
    }

    /**
     * The hash folds uri, bucketName and pictureType together, matching the fields used by equals.
     */
    override fun hashCode(): Int {
        // Standard 31-multiplier combination; equal objects share uri and bucketName, and
        // pictureType is the same for every instance, so equal objects always hash alike.
        var result = uri.hashCode()
        result = 31 * result + bucketName.hashCode()
        result = 31 * result + pictureType
        return result
    }

    // Rebuilds a SystemImage from a parcel produced by writeToParcel, reading each field in the
    // same sequence.
    class SystemImageCreator : Parcelable.Creator<SystemImage> {
        override fun createFromParcel(parcel: Parcel): SystemImage {
            // The !! on uri and bucketName means a parcel holding null in either place throws here
            // instead of yielding an image.
            val uri = parcel.readParcelable<Uri>(SystemImage::class.java.classLoader)!!
            val taken_date = parcel.readLong()
            val added_date = parcel.readLong()
            val date = parcel.readLong()
            val mediaStoreRotation = parcel.readInt()
            val bucketName = parcel.readString()!!
            val isFavorite = parcel.readInt() != 0
            val width = parcel.readInt()
            val height = parcel.readInt()
            // The flag int is read first; a 0 short-circuits to null and leaves the value unread,
            // matching writeToParcel writing nothing after a 0 flag.
            val exifLat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val exifLng = if (parcel.readInt() == 0) null else parcel.readDouble()
            val exifRotation = parcel.readInt()
            val orientationTag = if (parcel.readInt() == 0) null else parcel.readInt()
            val exifDate = if (parcel.readInt() == 0) null else parcel.readLong()
            val exifDateOriginal = if (parcel.readInt() == 0) null else parcel.readLong()
            val exifOffset = parcel.readString()
            val groupId = parcel.readString()
            // The first int is the presence flag and the second the value, so flags 1 then 0
            // decode to false and a lone 0 to null.
            val isBestOfGroup = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isGroupSynced = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // List(size) reads exactly the written count of Face objects in order; the cast throws
            // if the parcel holds anything else at this position.
            val faces = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                parcel.readSerializable() as Face
            }

            val score = if (parcel.readInt() == 0) null else parcel.readDouble()
            val isFilteredOutByBlog = parcel.readInt() != 0
            val aestheticScore = if (parcel.readInt() == 0) null else parcel.readDouble()
            // readValue returns boxed values and lists without element types, so the casts below
            // are unchecked and rely on writeToParcel having written these six fields in this
            // order.
            val loader = SystemImage::class.java.classLoader
            val aestheticModelVersion = parcel.readValue(loader) as Int?
            @Suppress("UNCHECKED_CAST")
            val dominantColors = parcel.readValue(loader) as List<Int>?
            @Suppress("UNCHECKED_CAST")
            val imageHash = parcel.readValue(loader) as List<Int>?
            @Suppress("UNCHECKED_CAST")
            val colorHistogram = parcel.readValue(loader) as List<Float>?
            val isScreenshot = parcel.readValue(loader) as Boolean?
            @Suppress("UNCHECKED_CAST")
            val phash = parcel.readValue(loader) as List<Int>?

            return SystemImage(
                uri = uri,
                taken_date = taken_date,
                added_date = added_date,
                date = date,
                mediaStoreRotation = mediaStoreRotation,
                bucketName = bucketName,
                isFavorite = isFavorite,
                width = width,
                height = height,
                exifLat = exifLat,
                exifLng = exifLng,
                exifRotation = exifRotation,
                orientationTag = orientationTag,
                exifDate = exifDate,
                exifDateOriginal = exifDateOriginal,
                exifOffset = exifOffset,
                groupId = groupId,
                isBestOfGroup = isBestOfGroup,
                isGroupSynced = isGroupSynced,
                faces = faces,
                score = score,
                isFilteredOutByBlog = isFilteredOutByBlog,
                aestheticScore = aestheticScore,
            ).apply {
                // These six fields are not constructor parameters, so they are set after
                // construction; isExifMetadataExtractionFinished is not parcelled and the
                // constructor recomputes it from the restored EXIF fields.
                this.aestheticModelVersion = aestheticModelVersion
                this.dominantColors = dominantColors
                this.imageHash = imageHash
                this.colorHistogram = colorHistogram
                this.isScreenshot = isScreenshot
                this.phash = phash
            }
        }

        /**
         * Returns an array of nulls that the Parcel framework fills when it reads arrays of
         * SystemImage.
         */
        override fun newArray(size: Int): Array<SystemImage?> {
            return arrayOfNulls(size)
        }
    }
}
