/*
 * EntryPicture stores a photo linked to a journal entry as a DbFlow row, keyed by entry id, index
 * and guid, with its metadata kept as JSON text. To display it, getImageRequest first looks up an
 * uploading picture with the same guid through a DAO obtained from a Hilt entry point, and uses
 * that picture's request when it builds one. Otherwise it asks ImageUtil for the guid with the
 * format's suffix. loadImage turns that request into a bitmap on the calling thread, while
 * loadImageAsync hands it to ImageUtil to load into a view. Parceling carries only the three key
 * fields, and equality and hashing use the guid alone.
 */
package com.evrolor.talretor.db.entities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import com.google.gson.Gson
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import dagger.hilt.android.EntryPointAccessors
import dao.JournalUploadingPictureDao
import images.ImageUtil
import images.getDrawable
import metadata.ImageMetadata
import transformations.ImageTransformation
import utils.debug

/**
 * Représente une photo associé à une entrée
 */
@Table(database = TalretorDatabase::class)
data class EntryPicture(

    /**
     * L'id de l'entrée associé à cette photo
     */
    @Column
    @PrimaryKey
    var localEntryId: Int = 0,

    /**
     * l'index de la photo dans l'entrée
     */
    @Column
    @PrimaryKey
    var index: Int = 0,

    /**
     * L'identifiant de la photo
     */
    @Column
    @PrimaryKey
    override var guid: String = ""

) : KnownPicture {

    /**
     * Builds an entry picture from any Picture. A KnownPicture keeps its guid; any other picture
     * gets a freshly generated one.
     */
    constructor(localEntryId: Int, index: Int, impl: Picture)
            : this(
        localEntryId,
        index,
        if (impl is KnownPicture) impl.guid else ImageUtil.Guids.generate()
    ) {
        // This runs after the primary constructor has set metadataFields to its empty default, so
        // the copied metadata replaces it.
        metadataFields = Gson().toJson(impl.metadata)
    }

    /**
     * Point d'entrée pour récupérer le DAO des photos en cours d'envoi
     */
    interface UploadingPictureDaoProvider {
        fun getTalretorUploadingPictureDao(): JournalUploadingPictureDao
    }

    private var talretorUploadingPictureDao: JournalUploadingPictureDao? = null

    private fun getTalretorUploadingPictureDao(context: Context): JournalUploadingPictureDao {
        // The DAO is fetched lazily from the application's Hilt graph, so the first call needs a
        // Context tied to a Hilt application.
        if (talretorUploadingPictureDao == null)
            talretorUploadingPictureDao =
                EntryPointAccessors.fromApplication(context, UploadingPictureDaoProvider::class.java)
                    .getTalretorUploadingPictureDao()

        return talretorUploadingPictureDao!!
    }

    /**
     * Reading this property always throws IllegalStateException.
     */
    override val pictureType: Int
        get() = throw IllegalStateException("Picture type should not be asked to EntryPicture")

    /**
     * Parsed again on every read. An empty metadataFields makes Gson return null, which falls back
     * to a new ImageMetadata().
     */
    override val metadata: ImageMetadata
        get() = Gson().fromJson(metadataFields, ImageMetadata::class.java) ?: ImageMetadata()

    /**
     * caractéristiques supplémentaires de la photo (regroupé en texte json)
     */
    @Column
    var metadataFields: String = ""

    override fun loadImage(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        options: ImageUtil.Options?,
        vararg transformations: ImageTransformation
    ): Bitmap? {
        debug("EntryPicture", "loadImage: $guid")
        // Returns null when no request is built or no drawable comes back.
        return getDrawable(getImageRequest(imageUtil, imageFormat, null, options, *transformations))?.toBitmap()
    }

    override fun loadImageAsync(
        imageUtil: ImageUtil,
        imageView: ImageView,
        imageFormat: ImageUtil.ImageFormat,
        options: ImageUtil.Options?,
        callback: (() -> Unit)?
    ) {
        debug("EntryPicture", "loadImageAsync: $guid")
        val request = getImageRequest(imageUtil, imageFormat, imageView, options)
        imageUtil.loadInto(request, imageView, callback)
    }

    override fun getImageRequest(
        imageUtil: ImageUtil,
        imageFormat: ImageUtil.ImageFormat,
        imageView: ImageView?,
        options: ImageUtil.Options?,
        vararg transformations: ImageTransformation
    ): RequestBuilder<Drawable>? {
        // Queries the uploading-picture table by guid on every request.
        val uploadingPicture = getUploadingPicture(imageUtil.context)
        // check si l'image n'est pas affichée en local!
        if (uploadingPicture != null) {
            val localRequest = uploadingPicture.getImageRequest(imageUtil, imageFormat, imageView, options, *transformations)
            if (localRequest != null) {
                return localRequest
            }
        }
        // Used when there is no uploading picture, or when it builds no request.
        return imageUtil.requestForGuid(guid, imageFormat.suffix(), imageView, options, *transformations)
    }

    private fun getUploadingPicture(context: Context) = getTalretorUploadingPictureDao(context).findByGuid(guid)

    /**
     * Equal to any KnownPicture with the same guid, even one from another entry or index; hashCode
     * also uses only the guid, so the two agree.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is KnownPicture) false else other.guid == guid

    override fun hashCode(): Int {
        return guid.hashCode()
    }

    override fun toString(): String {
        return "EntryPicture(localEntryId=$localEntryId, index=$index, guid=$guid)"
    }

    override fun describeContents(): Int = 0

    /**
     * Only the key fields are written, so metadataFields is empty after unparceling. The write
     * order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(localEntryId)
            writeInt(index)
            writeString(guid)
        }
    }

    fun savePicture() {
        // DbFlow's save updates the row with this primary key if it exists, and inserts it
        // otherwise.
        FlowManager.getModelAdapter(EntryPicture::class.java).save(this, FlowManager.getWritableDatabaseForTable(EntryPicture::class.java))
    }

    fun deletePicture() {
        // Deletes the row matching localEntryId, index and guid.
        FlowManager.getModelAdapter(EntryPicture::class.java).delete(this, FlowManager.getWritableDatabaseForTable(EntryPicture::class.java))
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EntryPicture> = EntryPictureCreator()
    }

    class EntryPictureCreator : Parcelable.Creator<EntryPicture> {

        override fun createFromParcel(source: Parcel): EntryPicture = with(source) {
            // Reads in write order: localEntryId, index, then guid. A null guid makes the !!
            // throw.
            EntryPicture(readInt(), readInt(), readString()!!)
        }

        override fun newArray(size: Int): Array<EntryPicture?> = arrayOfNulls(size)
    }
}
