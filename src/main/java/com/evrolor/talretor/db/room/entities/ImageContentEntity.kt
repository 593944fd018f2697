/*
 * Stores one picture attached to a local journal entry as a Room row and serves it as a
 * KnownPicture for display. Size, date and position sit in their own columns. The full
 * PictureMetadata is kept as JSON and is used whenever a column is empty. Image lookups try, in
 * order, an in-memory UnknownImage, then an uploading record found by guid through a DAO from the
 * application's Hilt entry point, then the guid-based source from ImageUtil. Identity is the guid
 * alone.
 */
package com.evrolor.talretor.db.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PictureMetadata
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.beans.ImageContent
import app.talretor.db.JournalUploadingPictureDao
import dagger.hilt.android.EntryPointAccessors
import app.image.glide.ImageUtil
import app.image.glide.ImageUtil.CustomShape
import app.image.glide.ImageUtil.ImageFormat
import app.image.glide.ImageUtil.ImageSource
import app.image.glide.getDrawableFromRequest
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize
import app.ui.Logger
import transformation.ImageTransformation

/**
 * Rows are keyed by entry and slot, so each entry holds at most one picture per index.
 */
@Entity(tableName = "EntryPicture", primaryKeys = ["localEntryId", "index"])
@Parcelize
data class ImageContentEntity(
    override val localEntryId: Int,
    override val index: Int,
    override val guid: String,
    @ColumnInfo(name = "width") val widthCache: Int,
    @ColumnInfo(name = "height") val heightCache: Int,
    @ColumnInfo(name = "createDate") val createDateCache: Long?,
    @ColumnInfo(name = "lat") val latCache: Float?,
    @ColumnInfo(name = "lng") val lngCache: Float?
) : LocalEntryMediaContent, KnownPicture, Parcelable {
    /**
     * Filled on the first call to pictureDao and reused after that; because it is declared outside
     * the constructor, it is neither stored nor carried by copy().
     */
    @Ignore
    private var pictureDaoCache: JournalUploadingPictureDao? = null
    /**
     * Empty until the secondary constructor or clone sets it; metadata parses it again on every
     * read.
     */
    @ColumnInfo(name = "metadataFields")
    var metadataJson = ""

    /**
     * Set only when the source Picture was an UnknownImage, and then tried first by every image
     * lookup.
     */
    @Ignore
    var unknownImage: UnknownImage? = null
        private set


    /**
     * A KnownPicture keeps its guid and any other picture gets a fresh one; lat and lng are
     * narrowed from the metadata to Float.
     */
    @Ignore
    constructor(localEntryId: Int, index: Int, impl: Picture) : this(
        localEntryId,
        index,
        if (impl is KnownPicture) impl.guid else ImageUtil.generateGuid(),
        impl.metadata.width,
        impl.metadata.height,
        impl.metadata.date,
        impl.metadata.lat.toFloat(),
        impl.metadata.lng.toFloat()
    ) {
        metadataJson = jsonMapper.toJson(impl.metadata)
        unknownImage = impl as? UnknownImage
    }

    /**
     * copy() only carries constructor properties, so unknownImage and metadataJson are set again
     * here, while the DAO cache is left to be looked up anew.
     */
    override fun clone(localEntryId: Int, index: Int): LocalEntryMediaContent = copy(
        localEntryId = localEntryId,
        index = index
    ).also { it.unknownImage = unknownImage; it.metadataJson = metadataJson }

    /**
     * A null column falls back to the parsed metadata, which in turn falls back to the columns
     * when the JSON does not parse.
     */
    val createDate: Long get() = createDateCache ?: metadata.date

    /**
     * A stored size of zero or less counts as missing: heightCache 0 with metadata height 768
     * yields 768.
     */
    val height: Int get() = if (heightCache > 0) heightCache else metadata.height

    val width: Int get() = if (widthCache > 0) widthCache else metadata.width

    val lat: Float get() = latCache ?: metadata.lat.toFloat()

    val lng: Float get() = lngCache ?: metadata.lng.toFloat()

    fun toImageContent() = ImageContent(guid, width, height, createDate, lat, lng)


    /** Equals just uses guid for this Picture. */
    override fun equals(other: Any?) = when {
        this === other -> true
        // Any KnownPicture with the same guid is equal, whatever its class, which keeps equals in
        // step with hashCode.
        other is KnownPicture -> guid == other.guid
        else -> false
    }

    /** Hash code just uses guid hash code. */
    override fun hashCode() = guid.hashCode()

    /**
     * Looks the DAO up through DaoProvider on first use, then returns the cached one on later
     * calls even if another context is passed.
     */
    fun pictureDao(appContext: Context): JournalUploadingPictureDao {
        if (pictureDaoCache == null) {
            pictureDaoCache = EntryPointAccessors.fromApplication(appContext, DaoProvider::class.java).talretorUploadingPictureDao
        }

        return pictureDaoCache!!
    }

    /**
     * Each source is tried only when the one before it gives null, so an in-memory image wins over
     * a pending upload, which wins over the guid source with the format's suffix.
     */
    override fun getImageModel(imageUtil: ImageUtil, imageFormat: ImageFormat): ImageSource = (
        unknownImage?.getImageModel(imageUtil, imageFormat)
            ?: uploadingPicture(imageUtil.context)?.getImageModel(imageUtil, imageFormat)
            ?: imageUtil.guidSource(guid, imageFormat.suffix())
        )

    /**
     * Uses the same source order as getImageModel, forwarding the view, shape and transformations
     * to whichever source answers.
     */
    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageFormat,
        view: ImageView?,
        customShape: CustomShape?,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable> = (
        unknownImage?.getImageRequest(imageUtil, imageFormat, view, customShape, *transformations)
            ?: uploadingPicture(imageUtil.context)?.getImageRequest(
                imageUtil,
                imageFormat,
                view,
                customShape,
                *transformations
            )
            ?: imageUtil.buildFromGuid(guid, imageFormat.suffix(), view, customShape, *transformations)
        )

    /** Retrieve the metadata from json. */
    override val metadata: PictureMetadata
        get() = jsonMapper.fromJson(metadataJson, PictureMetadata::class.java)
            ?: PictureMetadata(
                createDateCache ?: 0L,
                widthCache,
                heightCache,
                latCache?.toDouble() ?: 0.0,
                lngCache?.toDouble() ?: 0.0
            )

    /**
     * Callers must not read this for an entity; it always throws.
     */
    override val pictureType: Int
        get() = throw IllegalStateException("Picture type should not be asked to EntryPicture")

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageFormat,
        customShape: CustomShape?,
        vararg transformations: ImageTransformation
    ): Bitmap? {
        Logger.logDebugTagged("EntryPictureEntity", "loadImage: $guid")
        // No view is passed, and a null drawable gives a null bitmap.
        val drawable = getDrawableFromRequest(getImageRequest(imageUtil, imageFormat, null, customShape, *transformations))
        return drawable?.toBitmap()
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        view: ImageView,
        imageFormat: ImageFormat,
        customShape: CustomShape?,
        completed: (() -> Unit)?
    ) {
        Logger.logDebugTagged("EntryPictureEntity", "loadImageAsync: $guid")
        imageUtil.loadInto(getImageRequest(imageUtil, imageFormat, view, customShape), view, completed)
    }

    /**
     * Retrieves the UploadingPicture stored for this guid, or null if there is none.
     */

    fun uploadingPicture(context: Context): UploadingPicture? = pictureDao(context).getByGuid(guid)

    /**
     * Dependency looked up through the application's entry point by pictureDao().
     */
    interface DaoProvider {
        val talretorUploadingPictureDao: JournalUploadingPictureDao
    }

    companion object {
        /**
         * One Gson instance is shared by every entity to read and write metadata.
         */
        private val jsonMapper = Gson()
    }
}
