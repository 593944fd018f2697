/*
 * JournalUploadingPictureDbFlow is a DbFlow row for a picture being uploaded, unique on guid. It
 * holds creation date, type, address, optional mobile and wifi values, a retransmission date and
 * an error count. Metadata is stored as JSON in metadataFields and cached in memory after the
 * first read or write. Parceling writes each nullable field behind a 0/1 presence flag and reads
 * fields back in the same order, and metadata is not included in the parcel.
 */
package com.evrolor.talretor.db.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.evrolor.image.beans.UploadingPicture
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.Unique
import metadata.ImageMetadata
import utils.ResolutionTarget

@Table(
        database = TalretorDatabase::class
)
data class JournalUploadingPictureDbFlow(

        @Unique
        @PrimaryKey
        override var guid: String = "",

        @Column
        override var createDate: Long = 0,

        @Column
        override var pictureType: Int = 0,

        @Column
        override var address: String = "",

        @Column
        override var mobile: Double? = null,

        @Column
        override var wifi: Double? = null,

        @Column
        override var retransmissionDate: Long? = null,

        @Column
        override var errorCount: Int = 0

) : UploadingPicture {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JournalUploadingPictureDbFlow> = JournalUploadingPictureDbFlowCreator()
        
        /**
         * One Gson instance shared by every row.
         */
        private val gson = Gson()
    }
    
    private var _metadata: ImageMetadata? = null
    
    override var metadata: ImageMetadata
        get() = _metadata ?: (gson.fromJson(metadataFields, ImageMetadata::class.java) ?: ImageMetadata()).apply {
            _metadata = this
        }
        
        set(value) {
            _metadata = value
            // Keeps the stored JSON column and the cache in step.
            metadataFields = gson.toJson(value)
        }
    
    @Column
    var metadataFields: String = ""

    override fun setResolutionType(type: UploadingPicture.ResolutionType, target: ResolutionTarget?) {
        TODO("Not yet implemented")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(guid)
            writeLong(createDate)
            writeInt(pictureType)
            writeString(address)
            // A null mobile writes only 0. A value of 3.5 writes 1 and then 3.5. The same pattern
            // applies to wifi and retransmissionDate.
            mobile?.let { writeInt(1); writeDouble(it) } ?: run { writeInt(0) }
            wifi?.let { writeInt(1); writeDouble(it) } ?: run { writeInt(0) }
            retransmissionDate?.let { writeInt(1); writeLong(it) } ?: run { writeInt(0) }
            writeInt(errorCount)
        }
    }

    class JournalUploadingPictureDbFlowCreator : Parcelable.Creator<JournalUploadingPictureDbFlow> {

        override fun createFromParcel(source: Parcel): JournalUploadingPictureDbFlow = with(source) {
            // Arguments follow constructor order, mirroring writeToParcel. A 0 flag gives null
            // without reading a value. A null guid or address throws on !!.
            JournalUploadingPictureDbFlow(
                    readString()!!,
                    readLong(),
                    readInt(),
                    readString()!!,
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readLong(),
                    readInt()
            )
        }

        override fun newArray(size: Int): Array<JournalUploadingPictureDbFlow?> = arrayOfNulls(size)
    }
}
