/*
 * Reads photos and videos from the Android MediaStore into SystemImage and SystemVideo objects,
 * and keeps the state needed for incremental syncs in SessionPrefs. The query helpers build a
 * projection, a MIME-type selection and a date ordering, and the readers turn each cursor row into
 * a model. For images, readImages can also launch decodeImage, which opens the file to fill in
 * location, EXIF dates, dimensions and rotation. updateSyncState stores the sync time and
 * MediaStore version. When changesOnly is set, the "since" selections use that time so only rows
 * modified after the last sync are returned.
 */
package app.media

import analytics.AnalyticsEventBase
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import app.image.glide.ImageUtil
import app.image.glide.getImageLength
import app.image.glide.getImageWidth
import app.image.glide.getOrientation
import app.ui.Logger
import app.ui.SessionPrefs
import com.google.android.gms.maps.model.LatLng
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import androidx.loader.content.CursorLoader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import androidx.exifinterface.media.ExifInterface
import ui.extensions.TimeUtil
import ui.extensions.hasValue
import ui.extensions.isUnsized
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Injected helper. The tracker receives exceptions and size-inconsistency events, and SessionPrefs
 * holds the last sync time and MediaStore version that the incremental queries and version check
 * read.
 */
class MediaStoreHelper @Inject constructor(
    private val logger: AnalyticsTracker,
    private val commonSPManager: SessionPrefs
) {

    /**
     * Static helpers that need only a Context, so they can be called without an injected instance.
     */
    companion object {
        /**
         * Looks up an image row whose DATA column equals the given path and returns its content
         * URI. If no row matches, it inserts a new row for the file. It returns null when the file
         * does not exist or the insert throws IllegalStateException. The lint suppression covers
         * getColumnIndex, which can return -1 when the column is absent.
         */
        @SuppressLint("Range")
        fun getOrInsertUri(context: Context, path: String): Uri? {
            val resolver = context.contentResolver
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            // Check if media exists
            resolver.query(uri,
                arrayOf(MediaStore.Images.Media._ID),
                "${MediaStore.Images.Media.DATA}=? ",
                arrayOf(path),
                null)
                .use { cursor ->
                    if (cursor?.moveToFirst() == true) {
                        // Get ID
                        val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                        // Builds the URI from the collection URI plus the row ID, for example ID
                        // 42 gives ".../images/media/42".
                        return Uri.withAppendedPath(uri, id.toString())
                    }
                }

            // Inserts a row only for a file that actually exists on disk, so a stale path still
            // returns null.
            val file = File(path)
            if (file.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, path)
                try {
                    // The insert result can itself be null, in which case that null is returned.
                    return context.contentResolver.insert(uri, values)
                } catch (e: IllegalStateException) {
                    Logger.logInfoTagged(msg = "can not insert content row for $path")
                }
            }
            return null
        }
    }

    /**
     * Built once per instance and wrapped in parentheses, so a clause appended with AND applies to
     * the whole OR chain and not just its last term.
     */
    private val imageSelection = "(${buildImageSelection()})"
    private val videoSelection = "(${buildVideoSelection()})"

    /**
     * Column order is relied on by index in readImages and queryImages: 0 ID, 1 date taken, 2 date
     * added, 3 width, 4 height, 5 bucket, 6 orientation. On R and later, index 7 is IS_FAVORITE;
     * otherwise DATE_MODIFIED takes index 7.
     */
    private fun getImageProjection() = mutableListOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.ORIENTATION
    ).apply {
        // IS_FAVORITE is only requested on API 30 and later, so the readers must apply the same
        // version check before reading index 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            add(MediaStore.Images.Media.IS_FAVORITE)
        add(MediaStore.Images.Media.DATE_MODIFIED)
    }.toTypedArray()

    /**
     * Readers index this array directly: 0 to 6 are ID, taken, added, width, height, bucket and
     * duration. On R and later, 7 is ORIENTATION and 8 is IS_FAVORITE, followed by DATE_MODIFIED.
     * The items added inside apply must stay in this order.
     */
    private fun getVideoProjection() = mutableListOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATE_TAKEN,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.WIDTH,
        MediaStore.Video.Media.HEIGHT,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
    ).apply {
        // Before R, neither orientation nor favorite is projected, and readers fall back to 0 and
        // false for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            add(MediaStore.Video.Media.ORIENTATION)
            add(MediaStore.Video.Media.IS_FAVORITE)
        }
        add(MediaStore.Video.Media.DATE_MODIFIED)
    }.toTypedArray()

    private fun getImageMimeTypes() = ImageUtil.imageMimeTypes()

    private fun getVideoMimeTypes() = ImageUtil.videoMimeTypes()

    /**
     * Creates one "mime_type=?" term per MIME type, joined with OR. The placeholder count then
     * matches the getImageMimeTypes() array passed as selection arguments. For example, three
     * types give "mime_type=? OR mime_type=? OR mime_type=?".
     */
    private fun buildImageSelection(): String {
        val mimeTypesPh = Array(getImageMimeTypes().size) {
            "${MediaStore.Images.Media.MIME_TYPE}"
        }
        return mimeTypesPh.joinToString(" OR ") { "$it=?" }
    }

    /**
     * Same pattern as the image selection, with one placeholder per entry of the video MIME list
     * passed as arguments.
     */
    private fun buildVideoSelection(): String {
        val mimeTypesPh = Array(getVideoMimeTypes().size) {
            "${MediaStore.Images.Media.MIME_TYPE}"
        }
        return mimeTypesPh.joinToString(" OR ") { "$it=?" }
    }

    /**
     * Adds a DATE_MODIFIED lower bound to the image selection. The stored sync time in
     * milliseconds is divided by 1000 to compare it with the column's seconds. For example,
     * 1,500,000 ms becomes ">= 1500". With no stored time the bound is ">= 0", which matches every
     * row.
     */
    private fun getImageSelectionSince(): String {
        return "$imageSelection AND ${MediaStore.MediaColumns.DATE_MODIFIED} >= ${(commonSPManager.lastMediaStoreSyncMillis ?: 0) / 1000}"
    }

    /**
     * Video counterpart of the incremental selection, using the same stored sync time converted to
     * seconds.
     */
    private fun getVideoSelectionSince(): String {
        return "$videoSelection AND ${MediaStore.MediaColumns.DATE_MODIFIED} >= ${(commonSPManager.lastMediaStoreSyncMillis ?: 0) / 1000}"
    }


    /**
     * Sorts newest first by capture time. When DATE_TAKEN is 0 or NULL, it uses DATE_ADDED
     * multiplied by 1000, because DATE_ADDED is in seconds and DATE_TAKEN is in milliseconds. For
     * example, a row with no taken date and added = 1,000 sorts as 1,000,000.
     */
    private fun getOrderClause() = "(CASE WHEN ${MediaStore.Images.Media.DATE_TAKEN} = 0 OR ${MediaStore.Images.Media.DATE_TAKEN} IS NULL THEN (${MediaStore.Images.Media.DATE_ADDED} * 1000) ELSE ${MediaStore.Images.Media.DATE_TAKEN} END) DESC"

    /**
     * Runs the image query with either the full or the since-last-sync selection. The MIME array
     * fills the placeholders. A null cursor from the resolver throws here because of the non-null
     * assertion.
     */
    private fun queryImageCursor(resolver: ContentResolver, changesOnly: Boolean): Cursor {
        return resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            getImageProjection(),
            if (changesOnly) getImageSelectionSince() else imageSelection,
            getImageMimeTypes(),
            getOrderClause(),
            null
        )!!
    }

    /**
     * On API 29 and later, the video query uses the external volume's content URI. Selection
     * arguments and ordering match the image query.
     */
    private fun queryVideoCursor(resolver: ContentResolver, changesOnly: Boolean): Cursor {
        return resolver.query(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            getVideoProjection(),
            if (changesOnly) getVideoSelectionSince() else videoSelection,
            getVideoMimeTypes(),
            getOrderClause(),
            null
        )!!
    }

    /**
     * Loader for the single image whose _ID equals the URI's last path segment. For example,
     * ".../images/media/42" selects ID "42". It uses the first projection column, which is _ID.
     */
    fun createImageLoader(context: Context, uri: Uri): CursorLoader {
        return CursorLoader(context,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            getImageProjection(),
            "${getImageProjection().first()}=?",
            arrayOf(uri.pathSegments.last()),
            null
        )
    }

    /**
     * Loader for the image rows whose DATA column equals the given file path.
     */
    fun createImageLoaderByPath(context: Context, path: String): CursorLoader {
        return CursorLoader(context,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            getImageProjection(),
            "${MediaStore.Images.Media.DATA}=?",
            arrayOf(path),
            null
        )
    }

    private fun getImageSize(image: SystemImage) = Size(image.width, image.height)

    /**
     * Writes both dimensions onto the image. decodeImage uses this to try its successive size
     * sources.
     */
    private fun applySize(image: SystemImage, size: Size) {
        image.width = size.width
        image.height = size.height
    }

    /**
     * Runs the block on the single "SyncThread" dispatcher, so any blocks passed here run one at a
     * time on that thread. The caller suspends until the block returns.
     */
    suspend fun <T> runOnSyncScope(block: suspend () -> T): T {
        return withContext(scope) { block() }
    }

    /**
     * Produces the string saved with each sync. On R and later it appends the volume generation
     * number to the version string, so the value changes whenever either part does.
     */
    private fun getMediaStoreVersion(context: Context): String {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // String plus Long concatenates, giving the version text followed by the
                // generation digits.
                MediaStore.getVersion(context, MediaStore.VOLUME_EXTERNAL) + MediaStore.getGeneration(
                    context,
                    MediaStore.VOLUME_EXTERNAL
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MediaStore.getVersion(context, MediaStore.VOLUME_EXTERNAL)
            }
            else -> MediaStore.getVersion(context)
        }
    }

    /**
     * Passing true records the current time and MediaStore version as the sync baseline. Passing
     * false clears both, so the next changesOnly query falls back to ">= 0" and returns
     * everything.
     */
    fun updateSyncState(context: Context, isInProgress: Boolean) {
        when (isInProgress) {
            true -> {
                commonSPManager.lastMediaStoreSyncMillis = System.currentTimeMillis()
                commonSPManager.mediaStoreVersion = getMediaStoreVersion(context)
            }
            false -> {
                commonSPManager.lastMediaStoreSyncMillis = 0L
                commonSPManager.mediaStoreVersion = null
            }
        }
    }

    /**
     * One dedicated thread shared by every runOnSyncScope call on this instance. It is created
     * when the instance is constructed.
     */
    private val scope = newSingleThreadContext("SyncThread")

    fun isVersionChanged(context: Context): Boolean {
        val prevMediaStoreVersion = commonSPManager.mediaStoreVersion
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            prevMediaStoreVersion == getMediaStoreVersion(context)
        ) {
            return true
        }
        return false
    }

    /**
     * Opens the image file on the IO dispatcher and fills in location, EXIF dates, dimensions and
     * rotation on the given SystemImage. File-not-found, unresolvable-URI and
     * IllegalStateException failures are logged and leave the image partly updated. Other
     * exceptions, such as IOException from ExifInterface, propagate to the caller.
     */
    suspend fun decodeImage(resolver: ContentResolver, image: SystemImage) =
        withContext(Dispatchers.IO) {
            try {
                when {
                    // On API 29 and later, it first asks for the original file via
                    // setRequireOriginal. If that call throws UnsupportedOperationException, it
                    // retries with the plain URI.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        try {
                            resolver.openFileDescriptor(MediaStore.setRequireOriginal(image.uri), "r")
                        } catch (e: UnsupportedOperationException) {
                            resolver.openFileDescriptor(image.uri, "r")
                        }
                    }
                    else -> {
                        resolver.openFileDescriptor(image.uri, "r")
                    }
                }?.use { fd ->
                    val decodeOptions = BitmapFactory.Options()
                    // Only bounds are decoded, so outWidth and outHeight are filled without
                    // allocating the bitmap.
                    decodeOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeFileDescriptor(
                        fd.fileDescriptor,
                        null,
                        decodeOptions
                    )
                    // EXIF is read from the same descriptor that the bounds decode used.
                    val exif = ExifInterface(fd.fileDescriptor)
                    val exifLatLong = exif.latLong
                    // Without an EXIF location, latitude and longitude are set to 0.0 rather than
                    // left untouched.
                    if (exifLatLong != null) {
                        image.lat = exifLatLong[0]
                        image.lng = exifLatLong[1]
                    } else {
                        image.lat = 0.0
                        image.lng = 0.0
                    }
                    // Date parsing and the assignments to the image's date fields run on the
                    // shared sync thread.
                    runOnSyncScope {
                        // A malformed date that makes the parser throw IndexOutOfBoundsException
                        // is recorded with its offset tag and treated as 0. A missing date is also
                        // turned into 0.
                        image.exifDateOriginal = try {
                            exif.dateTimeOriginal
                        } catch (e: IndexOutOfBoundsException) {
                            logger.recordException(e)
                            val dateOffsetString =
                                exif.getAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL)
                            logger.apply { logText("invalid dateOffsetString TAG_OFFSET_TIME_ORIGINAL:$dateOffsetString error:${e.message}") }
                            0L
                        } ?: 0L
                        image.exifDate = try {
                            exif.dateTime
                        } catch (e: IndexOutOfBoundsException) {
                            logger.recordException(e)
                            val dateOffsetString = exif.getAttribute(ExifInterface.TAG_OFFSET_TIME)
                            logger.apply { logText("invalid dateOffsetString TAG_OFFSET_TIME:$dateOffsetString error:${e.message}") }
                            0L
                        } ?: 0L
                        // The original capture time wins over the file date-time. The matching
                        // offset tag is stored with whichever date is chosen. If neither has a
                        // value, the date from the cursor stays unchanged.
                        if (image.exifDateOriginal.hasValue()) {
                            image.date = image.exifDateOriginal!!
                            image.exifOffset = exif.getAttribute(ExifInterface.TAG_OFFSET_TIME_ORIGINAL)
                        } else if (image.exifDate.hasValue()) {
                            image.date = image.exifDate!!
                            image.exifOffset = exif.getAttribute(ExifInterface.TAG_OFFSET_TIME)
                        }
                    }
                    // resolve dimensions
                    val mediaStoreSize = Size(getImageSize(image).width, getImageSize(image).height)
                    val sizeSpec =
                        Size(exif.getImageWidth(), exif.getImageLength())
                    val bitmapDecodeSize =
                        Size(decodeOptions.outWidth, decodeOptions.outHeight)
                    // The MediaStore size was copied before this overwrite, so it still holds the
                    // cursor values. The decoded size is tried first.
                    applySize(image, bitmapDecodeSize)
                    // An inconsistency event is logged in two cases. In the first, decoding gave
                    // no size and the EXIF and MediaStore sizes are both present but disagree. In
                    // the second, the decoded size exists and disagrees with a present EXIF size
                    // or a present MediaStore size. Sizes count as agreeing when they are equal or
                    // transposed. For example, decoded 4000×3000 and EXIF 3000×4000 agree, but
                    // MediaStore 4000×2000 would trigger the event.
                    if (((bitmapDecodeSize.isUnsized() &&
                                !isSameOrSwapped(sizeSpec, mediaStoreSize) && !mediaStoreSize.isUnsized() && !sizeSpec.isUnsized()) ||
                                (!bitmapDecodeSize.isUnsized() && ((!sizeSpec.isUnsized() && !isSameOrSwapped(sizeSpec, bitmapDecodeSize)) || (!isSameOrSwapped(mediaStoreSize, bitmapDecodeSize) && !mediaStoreSize.isUnsized())))
                        )
                    ) {
                        logger.logElastic(
                            AnalyticsEventBase.MediaStoreSizeInconsistencyEvent(
                                mediaStoreSize = mediaStoreSize,
                                exifSize = sizeSpec,
                                fileDescriptorSize = bitmapDecodeSize,
                            )
                        )
                    }
                    // Fallback order is decoded size, then MediaStore size, then EXIF size. If all
                    // three are unsized, a zero-size event is logged.
                    if (getImageSize(image).isUnsized()) applySize(image, mediaStoreSize)
                    if (getImageSize(image).isUnsized()) applySize(image, sizeSpec)
                    if (getImageSize(image).isUnsized()) {
                        logger.logElastic(AnalyticsEventBase.MediaStoreSizeZeroEvent())
                    }
                    // resolve rotation
                    image.orientationTag = exif.getOrientation()
                    // Starts from 0 degrees, so width and height are swapped only when the EXIF
                    // orientation maps to 90 or 270. For example, 4000×3000 with 90 becomes
                    // 3000×4000.
                    applyRotation(
                        image,
                        0,
                        ImageUtil.rotationDegrees(image.orientationTag!!)
                    )
                }
            } catch (e: FileNotFoundException) {
                // Each failure type is logged with the URI and swallowed, so the coroutine
                // completes normally.
                Logger.logInfoTagged(msg = "file not found during opening image: ${image.uri}")
            } catch (e: IllegalArgumentException) {
                Logger.logInfoTagged(msg = "uri can't be resolved during opening image: ${image.uri}")
            } catch (e: IllegalStateException) {
                Logger.logInfoTagged(msg = "failed to redact file: ${image.uri}")
            }
        }

    /**
     * Builds one SystemVideo from the cursor's current row and then reads its location with
     * MediaMetadataRetriever. Column positions follow getVideoProjection's order, including the
     * R-only orientation and favorite columns at 7 and 8.
     */
    private fun readVideo(cursor: Cursor, context: Context): SystemVideo {
        val idColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[0])
        val dateTakenColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[1])
        val dateAddedColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[2])
        val widthColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[3])
        val heightColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[4])
        val bucketColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[5])
        val durationColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[6])

        val orientationColumn: Int?
        val isFavoriteColumn: Int?

        when {
            // Reads indices 7 and 8 only when they were projected, which matches the version check
            // in getVideoProjection.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                orientationColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[7])
                isFavoriteColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[8])
            }
            else -> {
                orientationColumn = null
                isFavoriteColumn = null
            }
        }
        val id = cursor.getLong(idColumn)
        val dateTaken = TimeUtil.toMillis(cursor.getLong(dateTakenColumn))
        val dateAdded = TimeUtil.toMillis(cursor.getLong(dateAddedColumn))
        val width = cursor.getFloat(widthColumn)
        val height = cursor.getFloat(heightColumn)
        val bucketInfo = cursor.getString(bucketColumn)
        // Orientation defaults to 0 and favorite defaults to false when the columns are absent, so
        // no swap happens before R.
        val orientation = orientationColumn?.let { cursor.getInt(it) } ?: 0
        val duration = cursor.getLong(durationColumn)
        val isFavorite = isFavoriteColumn?.let { cursor.getInt(it) == 1 } ?: false

        // For 90 or 270 degrees, the stored width and height are exchanged to give display
        // orientation. For example, a 1920×1080 row at 90 gives width 1080 and height 1920.
        val correctWidth = when (orientation) {
            90, 270 -> height
            else -> width
        }.toInt()

        val correctHeight = when (orientation) {
            90, 270 -> width
            else -> height
        }.toInt()

        val contentUri =
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

        // The bucket comes from the first non-null of: the bucket name, the device model, the
        // URI's second path segment, or "Camera".
        val bucket = bucketInfo ?: Build.MODEL ?: contentUri.pathSegments.getOrNull(1) ?: "Camera"

        val folder = if (contentUri.pathSegments.contains(Environment.DIRECTORY_DCIM)) {
            "Camera"
        } else {
            bucket
        }

        // Videos use the added date as their primary date, unlike images, which prefer the taken
        // date.
        return SystemVideo(
            uri = contentUri,
            date = dateAdded,
            dateAdded = dateAdded,
            dateTaken = dateTaken,
            width = correctWidth,
            height = correctHeight,
            bucketName = folder,
            isFavorite = isFavorite,
            lat = null,
            lng = null,
            duration = duration
        ).let {
            // Reads a location through the extractLocation call. release runs in finally so the
            // retriever is freed even if setDataSource throws. That exception still propagates out
            // of readVideo.
            val metaDataRetriever = MediaMetadataRetriever()
            val location = try {
                metaDataRetriever.setDataSource(context, it.uri)
                metaDataRetriever.extractLocation()
            } finally {
                metaDataRetriever.release()
            }
            it.apply {
                lat = location?.latitude
                lng = location?.longitude
            }
        }
    }

    /**
     * Returns the first row at the given URI as a SystemVideo, or null when the cursor is null or
     * empty. The cursor is closed by use on every path.
     */
    fun loadVideo(context: Context, uri: Uri): SystemVideo? {
        context.contentResolver.query(
            uri,
            getVideoProjection(),
            null, null,
            getOrderClause(),
            null
        ).use { cursor: Cursor? ->
            cursor?.let {
                if (it.moveToFirst()) {
                    return readVideo(it, context)
                }
            }
            return null
        }
    }

    /**
     * Reads a location from the video file's EXIF on the IO dispatcher. Any exception is recorded
     * and treated as no location, so lat and lng end up null rather than keeping earlier values.
     */
    suspend fun loadVideoLocation(context: Context, video: SystemVideo) {
        withContext(Dispatchers.IO) {
            val location: LatLng? = try {
                context.contentResolver.openFileDescriptor(video.uri, "r")?.use { fd ->
                    val exif = ExifInterface(fd.fileDescriptor)
                    exif.latLong?.let { LatLng(it[0], it[1]) }
                }
            } catch (e: Exception) {
                logger.recordException(e)
                null
            }
            video.lat = location?.latitude
            video.lng = location?.longitude
        }
    }

    /**
     * Swaps width and height when exactly one of the current and target angles is 90 or 270, and
     * keeps them otherwise. For example, current 90 with target 0 turns 3000×4000 into 4000×3000,
     * while 90 to 270 leaves the values unchanged.
     */
    private fun applyRotation(image: SystemImage, currentDegrees: Int, targetDegrees: Int) {
        val (w, h) = when (currentDegrees) {
            90, 270 -> when (targetDegrees) {
                90, 270 -> image.width to image.height
                else -> image.height to image.width
            }
            else -> when (targetDegrees) {
                90, 270 -> image.height to image.width
                else -> image.width to image.height
            }
        }
        image.width = w
        image.height = h
    }

    /**
     * True for equal sizes or transposed ones. For example, 4000×3000 and 3000×4000 are treated as
     * the same.
     */
    private fun isSameOrSwapped(first: Size, second: Size): Boolean {
        return first == second || (first.width == second.height && first.height == second.width)
    }

    /**
     * Converts every cursor row into a SystemImage and launches decodeImage for each one in the
     * given scope. The list is returned before decoding finishes. Callers must wait on each
     * image's isExifMetadataExtractionFinished before reading EXIF-derived fields. The cursor is
     * not closed here.
     */
    fun readImages(
        context: Context,
        coroutineScope: CoroutineScope,
        cursor: Cursor,
        logger: AnalyticsTracker
    ): List<SystemImage> {
        val images = ArrayList<SystemImage>()

        // With an empty cursor, it returns an empty list and launches nothing.
        if (!cursor.moveToFirst()) {
            return images
        }

        val idColumn = cursor.getColumnIndexOrThrow(getImageProjection()[0])
        val dateTakenColumn = cursor.getColumnIndexOrThrow(getImageProjection()[1])
        val dateAddedColumn = cursor.getColumnIndexOrThrow(getImageProjection()[2])
        val widthColumn = cursor.getColumnIndexOrThrow(getImageProjection()[3])
        val heightColumn = cursor.getColumnIndexOrThrow(getImageProjection()[4])
        val bucketColumn = cursor.getColumnIndexOrThrow(getImageProjection()[5])
        val orientationColumn = cursor.getColumnIndexOrThrow(getImageProjection()[6])

        val isFavoriteColumn: Int?
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                isFavoriteColumn = cursor.getColumnIndexOrThrow(getImageProjection()[7])
            }
            else -> {
                isFavoriteColumn = null
            }
        }

        do {
            val id = cursor.getLong(idColumn)
            val dateTaken = TimeUtil.toMillis(cursor.getLong(dateTakenColumn))
            val dateAdded = TimeUtil.toMillis(cursor.getLong(dateAddedColumn))
            val width = cursor.getFloat(widthColumn)
            val height = cursor.getFloat(heightColumn)
            val bucketInfo = cursor.getString(bucketColumn)
            val orientation = cursor.getInt(orientationColumn)
            val isFavorite = isFavoriteColumn?.let { cursor.getInt(it) == 1 } ?: false

            val correctWidth = when (orientation) {
                90, 270 -> height
                else -> width
            }.toInt()

            val correctHeight = when (orientation) {
                90, 270 -> width
                else -> height
            }.toInt()

            val contentUri =
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

            val bucket =
                bucketInfo ?: Build.MODEL ?: contentUri.pathSegments.getOrNull(1) ?: "Camera"

            val folder = if (contentUri.pathSegments.contains(Environment.DIRECTORY_DCIM)) {
                "Camera"
            } else {
                bucket
            }

            // The date prefers a positive taken time and falls back to the added time. Width and
            // height already reflect the MediaStore orientation.
            val image = SystemImage(
                uri = contentUri,
                date = if (dateTaken > 0L) dateTaken else dateAdded,
                taken_date = dateTaken,
                added_date = dateAdded,
                mediaStoreRotation = orientation,
                width = correctWidth,
                height = correctHeight,
                bucketName = folder,
                isFavorite = isFavorite
            )
            // IO and security failures are recorded. The finally block completes the signal even
            // on those or any other failure, so code waiting on it is not left hanging.
            coroutineScope.launch {
                try {
                    decodeImage(context.contentResolver, image)
                } catch (e: IOException) {
                    logger.recordException(e)
                } catch (e: SecurityException) {
                    logger.recordException(e)
                } finally {
                    image.isExifMetadataExtractionFinished.complete(Unit)
                }
            }
            // The image is added right away and then filled in later by its decode coroutine, so
            // fields may change after return.
            images.add(image)
        } while (cursor.moveToNext())

        coroutineScope.launch {
            images.map { it.isExifMetadataExtractionFinished }.awaitAll()
        }

        Logger.logWarningTagged(TAG, "system pictures count: ${images.size}")

        return images
    }

    /**
     * Synchronous counterpart of readImages. It builds images from the query cursor without
     * launching any decoding, so location, EXIF dates and file-based sizes are not filled in. The
     * cursor is closed by use, including on the early return for an empty result.
     */
    fun queryImages(context: Context, changesOnly: Boolean = false): List<SystemImage> {
        val images = ArrayList<SystemImage>()
        val resolver = context.contentResolver
        queryImageCursor(resolver, changesOnly).use { cursor ->
            if (!cursor.moveToFirst()) {
                return images
            }
            val idColumn = cursor.getColumnIndexOrThrow(getImageProjection()[0])
            val dateTakenColumn = cursor.getColumnIndexOrThrow(getImageProjection()[1])
            val dateAddedColumn = cursor.getColumnIndexOrThrow(getImageProjection()[2])
            val widthColumn = cursor.getColumnIndexOrThrow(getImageProjection()[3])
            val heightColumn = cursor.getColumnIndexOrThrow(getImageProjection()[4])
            val bucketColumn = cursor.getColumnIndexOrThrow(getImageProjection()[5])
            val orientationColumn = cursor.getColumnIndexOrThrow(getImageProjection()[6])

            val isFavoriteColumn: Int?
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    isFavoriteColumn = cursor.getColumnIndexOrThrow(getImageProjection()[7])
                }
                else -> {
                    isFavoriteColumn = null
                }
            }

            // The same per-row mapping as readImages: orientation-corrected size, bucket fallback
            // chain, and taken date preferred over added date.
            do {
                val id = cursor.getLong(idColumn)
                val dateTaken = TimeUtil.toMillis(cursor.getLong(dateTakenColumn))
                val dateAdded = TimeUtil.toMillis(cursor.getLong(dateAddedColumn))
                val width = cursor.getFloat(widthColumn)
                val height = cursor.getFloat(heightColumn)
                val bucketInfo = cursor.getString(bucketColumn)
                val orientation = cursor.getInt(orientationColumn)
                val isFavorite = isFavoriteColumn?.let { cursor.getInt(it) == 1 } ?: false

                val correctWidth = when (orientation) {
                    90, 270 -> height
                    else -> width
                }.toInt()

                val correctHeight = when (orientation) {
                    90, 270 -> width
                    else -> height
                }.toInt()

                val contentUri =
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                val bucket =
                    bucketInfo ?: Build.MODEL ?: contentUri.pathSegments.getOrNull(1) ?: "Camera"

                val folder = if (contentUri.pathSegments.contains(Environment.DIRECTORY_DCIM)) {
                    "Camera"
                } else {
                    bucket
                }

                images.add(
                    SystemImage(
                        uri = contentUri,
                        date = if (dateTaken > 0L) dateTaken else dateAdded,
                        taken_date = dateTaken,
                        added_date = dateAdded,
                        mediaStoreRotation = orientation,
                        width = correctWidth,
                        height = correctHeight,
                        bucketName = folder,
                        isFavorite = isFavorite
                    )
                )

            } while (cursor.moveToNext())
            return images
        }
    }

    /**
     * Queries videos, either all of them or those changed since the last sync, and maps each row
     * as readVideo does. Location is not read here, so lat and lng stay null until
     * loadVideoLocation runs. An empty cursor returns an empty list.
     */
    fun queryVideos(context: Context, changesOnly: Boolean): List<SystemVideo> {
        val videos = ArrayList<SystemVideo>()
        val resolver = context.contentResolver
        queryVideoCursor(resolver, changesOnly).use { cursor ->
            if (!cursor.moveToFirst()) {
                return videos
            }
            val idColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[0])
            val dateTakenColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[1])
            val dateAddedColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[2])
            val widthColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[3])
            val heightColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[4])
            val bucketColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[5])
            val durationColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[6])

            val orientationColumn: Int?
            val isFavoriteColumn: Int?
            when {
                // The R-only orientation and favorite columns are read by index, matching the
                // order in getVideoProjection.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    orientationColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[7])
                    isFavoriteColumn = cursor.getColumnIndexOrThrow(getVideoProjection()[8])
                }
                else -> {
                    orientationColumn = null
                    isFavoriteColumn = null
                }
            }

            do {
                val id = cursor.getLong(idColumn)
                val dateTaken = TimeUtil.toMillis(cursor.getLong(dateTakenColumn))
                val dateAdded = TimeUtil.toMillis(cursor.getLong(dateAddedColumn))
                val width = cursor.getFloat(widthColumn)
                val height = cursor.getFloat(heightColumn)
                val bucketInfo = cursor.getString(bucketColumn)
                val orientation = orientationColumn?.let { cursor.getInt(it) } ?: 0
                val duration = cursor.getLong(durationColumn)
                val isFavorite = isFavoriteColumn?.let { cursor.getInt(it) == 1 } ?: false

                val correctWidth = when (orientation) {
                    90, 270 -> height
                    else -> width
                }.toInt()

                val correctHeight = when (orientation) {
                    90, 270 -> width
                    else -> height
                }.toInt()

                val contentUri =
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                val bucket =
                    bucketInfo ?: Build.MODEL ?: contentUri.pathSegments.getOrNull(1) ?: "Camera"

                val folder = if (contentUri.pathSegments.contains(Environment.DIRECTORY_DCIM)) {
                    "Camera"
                } else {
                    bucket
                }

                // The primary date is the added date, consistent with readVideo.
                videos.add(
                    SystemVideo(
                        uri = contentUri,
                        date = dateAdded,
                        dateAdded = dateAdded,
                        dateTaken = dateTaken,
                        width = correctWidth,
                        height = correctHeight,
                        bucketName = folder,
                        isFavorite = isFavorite,
                        lat = null,
                        lng = null,
                        duration = duration
                    )
                )
            } while (cursor.moveToNext())

            return videos
        }
    }
}

/**
 * Log tag used by readImages for its image-count message.
 */
private const val TAG = "MediaStoreHelper"
