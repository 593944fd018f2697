/*
 * Loads pictures into ImageViews through Glide and turns picked images into resized, upright JPEG
 * files on app storage. Display calls go through buildFormat or buildRequest, which pick a model:
 * a local full-size file, a URL built from a guid and suffix, a Uri or a path. applyOptions then
 * adds placeholder, error, sizing, priority and transforms, and loadInto attaches a completion
 * callback. Import calls go through decodeToFile and decodeScaled, which bound, decode, downscale,
 * orient and compress the image and copy selected EXIF tags; saveRetFile then writes a 640-pixel
 * copy to the picture cache. The companion holds a lateinit instance that must be assigned before
 * instanceFor is called, plus pure helpers for orientation, sizing, ids and MIME types.
 */
package app.image.glide

import analytics.AnalyticsTracker
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.evrolor.common.TypedResult
import com.bumptech.glide.load.Transformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.GooglePhotosHelper
import okio.source
import res.R
import app.ui.ImageFiles
import app.ui.Logger
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.channels.Channels
import java.util.Comparator
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Holds the Context used for every request without a view, for the content resolver and for the
 * storage folders. baseInternalApiUrl prefixes every guid URL, and pictureCache receives the
 * 640-pixel copies written by saveRetFile.
 */
class ImageUtil(
    val context: Context,
    private val baseInternalApiUrl: String,
    private val pictureCache: PictureCache,
    private val loggingHelper: AnalyticsTracker,
    val googlePhotosHelper: GooglePhotosHelper,
) {

    /**
     * Folder of imported full-size JPEGs named <id>.jpg. For the _mob_full.jpg suffix, buildFormat
     * loads from here when the file exists, so the output of importImage is shown without a
     * network fetch.
     */
    private val fullDir = File(context.filesDir, "pictures/mob_full")
    /**
     * Target folder for originalFile and so for copyGuidFromUri; clearOriginal empties it.
     */
    private val originalDir = File(context.filesDir, "pictures/original")
    /**
     * Holds the JPEGs written by saveBitmap; clearTemp empties it.
     */
    private val tempDir = File(context.filesDir, "pictures/temporary")

    /**
     * Staging folder for importImage: decodeToFile writes here, and the file is deleted once it
     * has been copied into fullDir. Reading this field directly does not create the folder;
     * fullTempDir() does.
     */
    val fullTempDir = File(context.cacheDir, "pictures/mob_full_temp")


    /**
     * Built once on first use and handed out by dimensions(); loadProfileFallback passes it as its
     * transformation.
     */
    private val dimensions by lazy {
        RoundedCornersTransformation(15, 0)
    }
    /**
     * Built once on first use and returned by profileShape(); loadProfile passes it as its
     * transformation.
     */
    private val profileShape by lazy {
        CircleCropTransformation()
    }

    // EXIF tags copied from the source image to the processed file
    private val exifTags = arrayOf(
        "Artist", "BitsPerSample", "Compression", "Copyright", "DateTime", "ImageDescription",
        "ImageLength", "ImageWidth", "JPEGInterchangeFormat", "JPEGInterchangeFormatLength", "Make", "Model",
        "PhotometricInterpretation", "PlanarConfiguration", "PrimaryChromaticities", "ReferenceBlackWhite",
        "ResolutionUnit", "RowsPerStrip", "SamplesPerPixel", "Software", "StripByteCounts", "StripOffsets",
        "TransferFunction", "WhitePoint", "XResolution", "YCbCrCoefficients", "YCbCrPositioning",
        "YCbCrSubSampling", "YResolution", "ApertureValue", "BrightnessValue", "CFAPattern", "ColorSpace",
        "ComponentsConfiguration", "CompressedBitsPerPixel", "Contrast", "CustomRendered", "DateTimeDigitized",
        "DateTimeOriginal", "DeviceSettingDescription", "DigitalZoomRatio", "ExifVersion", "ExposureBiasValue",
        "ExposureIndex", "ExposureMode", "ExposureProgram", "ExposureTime", "FNumber", "FileSource", "Flash",
        "FlashEnergy", "FlashpixVersion", "FocalLength", "FocalLengthIn35mmFilm", "FocalPlaneResolutionUnit",
        "FocalPlaneXResolution", "FocalPlaneYResolution", "GainControl", "ISOSpeedRatings", "ImageUniqueID",
        "LightSource", "MakerNote", "MaxApertureValue", "MeteringMode", "NewSubfileType", "OECF",
        "PixelXDimension", "PixelYDimension", "RelatedSoundFile", "Saturation", "SceneCaptureType", "SceneType",
        "SensingMethod", "Sharpness", "ShutterSpeedValue", "SpatialFrequencyResponse", "SpectralSensitivity",
        "SubfileType", "SubSecTime", "SubSecTimeDigitized", "SubSecTimeOriginal", "SubjectArea",
        "SubjectDistance", "SubjectDistanceRange", "SubjectLocation", "UserComment", "WhiteBalance",
        "GPSAltitude", "GPSAltitudeRef", "GPSAreaInformation", "GPSDOP", "GPSDateStamp", "GPSDestBearing",
        "GPSDestBearingRef", "GPSDestDistance", "GPSDestDistanceRef", "GPSDestLatitude", "GPSDestLatitudeRef",
        "GPSDestLongitude", "GPSDestLongitudeRef", "GPSDifferential", "GPSImgDirection", "GPSImgDirectionRef",
        "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "GPSMapDatum", "GPSMeasureMode",
        "GPSProcessingMethod", "GPSSatellites", "GPSSpeed", "GPSSpeedRef", "GPSStatus", "GPSTimeStamp",
        "GPSTrack", "GPSTrackRef", "GPSVersionID", "InteroperabilityIndex", "ThumbnailImageLength",
        "ThumbnailImageWidth", "DNGVersion", "DefaultCropSize", "ThumbnailImage", "PreviewImageStart",
        "PreviewImageLength", "AspectFrame", "SensorBottomBorder", "SensorLeftBorder", "SensorRightBorder",
        "SensorTopBorder", "ISO", "JpgFromRaw"
    )

    /**
     * Model of a Glide request: buildRequest loads a PathSource as a string (URL or file path) and
     * a UriSource as a Uri. Because the class is sealed, the when there needs no else branch.
     */
    sealed class ImageSource {
        class PathSource(val path: String) : ImageSource()

        class UriSource(val uri: Uri) : ImageSource()
    }

    fun pathSource(path: String): ImageSource = ImageSource.PathSource(path)
    fun uriSource(uri: Uri): ImageSource = ImageSource.UriSource(uri)
    /**
     * Builds a remote path from its parts: for guid abc and format _ret.jpg the model is
     * baseInternalApiUrl followed by /picture/abc_ret.jpg.
     */
    fun guidSource(guid: String, format: String): ImageSource = pathSource("$baseInternalApiUrl/picture/$guid$format")

    /**
     * Server variants of a picture. Each has a file suffix and a pixel size; applyOptions uses the
     * size as a square bound and findFormatBySize uses it as a threshold.
     */
    enum class ImageFormat {
        FORMAT_RET {
            override fun suffix() = "_ret.jpg"

            override fun size() = 640
        },
        FORMAT_RET_PNG {
            override fun suffix() = "_ret.png"

            override fun size() = 640
        },
        FORMAT_MOB {
            override fun suffix() = "_mob.jpg"

            override fun size() = 320
        },
        FORMAT_MOB_PNG {
            override fun suffix() = "_mob.png"

            override fun size() = 320
        },
        FORMAT_RET_PROFILE {
            override fun suffix() = "_ret_profile.jpg"

            override fun size() = 100
        },
        FORMAT_MOB_FULL {
            override fun suffix() = "_mob_full.jpg"

            override fun size() = 1200
        },
        FORMAT_STAMP {
            override fun suffix() = "_stamp.png"

            override fun size() = 300
        },
        FORMAT_ORIGINAL {
            override fun suffix() = "_original.jpg"

            override fun size() = 4000
        };

        abstract fun suffix(): String

        abstract fun size(): Int

        companion object {

            /**
             * Judges by the longer side, so a 900 x 500 JPEG is matched as 900.
             */
            fun findFormat(
                width: Int,
                height: Int,
                isPng: Boolean,
                scaleBuffer: Float = 1.2f
            ): ImageFormat = findFormatBySize(max(width, height), isPng, scaleBuffer)

            /**
             * Keeps only the formats with the matching extension, sorts them by size ascending,
             * and picks the smallest whose size times scaleBuffer exceeds the wanted size. For 700
             * as JPEG with 1.2, the sizes 100, 320 and 640 give 120, 384 and 768, so FORMAT_RET is
             * chosen. At 4800 or more no format matches, and the last and largest,
             * FORMAT_ORIGINAL, is returned. PNG candidates are _stamp (300), _mob (320) and _ret
             * (640).
             */
            fun findFormatBySize(
                size: Int,
                isPng: Boolean,
                scaleBuffer: Float
            ): ImageFormat {
                val formats = entries.filter {
                    if (isPng) it.suffix().contains(".png") else it.suffix().contains(".jpg")
                }.sortedWith(SizeComparator())
                return formats.firstOrNull { it.size() * scaleBuffer > size } ?: formats.last()

            }

            /**
             * Orders by size only; sortedWith is stable, so any equal sizes would keep their
             * declaration order.
             */
            private class SizeComparator : Comparator<ImageFormat> {
                override fun compare(obj1: ImageFormat, obj2: ImageFormat) =
                    obj1.size().compareTo(obj2.size())
            }

        }
    }

    /**
     * Per-request display options. applyOptions reads the placeholder, the error drawable and the
     * size, and a size forces centerCrop. buildRequest applies scaleType and backgroundColor to
     * the view, and buildFormat may use the placeholder as the error drawable.
     */
    data class CustomShape(
        val size: ImageSize? = null,
        val backgroundColor: Int? = null,
        val placeholderResId: Int = R.drawable.shape_transparent,
        val errorResId: Int = R.drawable.shape_transparent,
        val scaleType: ImageView.ScaleType? = null,
        val errorScaleType: ImageView.ScaleType? = null
    )

    /**
     * decodeScaled and scaleFileToStream return this as the final pixel size after rotation.
     * Passed into decodeScaled, it is a known source size that takes precedence over the EXIF and
     * header bounds.
     */
    data class ImageSize(val width: Int, val height: Int) : Serializable {
        override fun toString() = "Size(width=$width, height=$height)"
    }

    /**
     * Fills a fresh MemoryInfo from ActivityManager; on Android O and later, hasMemoryFor reads
     * availMem from it.
     */
    fun memoryInfo(): ActivityManager.MemoryInfo {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    /**
     * Both names use only the guid plus .jpg, and they go through the accessors, so the folder
     * exists before the File is returned.
     */
    fun fullFile(guid: String) = File(fullDir(), "$guid.jpg")
    fun originalFile(guid: String) = File(originalDir(), "$guid.jpg")

    /**
     * Returns the shared File after creating the folder when it is missing, so callers can build
     * child paths straight away.
     */
    fun fullDir() = fullDir.apply {
        if (!exists()) mkdirs()
    }

    fun originalDir() = originalDir.apply {
        if (!exists()) mkdirs()
    }

    fun tempDir() = tempDir.apply {
        if (!exists()) mkdirs()
    }

    /**
     * Used by loadUriSized: the grey shape serves as both placeholder and error drawable, and the
     * request is bound to the view's lifecycle.
     */
    private fun requestWithError(imageView: ImageView, uri: Uri): RequestBuilder<Drawable> =
        Glide.with(imageView).load(uri).placeholder(R.drawable.shape_grey).error(R.drawable.shape_grey)

    fun dimensions(): RoundedCornersTransformation = dimensions

    fun fullTempDir() = fullTempDir.apply {
        if (!exists()) mkdirs()
    }

    /**
     * Switches to Dispatchers.IO and builds a Uri request without a view, so buildRequest gives it
     * Priority.LOW and the format bounds it to a square. The request is then handed to
     * getDrawableFromRequest.
     */
    private suspend fun loadSuspend(
        uri: Uri,
        format: ImageFormat
    ) = withContext(Dispatchers.IO) { getDrawableFromRequest(buildFromUri(uri, format = format)) }

    
    /**
     * Reads width and length from the Uri's EXIF and reports whether either side exceeds the
     * truncated square root of value. For 2,000,000 the limit is 1414 px, so 1500 x 1000 counts as
     * larger and 1400 x 1400 does not.
     */
    @Suppress("DEPRECATION")
    fun isLargerThanLimit(uri: Uri, value: Double): Boolean {
        val limitWidthHeight = sqrtInt(value)
        var originWidth: Int
        var originHeight: Int

        try {
            context.contentResolver.openInputStream(uri).use {
                // A null stream leaves both sides at -1, and missing tags give 0.
                val originExif = it?.let { stream -> ExifInterface(stream) }
                originWidth = originExif?.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0) ?: -1

                originHeight = originExif?.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0) ?: -1
            }
        } catch (fe: FileNotFoundException) {
            Logger.logInfoTagged(msg = "file not found during opening image: $uri")
            loggingHelper.recordException(fe)
            return false
        } catch (se: SecurityException) {
            Logger.logInfoTagged(msg = "security exception during opening image: $uri")
            loggingHelper.recordException(se)
            return false
        }

        // Unknown sizes are only logged. With 0 or -1 both comparisons below are false, so such an
        // image counts as not larger.
        if (originWidth <= 0 || originHeight <= 0) {
            loggingHelper.setCustomKeyInt("width", originWidth)
            loggingHelper.setCustomKeyInt("height", originHeight)
            loggingHelper.logMessage("Exif width height data can not be obtained properly")
        }

        return limitWidthHeight < originWidth || limitWidthHeight < originHeight
    }

    /**
     * Attaches a listener that runs onImageLoaded after either success or failure. Both callbacks
     * return false, so Glide still puts the image or the error drawable into the target itself.
     */
    fun loadInto(
        requestBuilder: RequestBuilder<Drawable>,
        view: ImageView?,
        onImageLoaded: (() -> Unit)? = null
    ) {
        requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onImageLoaded?.invoke()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onImageLoaded?.invoke()
                return false
            }

        })

        // Without a view, the request is submitted with no target; this only starts the load, and
        // the returned future is not kept.
        if (view != null) {
            requestBuilder.into(view)
        } else {

            requestBuilder.submit()
        }
    }

    /**
     * Uses the request manager for context rather than for the view, with no placeholder or error
     * drawable.
     */
    fun loadUrl(url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Goes through buildFormat with the format's suffix, so a FORMAT_MOB_FULL guid that has an
     * imported local file loads that file instead of the URL.
     */
    fun loadGuid(
        guid: String,
        view: ImageView,
        imageFormat: ImageFormat,
        shape: CustomShape?,
        onImageLoaded: (() -> Unit)?
    ) {
        loadInto(
            buildFormat(guid, imageFormat.suffix(), view, shape, null),
            view,
            onImageLoaded
        )
    }

    /**
     * The size applies only when both values are positive; otherwise the image loads at the view's
     * own size with no crop.
     */
    fun loadUriSized(
        uri: Uri,
        view: ImageView,
        width: Int = 0,
        height: Int = 0,
    ) {
        if (width > 0 && height > 0) {
            requestWithError(view, uri).override(width, height).centerCrop().into(view)
        } else {
            requestWithError(view, uri).into(view)
        }
    }

    fun loadUrlSized(
        url: String,
        view: ImageView,
        width: Int = 0,
        height: Int = 0
    ) {
        // An empty URL returns before any request is made, so the view keeps whatever drawable it
        // had.
        if (url.isEmpty()) return
        if (width > 0 && height > 0) {
            Glide.with(view).load(url).placeholder(R.drawable.shape_grey).error(R.drawable.shape_grey).override(width, height)
                .centerCrop().into(view)
        } else {
            Glide.with(view).load(url).placeholder(R.drawable.shape_grey).error(R.drawable.shape_grey).into(view)
        }
    }

    /**
     * Differs from loadUrlSized only in its test: any non-zero pair reaches override, including
     * negative values such as Glide's Target.SIZE_ORIGINAL.
     */
    fun loadUrlNoZero(
        url: String,
        view: ImageView,
        width: Int = 0,
        height: Int = 0
    ) {
        if (url.isEmpty()) return
        if (width != 0 && height != 0) {
            Glide.with(view).load(url).placeholder(R.drawable.shape_grey).error(R.drawable.shape_grey).override(width, height)
                .centerCrop().into(view)
        } else {
            Glide.with(view).load(url).placeholder(R.drawable.shape_grey).error(R.drawable.shape_grey).into(view)
        }
    }

    /**
     * Loads a drawable resource id, with the same id as its error drawable, and passes all the
     * given transformations in a single transform call.
     */
    fun applyTransforms(drawable: Int, view: ImageView, vararg transformations: Transformation<Bitmap>) {

        val request = Glide.with(view).load(drawable).error(drawable)
        request.transform(*transformations)
        request.into(view)
    }

    /**
     * A background color of 0 leaves the view's background as it is. The stamp loads from the
     * _stamp.png URL with transparent placeholder and error drawables; a null guid only loads the
     * transparent error shape.
     */
    fun loadStamp(
        guid: String?,
        view: ImageView,
        backgroundColor: Int = 0,
        onImageLoaded: (() -> Unit)? = null
    ) {

        if (backgroundColor != 0) view.setBackgroundColor(backgroundColor)

        loadInto(
            buildFormat(
                guid, "_stamp.png", view,
                CustomShape(null, null, R.drawable.shape_transparent, R.drawable.shape_transparent, null, null)
            ),
            view, onImageLoaded
        )

    }

    /**
     * Shows a transparent color while loading and the grey shape on error. profileShape() is
     * passed as the only transformation, and buildFormat applies it only on the guid URL path, not
     * to a null guid.
     */
    fun loadProfile(guid: String?, view: ImageView) {
        loadInto(
            buildFormat(
                guid, "_ret_profile.jpg", view,
                CustomShape(null, null, R.color.transparent, R.drawable.shape_grey, null, null),
                null,
                profileShape()
            ), view, null
        )
    }

    /**
     * Uses the same URL as loadProfile, but shows grey while loading and applies no
     * transformation.
     */
    fun loadProfilePlaceholder(guid: String?, view: ImageView) {
        loadInto(
            buildFormat(
                guid, "_ret_profile.jpg", view,
                CustomShape(null, null, R.drawable.shape_grey, R.drawable.shape_grey, null, null)
            ), view, null
        )
    }

    fun loadRetBackground(
        guid: String?,
        view: ImageView,
        backgroundColor: Int = 0,
        placeholder: Int = R.drawable.shape_transparent
    ) {
        // The or with -0x1000000 sets the alpha byte to FF, so 0x00336699 becomes the opaque
        // 0xFF336699. A value of 0 skips the call entirely.
        if (backgroundColor != 0) view.setBackgroundColor(backgroundColor or -0x1000000)

        loadInto(
            buildFormat(
                guid, "_ret.jpg", view,
                CustomShape(null, null, placeholder, placeholder, null, null)
            ), view, null
        )
    }

    /**
     * Cancels any pending load for the view and releases the resource Glide put into it.
     */
    fun clearView(view: ImageView) {
        Glide.with(context).clear(view)
    }

    /**
     * Shows white while loading and applies the dimensions() transformation instead of
     * profileShape().
     */
    fun loadProfileFallback(guid: String?, view: ImageView) {
        loadInto(
            buildFormat(
                guid, "_ret_profile.jpg", view,
                CustomShape(null, null, R.color.white, R.drawable.shape_grey, null, null),
                null,
                dimensions()
            ), view, null
        )
    }

    /**
     * Estimates the memory for a square bitmap with resolution pixels per side. On O and later it
     * counts 4 bytes per pixel against the system's available memory; before O it counts 2 bytes
     * per pixel against the Java max heap minus the native heap in use minus a reserve. For 1414
     * on O that is 1414 x 1414 x 4 = 7,997,584 bytes.
     */
    private fun hasMemoryFor(resolution: Int): Boolean {
        val requiredBitmapSize: Long
        val freeMemory: Long
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requiredBitmapSize = (resolution * resolution * 4).toLong()
            freeMemory = memoryInfo().availMem
        } else {
            requiredBitmapSize = (resolution * resolution * 2).toLong()

            // The reserve is the larger of 4 MiB and a tenth of the max heap, for example 25.6 MiB
            // for a 256 MiB heap.
            val offset: Long = max(4096 * 1024 * 1.0, Runtime.getRuntime().maxMemory() * 0.1).toLong()
            freeMemory = Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize() - offset
        }
        val hasMemoryFor = requiredBitmapSize < freeMemory

        // A shortfall is recorded as a non-fatal exception, with both numbers attached as custom
        // keys.
        if (!hasMemoryFor) {
            loggingHelper.setCustomKeyLong("required_bitmap_size", requiredBitmapSize)
            loggingHelper.setCustomKeyLong("available_memory", freeMemory)
            loggingHelper.recordException(Throwable("Not enough memory for bitmap."))
        }

        return hasMemoryFor
    }

    /**
     * Uses the grey shape both while loading and on error; onImageLoaded runs either way through
     * loadInto.
     */
    fun loadRet(guid: String?, view: ImageView, onImageLoaded: (() -> Unit)? = null) {
        loadInto(
            buildFormat(
                guid, "_ret.jpg", view,
                CustomShape(null, null, R.drawable.shape_grey, R.drawable.shape_grey, null, null)
            ),
            view,
            onImageLoaded
        )
    }

    /**
     * Removes every imported full file, after which buildFormat falls back to the _mob_full.jpg
     * URL for those guids.
     */
    fun clearFull() {
        ImageFiles.deleteRecursively(fullDir())
    }

    /**
     * The empty_stamp drawable shows while loading and on error, and a null guid loads it
     * directly.
     */
    fun loadEmptyStamp(guid: String?, view: ImageView) {
        loadInto(
            buildFormat(
                guid, "_stamp.png", view,
                CustomShape(null, null, R.drawable.empty_stamp, R.drawable.empty_stamp, null, null)
            ),
            view, null
        )
    }

    fun clearOriginal() {
        ImageFiles.deleteRecursively(originalDir())
    }

    /**
     * Decodes as a BitmapDrawable without disk caching. The color filter is set at once, before
     * the load finishes, and a null color leaves any earlier filter on the view.
     */
    fun loadTinted(url: String, imageView: ImageView, accentColr: Int? = null) {
        Glide.with(context).`as`(BitmapDrawable::class.java).diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(url).into(imageView)
        accentColr?.let { imageView.setColorFilter(it) }
    }

    fun clearTemp() {
        ImageFiles.deleteRecursively(tempDir())
    }

    /**
     * The callback runs only on success; failure and clearing do nothing. The target object is not
     * kept, so the caller has no handle to cancel the load.
     */
    fun loadBitmapCallback(url: String, onResourceReady: (BitmapDrawable) -> Unit) {
        Glide.with(context).`as`(BitmapDrawable::class.java).diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(url).into(object : CustomTarget<BitmapDrawable>() {
                override fun onResourceReady(resource: BitmapDrawable, transition: Transition<in BitmapDrawable>?) {
                    onResourceReady.invoke(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Reads the EXIF of the source Uri and writes the listed tags into the file at newFile. A null
     * stream returns without copying, and open errors are only logged.
     */
    private fun copyExif(folder: Uri, newFile: String) {
        try {
            val originExif = context.contentResolver.openInputStream(folder)?.use { ExifInterface(it) } ?: return
            copyExifTags(originExif, newFile)
        } catch (fe: FileNotFoundException) {
            Logger.logInfoTagged(msg = "file not found during opening image: $folder")
        } catch (se: SecurityException) {
            Logger.logInfoTagged(msg = "security exception during opening image: $folder")
        }
    }

    companion object {
        /**
         * Must be assigned before instanceFor or any other access; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ImageUtil

        /**
         * Returns the single instance, whatever context is passed.
         */
        fun instanceFor(context: Context) = instance

        /** A new picture guid: a random UUID in its text form. */
        @JvmStatic
        fun generateGuid(): String = java.util.UUID.randomUUID().toString()

        /**
         * Maps each orientation to its rotation part only, so the mirrored ones count as their
         * rotation. TRANSPOSE gives 90, FLIP_VERTICAL gives 180, TRANSVERSE gives 270, and
         * FLIP_HORIZONTAL or unknown values give 0.
         */
        fun rotationDegrees(orientation: Int) = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            else -> 0
        }

        /**
         * Builds the matrix that undoes the EXIF orientation. The mirrored cases rotate first and
         * then mirror on x; for example, 180 degrees plus a horizontal mirror equals the vertical
         * flip.
         */
        fun orientBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(270f)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(270f)
                    matrix.postScale(-1f, 1f)
                }
                else -> return bitmap
            }
            // A new bitmap is created and the input is recycled, so the caller must use only the
            // returned one. The unchanged case returns the input as it is, without recycling it.
            val oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
            return oriented
        }

        /**
         * FILL scales so that the shorter side reaches the maximum, rounding to nearest by adding
         * half the divisor first. For 1632 x 1224 to 640, scale is 1224 and half is 612, so width
         * is (1632*640+612)/1224 = 853 and height is (1224*640+612)/1224 = 640.
         */
        fun fitSize(mode: FillMode, inputWidth: Int, inputHeight: Int, maxWidth: Int, maxHeight: Int): ImageSize {
            return when (mode) {
                FillMode.FILL -> {
                    val scale = minOf(inputWidth, inputHeight)
                    val half = scale shr 1
                    ImageSize((inputWidth * maxWidth + half) / scale, (inputHeight * maxHeight + half) / scale)
                }
                // AREA keeps the aspect ratio and scales the pixel count to maxWidth*maxHeight.
                // For 4000 x 3000 to 1414, sqrt(1999396 / 12000000) ≈ 0.4082, giving 1632 x 1224.
                FillMode.AREA -> {
                    val scale = sqrt(((maxWidth * maxHeight).toDouble() / (inputWidth * inputHeight).toDouble()))
                    ImageSize((inputWidth.toDouble() * scale).toInt(), (inputHeight.toDouble() * scale).toInt())
                }
            }
        }

        /**
         * Builds sixteen characters from a 62-symbol alphabet: four encode the current minute
         * since the epoch, and twelve are random.
         */
        fun randomId(): String {
            val characters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val radix = characters.length
            val builder = StringBuilder(16)
            val random = Random()
            // Taking the minute modulo 62^4 = 14,776,336 keeps it within four base-62 digits, so
            // the prefix repeats about every 28 years.
            var timer = (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) / 60).toInt() % (radix * radix * radix*radix)

            // Inserting at index 0 puts the lowest digit last. A minute count of 1000 yields 1000
            // % 62 = 8, then 16, then 0 and 0, giving the prefix 00g8.
            for (i in 3 downTo 0) {
                builder.insert(0, characters[timer % radix])
                timer /= radix
            }

            for (i in 4..15) {
                builder.append(characters[random.nextInt(radix)])
            }
            return builder.toString();
        }

        /**
         * Reads the orientation tag of a file path, falling back to ORIENTATION_UNDEFINED when the
         * tag is absent.
         */
        fun orientationOf(path: String): Int {
            return ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        }

        /**
         * Truncates the result: sqrtInt(2000000.0) is 1414, not 1414.2.
         */
        fun sqrtInt(value: Double) = sqrt(value).toInt()

        /**
         * HEIF and HEIC are listed only on Android P and later; older versions get JPEG, PNG and
         * WebP.
         */
        fun imageMimeTypes(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) arrayOf("image/jpeg", "image/png", "image/webp", "image/heif", "image/heic")
            else arrayOf("image/jpeg", "image/png", "image/webp")
        }

        fun videoMimeTypes(): Array<String> {
            return arrayOf("video/mpeg", "video/mp4", "video/quicktime", "video/mp4v-es", "video/webm", "video/x-msvideo")
        }

    }

    /**
     * Chooses one of three sources for the request: a null guid, an imported full file, or the
     * guid URL. Transformations are applied only on the URL path.
     */
    fun buildFormat(
        guid: String?,
        format: String,
        imageView: ImageView?,
        shape: CustomShape?,
        requestBuilder: RequestBuilder<Drawable>? = null,
        vararg transformations: Transformation<Bitmap>,
    ): RequestBuilder<Drawable> {
        // Only the _mob_full.jpg suffix checks fullDir for an imported <guid>.jpg, which is the
        // same name importImage writes.
        val localFile = if (guid != null && format == ImageFormat.FORMAT_MOB_FULL.suffix()) {
            File(fullDir().path, "$guid.jpg")
        } else {
            null
        }

        return when {
            // With a null guid no URL is built. When shape is given, its error drawable id is
            // loaded as the model; otherwise the builder is returned with no model set.
            guid == null -> {
                (requestBuilder ?: (if (imageView != null) {
                    Glide.with(imageView)
                } else {
                    Glide.with(context)
                }).asDrawable()).also {
                    if (shape != null) it.load(shape.errorResId)
                }

            }

            // The local file is loaded without transformations, and placeholder and error come
            // from shape when it is given.
            localFile != null && localFile.exists() -> {
                (requestBuilder ?: (if (imageView != null) {
                    Glide.with(imageView)
                } else {
                    Glide.with(context)
                }).asDrawable()).also {
                    it.load(localFile)
                    if (shape != null) it.placeholder(shape.placeholderResId)

                    if (shape != null) it.error(shape.errorResId)
                }
            }

            else -> {
                // For JPEG suffixes other than _mob_full.jpg, the shape's placeholder also serves
                // as the error drawable, replacing the one set by applyOptions. PNG and full-size
                // requests keep errorResId.
                val isJpg = format.contains(".jpg") && format != ImageFormat.FORMAT_MOB_FULL.suffix()

                // A passed builder only gets options from applyOptions and keeps its own model.
                // Without one, buildFromGuid creates a builder that loads the guid URL.
                val request =
                    requestBuilder?.let { applyOptions(it, shape = shape, transforms = transformations) }
                        ?: buildFromGuid(guid, format, imageView = imageView, shape = shape, transformations = transformations)

                request.also {
                    if (shape != null) it.error(if (isJpg) shape.placeholderResId else shape.errorResId)

                    // For full-size requests, Glide also loads the same model at 640/1200 ≈ 0.53
                    // of the size as a thumbnail, shown until the full image arrives.
                    if (format == ImageFormat.FORMAT_MOB_FULL.suffix()) {
                        it.thumbnail(ImageFormat.FORMAT_RET.size().toFloat() / ImageFormat.FORMAT_MOB_FULL.size())
                    }
                }
            }
        }
    }

    /**
     * Writes into originalDir/<guid>.jpg; value is the pixel budget, and it is used only when the
     * source is at least 6 MiB.
     */
    fun copyGuidFromUri(uri: Uri, guid: String, value: Double, size: ImageSize? = null) =
        copyOriginal(uri, originalFile(guid), guid, value, size)


    /**
     * Produces the original-resolution copy in one of three ways. Files of 6 MiB or more are
     * re-encoded; smaller files with a side over 1414 px are copied byte for byte; anything else
     * returns a failure.
     */
    @Suppress("DEPRECATION")
    private fun copyOriginal(
        uri: Uri, destination: File, name: String, value: Double, size: ImageSize?
    ): TypedResult<File, ImageProcessException> {

        // The input stream opened here must be closed on every later path. The decodeToFile branch
        // closes it before returning.
        val stream = try {
            // A null stream from the resolver is a permanent error. FileNotFoundException and
            // SecurityException are also permanent, and any other exception is unexpected.
            context.contentResolver.openInputStream(uri)
                ?: return TypedResult.Failure(
                    ImageProcessException.PermanentError(name, "Opened stream is null")
                )
        } catch (e: Exception) {
            return when (e) {
                is FileNotFoundException, is SecurityException -> TypedResult.Failure(
                    ImageProcessException.PermanentError(name, e)
                )

                else -> TypedResult.Failure(
                    ImageProcessException.UnexpectedError(
                        context, name, e
                    )
                )
            }
        }

        // Counts whole MiB: 6,291,456 bytes counts as 6 and goes to decodeToFile, while one byte
        // less counts as 5. byteCount does not read from the stream, so the stream is still at its
        // start for the copy below.
        if (byteCount(uri, stream) / (1024 * 1024) >= 6) {
            try {
                stream.close()
            } catch (ignored: IOException) {
            }
            // decodeToFile opens the Uri again itself. The size it returns is dropped, and only
            // the destination is reported.
            return when (val result = decodeToFile(name, uri, destination, value, true, size = size)) {
                is TypedResult.Success -> TypedResult.Success(destination)
                is TypedResult.Failure -> TypedResult.Failure(result.error)
            }
        }

        // isLargerThanLimit opens its own stream. A side over 1414 px leads to a byte-for-byte
        // copy, with no re-encoding and no EXIF change.
        if (isLargerThanLimit(uri, 2000000.0)) {
            val destinationStream = try {
                FileOutputStream(destination)
            } catch (e: Exception) {
                try {
                    stream.close()
                } catch (ignored: IOException) {
                }

                return when (e) {
                    is FileNotFoundException, is SecurityException -> TypedResult.Failure(
                        ImageProcessException.PermanentError(name, e)
                    )

                    else -> TypedResult.Failure(
                        ImageProcessException.UnexpectedError(
                            context,
                            name,
                            e
                        )
                    )
                }
            }

            try {
                // transferFrom copies from position 0 until the source ends. Closing the channel
                // through use also closes the underlying stream, as Channels.newChannel channels
                // do.
                Channels.newChannel(stream).use { source ->
                    destinationStream.channel.transferFrom(
                        source, 0, Long.MAX_VALUE
                    )
                }
            } catch (e: IOException) {
                return TypedResult.Failure(
                    ImageProcessException.PermanentError(
                        name,
                        e
                    ).also { it.logPermanentError(context) }
                )
            }

            // If closing the input fails, the output is still closed and the input's error is
            // reported; if that close fails too, its error is reported instead.
            try {
                stream.close()
            } catch (e: IOException) {
                return try {
                    destinationStream.close()
                    TypedResult.Failure(
                        ImageProcessException.PermanentError(
                            name,
                            e
                        ).also { it.logPermanentError(context) }
                    )
                } catch (closeError: IOException) {
                    TypedResult.Failure(
                        ImageProcessException.PermanentError(
                            name,
                            closeError
                        ).also { it.logPermanentError(context) }
                    )
                }
            }

            try {
                destinationStream.close()
            } catch (e: IOException) {
                return TypedResult.Failure(
                    ImageProcessException.PermanentError(
                        name,
                        e
                    ).also { it.logPermanentError(context) }
                )
            }

            return TypedResult.Success(destination)
        }

        try {
            stream.close()
        } catch (ignored: IOException) {
        }
        // Reaching this point means the file is under 6 MiB and no side exceeds 1414 px. The case
        // is logged as skipped but returned as an UnexpectedError failure, so callers get Failure
        // for such images.
        Logger.logDebugTagged(
            "ImageUtil",
            "high resolution process is skipped because it's unnecessary"
        )
        return TypedResult.Failure(
            ImageProcessException.UnexpectedError(
                context,
                name,
                "Unreachable condition occurs during copying original file."
            )
        )
    }

    /**
     * Prefers the length of an asset file descriptor. An unknown length of -1, or any exception,
     * falls back to stream.available(), which reports only what can be read without blocking and
     * may be less than the file size.
     */
    private fun byteCount(uri: Uri, stream: InputStream): Long {
        val length = try {
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        } catch (e: Exception) {
            -1L
        }
        return if (length >= 0) length else stream.available().toLong()
    }

    /**
     * Placeholder and error default to the transparent shape when shape is null. A shape's size
     * forces an exact override with centerCrop. Without a shape, a non-zero format size bounds the
     * image to a square with centerInside, so FORMAT_RET fits within 640 x 640. A shape without a
     * size applies no override, even when a format is given.
     */
    private fun applyOptions(
        requestBuilder: RequestBuilder<Drawable>,
        format: ImageFormat? = null,
        shape: CustomShape? = null,
        imageScale: DiskCacheStrategy? = null,
        priority: Priority = Priority.IMMEDIATE,
        vararg transforms: Transformation<Bitmap>,
    ): RequestBuilder<Drawable> {
        // A null imageScale keeps Glide's default disk cache strategy.
        imageScale?.let { requestBuilder.diskCacheStrategy(it) }

        val placeholder = shape?.placeholderResId ?: R.drawable.shape_transparent
        val error = shape?.errorResId ?: R.drawable.shape_transparent

        requestBuilder.placeholder(placeholder)
            .error(error)

        if (shape != null) {
            shape.size?.let { requestBuilder.override(it.width, it.height).centerCrop() }
        } else if (format != null && format.size() != 0) {
            requestBuilder.override(
                format.size(), format.size()
            ).centerInside()
        }

        requestBuilder.priority(priority)

        // The transforms are passed to transform one at a time, in their given order.
        for (transform in transforms) requestBuilder.transform(transform)

        return requestBuilder
    }

    /**
     * Uri counterpart of buildFromPath; both end in buildRequest.
     */
    fun buildFromUri(
        uri: Uri,
        imageView: ImageView? = null,
        format: ImageFormat? = null,
        shape: CustomShape? = null,
        imageScale: DiskCacheStrategy? = null,
        vararg transformations: Transformation<Bitmap>,
    ): RequestBuilder<Drawable> {
        return buildRequest(uriSource(uri), imageView, format, shape, imageScale, *transformations)
    }

    private fun buildRequest(
        source: ImageSource,
        imageView: ImageView?,
        format: ImageFormat?,
        shape: CustomShape?,
        imageScale: DiskCacheStrategy?,
        vararg transforms: Transformation<Bitmap>,
    ): RequestBuilder<Drawable> {

        // Binding to the view ties the request to the view's lifecycle. Without a view the request
        // uses context, and it gets Priority.LOW below.
        val requestManager = if (imageView != null) {
            Glide.with(imageView)
        } else {
            Glide.with(context)
        }

        val request = when (source) {
            is ImageSource.UriSource -> requestManager.load(source.uri)
            is ImageSource.PathSource -> requestManager.load(source.path)
        }

        // Scale type and background are set on the view at once, before the load starts.
        if (imageView != null && shape != null) {
            shape.scaleType?.let { imageView.scaleType = it }
        }

        if (imageView != null && shape != null) {
            shape.backgroundColor?.let { imageView.setBackgroundColor(it) }
        }

        return applyOptions(
            requestBuilder = request,
            format = format,
            shape = shape,
            imageScale = imageScale,
            priority = if (imageView == null) Priority.LOW else Priority.IMMEDIATE,
            transforms = transforms)
    }

    /**
     * Opens dest, decodes the Uri into it as a scaled and rotated JPEG, and copies EXIF when
     * asked. The pixel bound is maxSize when positive, otherwise sqrtInt(fileMaxValue): a value of
     * 2,000,000 gives 1414, and createUpload's 1200 takes precedence over its value.
     */
    private fun decodeToFile(
        tag: String,
        uri: Uri,
        dest: File,
        fileMaxValue: Double,
        updateExif: Boolean,
        maxSize: Int = 0,
        size: ImageSize? = null
    ): TypedResult<ImageSize, ImageProcessException> {
        val out = try {
            FileOutputStream(dest.path)
        } catch (e: Exception) {
            return when (e) {
                is FileNotFoundException, is SecurityException -> TypedResult.Failure(
                    ImageProcessException.PermanentError(tag, e)
                )

                else -> TypedResult.Failure(
                    ImageProcessException.UnexpectedError(
                        context, tag, e
                    )
                )
            }
        }

        val originalSize: Int = if (maxSize > 0) maxSize else sqrtInt(fileMaxValue)
        val result = decodeScaled(tag, uri, out, originalSize, FillMode.AREA, size)

        // EXIF is copied even when decodeScaled failed, and before out is closed. The result of
        // decodeScaled is returned unless closing fails.
        if (updateExif) copyExif(uri, dest.path)
        try {
            out.close()
        } catch (ioe: IOException) {
            return TypedResult.Failure(
                ImageProcessException.PermanentError(tag, ioe).also {
                    it.logPermanentError(context)
                })
        }

        return result
    }

    /**
     * The path string may be a URL or a file path; Glide resolves the string itself.
     */
    fun buildFromPath(path: String, imageView: ImageView? = null, format: ImageFormat? = null, shape: CustomShape? = null, imageScale: DiskCacheStrategy? = null, vararg transformations: Transformation<Bitmap>): RequestBuilder<Drawable> {
        return buildRequest(pathSource(path), imageView, format, shape, imageScale, *transformations)
    }

    /**
     * Takes the source size from the size argument first, then from the EXIF width and length,
     * then from the decoded header bounds. The memory check uses maxSize squared, not the source
     * size.
     */
    private fun decodeScaled(tag: String, uri: Uri, out: OutputStream, maxSize: Int, fillMode: FillMode,
                             size: ImageSize?): TypedResult<ImageSize, ImageProcessException> {
        if (!hasMemoryFor(maxSize)) {
            return TypedResult.Failure(
                ImageProcessException.UnexpectedError(
                    context, tag, "Not Enough Memory Calculated."
                )
            )
        }

        val bounds = BitmapFactory.Options()

        size?.let {
            bounds.outWidth = it.width
            bounds.outHeight = it.height
        }


        return try {
            // Bounds of the encoded image, used when neither the given size nor EXIF provides them
            val fileBounds = BitmapFactory.Options()
            fileBounds.inJustDecodeBounds = true
            // This first descriptor is used only to read the header; a null descriptor leaves
            // fileBounds at 0. A second descriptor is opened below for EXIF and a third for the
            // pixel decode.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                BitmapFactory.decodeFileDescriptor(descriptor.fileDescriptor, null, fileBounds)
            }

            val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
            if (descriptor == null) {
                TypedResult.Failure(
                    ImageProcessException.PermanentError(
                        tag, FileNotFoundException("Can't open image file.")
                    )
                )
            } else {
                descriptor.use { fd ->
                    val originExif = ExifInterface(fd.fileDescriptor)
                    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                        bounds.outWidth = originExif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                        bounds.outHeight = originExif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
                    }

                    val orientation = originExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)


                    if ((bounds.outWidth <= 0 || bounds.outHeight <= 0) && fileBounds.outWidth > 0 && fileBounds.outHeight > 0) {
                        bounds.outWidth = fileBounds.outWidth
                        bounds.outHeight = fileBounds.outHeight
                    }

                    var width = bounds.outWidth
                    var height = bounds.outHeight
                    var scaling = false
                    // Scaling starts only when the pixel count exceeds maxSize squared; with an
                    // unknown size of 0 it is skipped, and the full image is decoded. For 4000 x
                    // 3000 and 1414, AREA gives 1632 x 1224 and an inSampleSize of min(4000/1632,
                    // 3000/1224) = 2, so the decoder returns 2000 x 1500.
                    if (width * height > maxSize * maxSize) {
                        scaling = true
                        val requestedSize = fitSize(fillMode, width, height, maxSize, maxSize)
                        width = requestedSize.width
                        height = requestedSize.height
                        bounds.inSampleSize = max(1, min(bounds.outWidth / width, bounds.outHeight / height))
                    }
                    Logger.logDebugTagged(
                        tag = "ImageUtil", msg =
                        "scaling... org.. width: ${bounds.outWidth}, height: ${bounds.outHeight}... scaling... max.. width: $width, height: $height"
                    )
                    val decoded: Bitmap = try {
                        // The options keep inJustDecodeBounds false, so this decodes pixels, and
                        // afterwards outWidth and outHeight hold the decoded bitmap's size. The
                        // return inside use leaves decodeScaled directly.
                        context.contentResolver.openFileDescriptor(uri, "r", null)?.use { d ->
                            BitmapFactory.decodeFileDescriptor(d.fileDescriptor, null, bounds)
                                ?: return TypedResult.Failure(
                                    ImageProcessException.PermanentError(
                                        tag, NullPointerException("Could not decode bitmap, the bitmap is null")
                                    )
                                )
                        } ?: return TypedResult.Failure(
                            ImageProcessException.UnexpectedError(context, tag, "Could not get file descriptor")
                        )
                    } catch (iae: IllegalArgumentException) {
                        return TypedResult.Failure(
                            ImageProcessException.PermanentError(tag, iae)
                        )
                    }
                    val resized: Bitmap = if (scaling) {
                        val matrix = Matrix()
                        // Maps the decoded size onto the target size while keeping the aspect
                        // ratio: 2000 x 1500 to 1632 x 1224 is a scale of 0.816.
                        matrix.setRectToRect(RectF(0f, 0f, bounds.outWidth.toFloat(), bounds.outHeight.toFloat()), RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
                        Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                    } else {
                        decoded
                    }
                    // Rotation comes after scaling, so the bounds were computed on the unrotated
                    // image. actualSize is taken after rotation, so a ROTATE_90 source that scales
                    // to 1632 x 1224 reports 1224 x 1632.
                    val adjusted = orientBitmap(resized, orientation)
                    // Writes JPEG at quality 90 straight into out; the bitmap is recycled once its
                    // size has been read.
                    adjusted.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    val actualSize = ImageSize(adjusted.width, adjusted.height)
                    adjusted.recycle()
                    Logger.logVerboseTagged(
                        "ImageUtil", "final result - scale: ${bounds.inSampleSize}, width: ${actualSize.width}, height: ${actualSize.height}"
                    )
                    TypedResult.Success(actualSize)
                }
            }
        } catch (fe: FileNotFoundException) {
            Logger.logInfoTagged(msg = "file not found during opening image: $uri")
            TypedResult.Failure(
                ImageProcessException.PermanentError(
                    tag, FileNotFoundException("Can't open image file for uri: $uri")
                )
            )
        } catch (se: SecurityException) {
            Logger.logInfoTagged(msg = "security error during opening image: $uri")
            TypedResult.Failure(
                ImageProcessException.PermanentError(
                    tag, SecurityException("Failed to open image file for uri: $uri")
                )
            )
        }
    }

    /**
     * The format string is used only in the URL. buildRequest gets format = null, so no square
     * override applies unless shape has a size.
     */
    fun buildFromGuid(
        guid: String,
        format: String,
        imageView: ImageView?,
        shape: CustomShape?, vararg transformations: Transformation<Bitmap>,
    ): RequestBuilder<Drawable> {
        return buildRequest(
            guidSource(guid, format),
            imageView,
            format = null,
            shape,
            imageScale = null,
            *transformations
        )
    }

    /**
     * File counterpart of decodeScaled: the bounds come only from the file header, the scaling
     * math is the same, and the orientation is read from the file's own EXIF.
     */
    private fun scaleFileToStream(
        tag: String, fileName: String, out: OutputStream, maxSize: Int, fillMode: FillMode): TypedResult<ImageSize, ImageProcessException> {

        val file = File(fileName)
        if (!file.exists()) {
            return TypedResult.Failure(
                ImageProcessException.PermanentError(
                    tag, FileNotFoundException("Can't find image file.")
                )
            )
        }

        // The file must exist before the memory check runs, so a missing file is reported as
        // permanent rather than as a memory failure.
        if (!hasMemoryFor(maxSize)) {
            return TypedResult.Failure(
                ImageProcessException.UnexpectedError(
                    context, tag, "Not Enough Memory Calculated."
                )
            )
        }

        val bounds = BitmapFactory.Options()
        // This first pass reads only the dimensions. If the header can't be read, they are set to
        // -1, which skips scaling and ends at the null-decode failure below.
        bounds.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(file.absolutePath, bounds)
        } catch (iae: IllegalArgumentException) {
            return TypedResult.Failure(
                ImageProcessException.PermanentError(tag, iae)
            )
        }

        var width = bounds.outWidth
        var height = bounds.outHeight
        var scaling = false
        // With FILL, 1632 x 1224 to 640 gives 853 x 640 and an inSampleSize of max(1,
        // min(1632/853, 1224/640)) = 1. The full image is decoded, and the matrix then scales it
        // down.
        if (width * height > maxSize * maxSize) {
            scaling = true

            val requestedSize = fitSize(fillMode, width, height, maxSize, maxSize)
            width = requestedSize.width
            height = requestedSize.height
            bounds.inSampleSize = max(1, min(bounds.outWidth / width, bounds.outHeight / height))
        }
        Logger.logDebugTagged(
            tag = "ImageUtil", msg =
            "scaling... org.. width: ${bounds.outWidth}, height: ${bounds.outHeight}... scaling... max.. width: $width, height: $height"
        )
        // Must be reset before decoding; otherwise decodeFile would again return only bounds and
        // no bitmap.
        bounds.inJustDecodeBounds = false

        val decoded = try {
            BitmapFactory.decodeFile(fileName, bounds)
        } catch (iae: IllegalArgumentException) {
            return TypedResult.Failure(
                ImageProcessException.PermanentError(tag, iae)
            )
        } ?: return TypedResult.Failure(
            ImageProcessException.PermanentError(
                tag, NullPointerException("Could not decode bitmap, the bitmap is null")
            )
        )

        val resized = if (scaling) {
            val matrix = Matrix()
            matrix.setRectToRect(RectF(0f, 0f, bounds.outWidth.toFloat(), bounds.outHeight.toFloat()), RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        } else {
            decoded
        }
        // rotateBitmap recycles resized whenever the orientation needs a change. For files written
        // by decodeToFile the pixels are already upright and no Orientation tag is copied, so the
        // bitmap comes back unchanged.
        val rotated = rotateBitmap(fileName, resized)
        rotated.compress(Bitmap.CompressFormat.JPEG, 90, out)
        val actualSize = ImageSize(rotated.width, rotated.height)
        rotated.recycle()
        Logger.logVerboseTagged(
            "ImageUtil", "final result - scale: ${bounds.inSampleSize}, width: ${actualSize.width}, height: ${actualSize.height}"
        )
        return TypedResult.Success(actualSize)
    }

    /**
     * Renders the full file at the FORMAT_RET size with FILL into memory and caches the result as
     * <guid>_ret.jpg. A failed render caches nothing, and the failure is not reported.
     */
    private fun saveRetFile(fullFile: File, guid: String) {
        val stream = ByteArrayOutputStream()
        val result = scaleFileToStream(guid, fullFile.path, stream, ImageFormat.FORMAT_RET.size(), FillMode.FILL)

        if (result is TypedResult.Success) {
            val out = stream.toByteArray().inputStream().source()
            pictureCache.cachePicture(out, "${guid}_ret.jpg")
        }
    }

    /**
     * Copies every listed tag that the source has into the destination's EXIF, restores the
     * destination's own width and length, and saves. Any exception is only printed, and the file
     * is left as written.
     */
    private fun copyExifTags(fileExif: ExifInterface, fileName: String) {
        try {
            val destExif = ExifInterface(fileName)
            val width: String? = destExif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)
            val height: String? = destExif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)

            // Orientation is not in exifTags, so the source's orientation is not carried onto a
            // file whose pixels decodeScaled has already rotated.
            for (tag in exifTags) {
                val value: String = fileExif.getAttribute(tag) ?: continue

                destExif.setAttribute(tag, value)
            }

            // Width and length are read from the destination before copying and written again, so
            // its own values overwrite anything copied from the source.
            destExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width)
            destExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height)
            destExif.saveAttributes()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses value as the id, or a new randomId when it is null. The Uri is decoded into
     * fullTempDir, the 640-pixel ret copy is cached, and the result is copied to fullDir/<id>.jpg,
     * where buildFormat finds it for _mob_full.jpg. The temp file is then deleted.
     */
    fun importImage(
        uri: Uri,
        value: String?,
        fileMaxValue: Double,
        size: ImageSize?
    ): TypedResult<File, ImageProcessException> {
        val id = value ?: randomId()
        val processId = File(fullTempDir(), "$id.jpg")
        val decoded = decodeToFile(id, uri, processId, fileMaxValue, true, size = size)

        // A decoding failure stops the import before anything is cached or copied.
        if (decoded is TypedResult.Failure) return TypedResult.Failure(decoded.error)

        try {
            saveRetFile(processId, id)
            val fullImage = File(fullDir(), "$id.jpg")

            ImageFiles.copyFile(processId, fullImage)
            processId.delete()

            return TypedResult.Success(fullImage)
        } catch (ioe: IOException) {
            return TypedResult.Failure(ImageProcessException.PermanentError(id, ioe))
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to tempDir/<randomId>.jpg and returns a file Uri.
     * The bitmap is not recycled here.
     */
    fun saveBitmap(bitmap: Bitmap): TypedResult<Uri, ImageProcessException> {
        val id = randomId()
        val file = File(tempDir(), "${id}.jpg")

        val out = try {
            FileOutputStream(file)
        } catch (e: Exception) {
            return when (e) {
                is FileNotFoundException, is SecurityException -> TypedResult.Failure(
                    ImageProcessException.PermanentError(null, e)
                )

                else -> TypedResult.Failure(
                    ImageProcessException.UnexpectedError(
                        context, null, e
                    )
                )
            }
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)

        try {
            // Flushes, then closes; an error from either is logged and returned as permanent.
            out.flush()
            out.close()
        } catch (e: IOException) {
            return TypedResult.Failure(
                ImageProcessException.PermanentError(
                    null,
                    e
                ).also { it.logPermanentError(context) })
        }

        return TypedResult.Success(Uri.fromFile(file))
    }

    /**
     * Creates a file through File.createTempFile and decodes the Uri into it, bounded at 1200 px
     * with AREA and without copying EXIF. A ret copy is cached under a random id, which is not
     * returned.
     */
    fun createUpload(
        uri: Uri,
        size: ImageSize? = null
    ): TypedResult<File, ImageProcessException> {
        val file: File

        try {
            file = File.createTempFile("upload", ".jpg")
        } catch (ioe: IOException) {
            return TypedResult.Failure(ImageProcessException.PermanentError(null, ioe))
        }

        val id = randomId()
        // maxSize 1200 takes precedence over the 2,000,000 value. A 4000 x 3000 source scales by
        // sqrt(1440000/12000000) ≈ 0.3464 to 1385 x 1039, decoded with an inSampleSize of 2.
        val decoded = decodeToFile(id, uri, file, 2000000.0, false, 1200, size = size)

        if (decoded is TypedResult.Failure) return TypedResult.Failure(decoded.error)

        saveRetFile(file, id)
        return TypedResult.Success(file)
    }

    /**
     * Reads the orientation from the file at fileName and applies it to bitmap through
     * orientBitmap, so the same recycling rule holds.
     */
    private fun rotateBitmap(fileName: String, bitmap: Bitmap): Bitmap {
        return orientBitmap(bitmap, orientationOf(fileName))
    }

    fun profileShape(): CircleCropTransformation = profileShape

}
