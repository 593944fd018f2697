package com.evrolor.talretor.beans

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A video of an entry: the uploaded file by guid, its thumbnail, size, place and processing
 * status. localUri is the file on this device while it is uploading; it is not stored.
 */
data class VideoContent @JvmOverloads constructor(
    val guid: String,
    val thumbnailGuid: String?,
    val originalSize: Long?,
    val duration: Int?,
    val lat: Float?,
    val lng: Float?,
    val width: Int?,
    val height: Int?,
    val status: Status2?,
    @Ignore
    val localUri: Uri? = null
) : EntryMediaContent {

    /** The processing status the server gives a video, sent as its number. */
    enum class Status2(val status: Int) {
        PROCESSING(0),
        READY(1),
        ERROR(2);
    }

    typealias Status = Status2

    /** Reads and writes a status as its number; an unknown number reads as null. */
    class StatusAdapter : TypeAdapter<Status2>() {
        override fun write(out: JsonWriter, value: Status2?) {
            if (value == null) out.nullValue() else out.value(value.status)
        }

        override fun read(reader: JsonReader): Status2? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val status = reader.nextInt()
            return Status2.entries.firstOrNull { it.status == status }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field goes as a presence flag (0 for null) and then its value; createFromParcel
     * reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeString(thumbnailGuid)
        writeNullable(dest, originalSize) { dest.writeLong(it) }
        writeNullable(dest, duration) { dest.writeInt(it) }
        writeNullable(dest, lat) { dest.writeFloat(it) }
        writeNullable(dest, lng) { dest.writeFloat(it) }
        writeNullable(dest, width) { dest.writeInt(it) }
        writeNullable(dest, height) { dest.writeInt(it) }
        writeNullable(dest, status) { dest.writeInt(it.status) }
        dest.writeParcelable(localUri, flags)
    }

    private inline fun <T> writeNullable(dest: Parcel, value: T?, write: (T) -> Unit) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            write(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoContent> {
        override fun createFromParcel(parcel: Parcel): VideoContent {
            return VideoContent(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { status -> Status2.entries.firstOrNull { it.status == status } },
                parcel.readParcelable(Uri::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<VideoContent?> = arrayOfNulls(size)
    }
}
