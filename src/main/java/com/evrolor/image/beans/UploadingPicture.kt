/*
 * An in-progress upload of a picture. Its source is a JSON address string whose keys depend on
 * pictureType, and it resolves that address into an upload address, a local Uri or a display
 * source. While mobile is non-null, image requests and models are built from the resolved display
 * address: Success carries a Uri and Failure carries a URL. Once mobile is null they are built
 * from guid and the format suffix. loadImage and loadImageAsync both go through getImageRequest.
 * For Google Photos, resolving the display address also rewrites address and createDate.
 */
package com.evrolor.image.beans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import com.evrolor.common.TypedResult
import app.image.glide.ImageUtil
import app.image.glide.ImageUtil.CustomShape
import app.image.glide.ImageUtil.ImageFormat
import app.image.glide.ImageUtil.ImageSource
import app.image.glide.getDrawableFromRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.media.GooglePhotosHelper
import app.media.MediaStoreHelper
import org.json.JSONObject
import app.res.Outcome
import transformation.ImageTransformation
import app.share2.ImageUploader
import app.share2.PhotoKind
import app.share2.UploadError
import app.share2.UploadResponse
import app.ui.SessionPrefs
import app.ui.Logger

interface UploadingPicture : KnownPicture, Expirable {

    /**
     * Epoch milliseconds read by isExpired and reset by updateGooglePhotosAddress.
     */
    var createDate: Long

    var errorCount: Int

    override val guid: String

    /**
     * The address depends on the [pictureType]:
     * - local: JSON with `uri` or `path`
     * - remote: JSON with `fullUrl` and `mobileUrl`
     * - Google Photos: JSON with `id` and `baseUrl`
     */
    var address: String

    /**
     * The address to upload from, or `null` when a local picture has no `uri`.
     */
    val uploadAddress: String?
        get() {
            // Stays null when address is empty. For example, a remote address
            // {"fullUrl":"a","mobileUrl":"b"} yields "a". Any type other than LOCAL or
            // GOOGLE_PHOTOS takes the fullUrl branch.
            var uploadAddress: String? = null

            if (address.isNotEmpty()) {
                val type = pictureType

                uploadAddress = if (type == Picture.PictureSource.LOCAL.value) {
                    if (JSONObject(address).has("uri")) {
                        parseAddress("uri")
                    } else {
                        null
                    }
                } else if (type == Picture.PictureSource.GOOGLE_PHOTOS.value) {
                    getGooglePhotosBaseUrl()
                } else {
                    parseAddress("fullUrl")
                }
            }

            return uploadAddress
        }
    var mobile: Double?
    var wifi: Double?
    val localUri: Uri?
        get() = if (address.isNotEmpty() &&
            pictureType == Picture.PictureSource.LOCAL.value &&
            JSONObject(address).has("uri")
        ) {
            // A local address holding only a path gives null here, even though
            // getDisplayAddressSync can still obtain a Uri for it through MediaStoreHelper.
            Uri.parse(parseAddress("uri"))
        } else {
            null
        }
    var retransmissionDate: Long?

    /**
     * The picture counts as uploaded once [mobile] is `null`.
     */
    val hasBeenUploaded: Boolean
        get() = mobile == null

    var isVideo: Boolean

    override val pictureType: Int

    override val metadata: PictureMetadata

    /**
     * Expires 3,000,000 ms after [createDate].
     */
    override fun isExpired(): Boolean =
        System.currentTimeMillis() - createDate > 3 * 1000 * 1000L

    /**
     * Forwards to KnownPicture's implementation unchanged, named through a qualified super call.
     */
    override suspend fun singleUpload(uploader: ImageUploader, photoKind: PhotoKind): TypedResult<UploadResponse, out UploadError> =
        super<KnownPicture>.singleUpload(uploader, photoKind)

    /**
     * Returns null when the picture is not yet uploaded and no display address can be resolved.
     * After upload it always builds by guid.
     */
    override fun getImageRequest(
        imageUtil: ImageUtil, imageFormat: ImageFormat, view: ImageView?, customShape: CustomShape?,  vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable>? {
        // Resolving the address may parse JSON, query MediaStore or call the Google Photos helper,
        // and for Google Photos it writes address. So callers that touch views should run this off
        // the main thread, as loadImageAsync does.
        return if (!hasBeenUploaded) {
            getDisplayAddressSync(
                context = imageUtil.context,
                imageFormat = imageFormat,
                googlePhotosHelper = imageUtil.googlePhotosHelper
            )?.let { displayAddress ->

                when (displayAddress) {
                    is Outcome.Success -> {
                        // A Success value is cast to Uri. The cast holds because
                        // getDisplayAddressSync only puts a Uri in Success.
                        imageUtil.buildFromUri(
                            uri = displayAddress.value as Uri,
                            imageView = view, format = imageFormat, shape = customShape,
                            transformations = transformations)
                    }
                    is Outcome.Failure -> {
                        // A Failure value is a remote URL string, either fullUrl, mobileUrl or a
                        // Google Photos baseUrl, which is passed to buildFromPath.
                        imageUtil.buildFromPath(
                            path = displayAddress.value as String,
                            imageView = view, format = imageFormat, shape = customShape,
                            transformations = transformations)
                    }
                    else -> null
                }
            }
        } else {
            imageUtil.buildFormat(
                guid = guid,
                format = imageFormat.suffix(),
                imageView = view, shape = customShape,
                transformations = transformations)
        }
    }

    /**
     * Synchronous load.
     */
    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageFormat,
        customShape: CustomShape?,
        vararg transformations: ImageTransformation
    ): Bitmap? {

        // No view is passed to getImageRequest here. The bitmap is null when either the request or
        // the drawable obtained from it is null.
        Logger.logDebugTagged("UploadingPicture", "loadImage: $guid")

        return getDrawableFromRequest(getImageRequest(
            imageUtil, imageFormat, null,
            customShape,
            *transformations))?.toBitmap()
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageFormat,
        customShape: CustomShape?,
        completed: (() -> Unit)?
    ) {
        Logger.logDebugTagged("UploadingPicture", toString())

        // The request is built on the IO dispatcher, and the view is touched only in the nested
        // Main launch. No transformations are passed in this path.
        GlobalScope.launch(Dispatchers.IO) {
            val imageRequest = getImageRequest(imageUtil, imageFormat, view, customShape)
            GlobalScope.launch(Dispatchers.Main) {
                if (imageRequest != null) {
                    imageUtil.loadInto(imageRequest, view, completed)
                } else {
                    // When the request is null and no customShape is given, the view is left
                    // unchanged.
                    customShape?.let {
                        view.setImageResource(it.errorResId)
                    }
                }
            }
        }
    }

    /**
     * Mirrors getImageRequest, but an unresolved display address falls back to the guid source
     * instead of yielding null.
     */
    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageFormat): ImageSource {
        return if (!hasBeenUploaded) {
            when (val displayAddress = getDisplayAddressSync(
                context = imageUtil.context,
                imageFormat = imageFormat,
                googlePhotosHelper = imageUtil.googlePhotosHelper
            )) {
                is Outcome.Success -> imageUtil.uriSource(displayAddress.value as Uri)
                is Outcome.Failure -> imageUtil.pathSource(displayAddress.value as String)
                else -> imageUtil.guidSource(guid, imageFormat.suffix())
            }

        } else {
            imageUtil.guidSource(guid, imageFormat.suffix())
        }
    }

    fun setResolutionType(type: ResolutionType, spManager: SessionPrefs? = null)

    /**
     * Refreshes [createDate] and stores the Google Photos `id` and `baseUrl` as the address.
     */
    fun updateGooglePhotosAddress(context: Context, id: String, baseUrl: String) {
        // Resetting createDate restarts the expiry window of isExpired, so a picture whose Google
        // Photos address was just refreshed does not count as expired.
        createDate = System.currentTimeMillis()
        val json = JSONObject()
        json.put("id", id)
        json.put("baseUrl", baseUrl)
        // Replaces the whole address, so any earlier keys such as uri or fullUrl are dropped.
        address = json.toString()
    }

    /**
     * Resolves where the picture can be shown from before it has been uploaded:
     * [Outcome.Success] holds a [Uri], [Outcome.Failure] holds a URL.
     */
    private fun getDisplayAddressSync(
        context: Context,
        imageFormat: ImageFormat,
        googlePhotosHelper: GooglePhotosHelper?
    ): Outcome? {

        // Remains null when address is empty, pictureType matches no branch, googlePhotosHelper is
        // null or getGooglePhotosImage returns nothing.
        var displayAddress: Outcome? = null

        if (address.isNotEmpty()) {

            when (pictureType) {
                Picture.PictureSource.LOCAL.value -> {
                    JSONObject(address).let {

                        if (it.has("uri")) {
                            // A stored uri takes precedence over the path key.
                            displayAddress = Outcome.Success(Uri.parse(it["uri"].toString()))
                        } else {
                            // Asks MediaStoreHelper for a Uri for the stored path. The !! throws
                            // if none is returned.
                            displayAddress = Outcome.Success(MediaStoreHelper.getOrInsertUri(context, it[JSON_PATH].toString())!!)
                        }
                    }
                }
                Picture.PictureSource.REMOTE.value -> {
                    // FORMAT_MOB_FULL selects fullUrl, and every other format selects mobileUrl.
                    // So a thumbnail format on {"fullUrl":"a","mobileUrl":"b"} gives Failure("b").
                    displayAddress =
                        Outcome.Failure(parseAddress(if (imageFormat == ImageFormat.FORMAT_MOB_FULL) "fullUrl" else "mobileUrl"))
                }
                Picture.PictureSource.GOOGLE_PHOTOS.value -> {
                    // Fetches the current image through the helper and persists its id and baseUrl
                    // before returning the baseUrl as the display URL.
                    val googlePhotosImage = googlePhotosHelper?.let { getGooglePhotosImage(it) }

                    googlePhotosImage?.let {

                        updateGooglePhotosAddress(context, it.id, it.baseUrl)

                        it.baseUrl?.let {
                            displayAddress = Outcome.Failure(it)
                        }
                    }
                }
            }
        }

        return displayAddress
    }

    /**
     * Throws JSONException if address is not valid JSON or lacks the field, so callers check
     * has("uri") first where the key is optional.
     */
    private fun parseAddress(field: String): String =
        JSONObject(address).get(field).toString()

    companion object {
        // Key under which a local address stores a file path.
        private const val JSON_PATH = "path"
    }

    /**
     * Each constant supplies a mobile and a wifi resolution value. Only ENTRY has a non-null
     * wifiRes, which is 16.0. BOOK, PRINTS and CALENDAR share a mobileRes of 10.0.
     */
    enum class ResolutionType {
        ENTRY {
            override val mobileRes get() = 2.0
            override val wifiRes: Double?
                get() = 16.0
        },
        BOOK {
            override val mobileRes get() = 10.0
            override val wifiRes: Double?
                get() = null
        },
        POLAROID {
            override val mobileRes get() = 2.2
            override val wifiRes: Double?
                get() = null
        },
        PRINTS {
            override val mobileRes get() = 10.0
            override val wifiRes: Double?
                get() = null
        },
        CALENDAR {
            override val mobileRes get() = 10.0
            override val wifiRes: Double?
                get() = null
        }
        ;

        abstract val mobileRes: Double
        abstract val wifiRes: Double?
    }
}
