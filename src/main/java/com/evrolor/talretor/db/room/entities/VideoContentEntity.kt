/*
 * Stores one video attachment of a local entry as a Room row keyed by entry id and position, with
 * the video's fields embedded. A device-side SystemVideo and a cached DAO live only in memory:
 * neither is persisted nor parcelled. So resolveLocalUri uses the local video when one is set, and
 * otherwise looks up the uploading picture by the video's guid.
 */
package com.evrolor.talretor.db.room.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evrolor.image.beans.SystemVideo
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.talretor.beans.VideoContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dagger.hilt.android.EntryPointAccessors
import app.talretor.db.JournalUploadingPictureDao

/**
 * A given pair of localEntryId and index identifies exactly one row of this table.
 */
@Entity(primaryKeys = ["localEntryId", "index"])
data class VideoContentEntity(
    override val localEntryId: Int,

    override val index: Int,
    @Embedded val video: VideoContent

) : LocalEntryMediaContent {

    /**
     * This is not a column and is not written to the parcel. It is null after loading from Room or
     * unparcelling, until the secondary constructor or clone sets it.
     */
    @Ignore
    var localVideo: SystemVideo? = null

    @Ignore
    private var uploadingPictureDao : JournalUploadingPictureDao? = null

    @Ignore
    constructor(
        localEntryId: Int,
        index: Int,
        video: VideoContent,
        localVideo: SystemVideo
    ) : this(localEntryId, index, video) {
        this.localVideo = localVideo
    }

    // Looked up once from the application's entry point and cached.
    private fun resolveUploadingPictureDao(appContext: Context): JournalUploadingPictureDao {
        // The DAO is fetched once per instance. Copies made by clone start without it and fetch
        // their own.
        if (this.uploadingPictureDao == null) {

            uploadingPictureDao =
                EntryPointAccessors.fromApplication(appContext, UploadingPictureDaoProvider::class.java)
                    .getTalretorUploadingPictureDao()
        }
        return uploadingPictureDao!!
    }

    private fun queryUploadingPicture(context: Context): UploadingPicture? {
        return resolveUploadingPictureDao(context)
            .getByGuid(this.video.guid)
    }

    /**
     * copy passes only constructor properties, so localVideo is carried over by hand. Without it
     * the clone would lose the device video, and resolveLocalUri would fall back to the database.
     */
    override fun clone(localEntryId: Int, index: Int): LocalEntryMediaContent =
        this.copy(localEntryId = localEntryId, index = index).apply {
            localVideo = this@VideoContentEntity.localVideo
        }

    /**
     * Identity is the video guid alone. Entities at different entry ids or indices with the same
     * guid are equal, and an entity also equals a bare VideoContent with that guid.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other) {
            is VideoContentEntity -> this.video.guid == other.video.guid
            is VideoContent -> this.video.guid == other.guid
            else -> false
        }
    }

    /**
     * Hashing only the guid keeps equal objects hashing alike.
     */
    override fun hashCode(): Int = video.guid.hashCode()

    // Prefers the local video's URI, otherwise the local URI of its uploading picture.
    suspend fun resolveLocalUri(appContext: Context): Uri? {
        // The DAO query runs only when localVideo is null, and it runs on the IO dispatcher. The
        // result is null when there is no uploading picture or its localUri is null.
        return this.localVideo?.uri ?: withContext(Dispatchers.IO) {
            queryUploadingPicture(appContext)?.localUri
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoContentEntity> {
        /**
         * Reads follow the write order: entry id, index, then the video's own fields. localVideo
         * is not restored.
         */
        override fun createFromParcel(parcel: Parcel): VideoContentEntity {
            return VideoContentEntity(
                parcel.readInt(),
                parcel.readInt(),
                VideoContent.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoContentEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(localEntryId)
        dest.writeInt(index)
        this.video.writeToParcel(dest, flags)
    }


    /**
     * This type is passed to EntryPointAccessors.fromApplication to obtain the DAO without
     * constructor injection.
     */
    interface UploadingPictureDaoProvider {
        fun getTalretorUploadingPictureDao(): JournalUploadingPictureDao
    }

}
