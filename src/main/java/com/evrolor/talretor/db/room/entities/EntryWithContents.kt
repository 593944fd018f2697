/*
 * Groups one stored entry with its six kinds of media content, each list loaded by Room through a
 * relation on localEntryId, and carries the whole group through a Parcel. The parcel layout is the
 * entry first, then for each content type in fixed order (image, flight, weather, sticker, stamp,
 * video) a count followed by that many items, and createFromParcel reads the same sequence.
 * sortedContents is computed once when the object is built by merging all six lists and sorting by
 * index, and @Ignore keeps it out of Room mapping.
 */
package com.evrolor.talretor.db.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import kotlinx.parcelize.parcelableCreator

/**
 * Room fills each list with the rows of that content table whose localEntryId equals the embedded
 * entry's localEntryId, so an entry with no media of a type gets an empty list.
 */
data class EntryWithContents(
    @Embedded val entry: EntryEntity,
    @Relation(parentColumn = "localEntryId", entityColumn = "localEntryId")
    val imageContents: List<ImageContentEntity>,
    @Relation(parentColumn = "localEntryId", entityColumn = "localEntryId")
    val flightContents: List<FlightContentEntity>,
    @Relation(parentColumn = "localEntryId", entityColumn = "localEntryId")
    val weatherContents: List<WeatherContentEntity>,
    @Relation(parentColumn = "localEntryId", entityColumn = "localEntryId")
    val stickerContents: List<StickerContentEntity>,
    @Relation(parentColumn = "localEntryId", entityColumn = "localEntryId")
    val stampContents: List<StampContentEntity>,
    @Relation(parentColumn = "localEntryId", entityColumn = "localEntryId")
    val videoContents: List<VideoContentEntity>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        entry.writeToParcel(dest, flags)
        // Each count is written just before its items so the reader can size and fill the matching
        // list, and the six blocks must stay in the same order as the list arguments in
        // createFromParcel.
        dest.writeInt(imageContents.size)
        imageContents.forEach { imageContent ->
            imageContent.writeToParcel(dest, flags)
        }
        dest.writeInt(flightContents.size)
        flightContents.forEach { flightContent ->
            flightContent.writeToParcel(dest, flags)
        }
        dest.writeInt(weatherContents.size)
        weatherContents.forEach { weatherContent ->
            weatherContent.writeToParcel(dest, flags)
        }
        dest.writeInt(stickerContents.size)
        stickerContents.forEach { stickerContent ->
            stickerContent.writeToParcel(dest, flags)
        }
        dest.writeInt(stampContents.size)
        stampContents.forEach { stampContent ->
            stampContent.writeToParcel(dest, flags)
        }
        dest.writeInt(videoContents.size)
        videoContents.forEach { videoContent ->
            videoContent.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // All media contents of the entry, ordered by their index.
    @Ignore
    val sortedContents: List<LocalEntryMediaContent> =
        (imageContents + flightContents +
                weatherContents + stickerContents + stampContents + videoContents)
            .sortedWith(IndexComparator())

    /**
     * sortedContents is not stored in the parcel; it is rebuilt from the lists read here when the
     * constructor runs. The sort is stable, so contents sharing an index keep list order: with
     * image index 2, flight index 0 and weather index 2, the result is flight, image, weather.
     */
    companion object CREATOR : Parcelable.Creator<EntryWithContents> {
        override fun createFromParcel(parcel: Parcel): EntryWithContents {
            return EntryWithContents(
                EntryEntity.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<ImageContentEntity>(size).apply {
                        repeat(size) {
                            // Image, sticker and stamp items get their creator through
                            // parcelableCreator, and the others use their CREATOR object; each
                            // must read the layout that the item's own writeToParcel produced.
                            add(parcelableCreator<ImageContentEntity>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<FlightContentEntity>(size).apply {
                        repeat(size) {
                            add(FlightContentEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<WeatherContentEntity>(size).apply {
                        repeat(size) {
                            add(WeatherContentEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<StickerContentEntity>(size).apply {
                        repeat(size) {
                            add(parcelableCreator<StickerContentEntity>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<StampContentEntity>(size).apply {
                        repeat(size) {
                            add(parcelableCreator<StampContentEntity>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<VideoContentEntity>(size).apply {
                        repeat(size) {
                            add(VideoContentEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<EntryWithContents?> {
            return arrayOfNulls(size)
        }
    }
}
