/*
 * Carries a stamp's country code and its picture across Android Parcels as entry media content.
 * writeToParcel writes the country code, then hands the same Parcel to the nested picture. The
 * creators read the fields back in exactly that order, so any change to one write path must be
 * matched in its creator.
 */
package com.evrolor.talretor.beans

import android.os.Parcel
import android.os.Parcelable

data class StampContent(
    val countryCode: String,
    val picture: StampPicture
) : EntryMediaContent, Parcelable {

    data class StampPicture(
        val guid: String,
        val width: Int,
        val height: Int,
        val createDate: Long?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(guid)
            dest.writeInt(width)
            dest.writeInt(height)
            // A null createDate is written as a flag of 0 with nothing after it, and a set one as
            // flag 1 followed by the long (42 becomes int 1, then long 42).
            if (createDate == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(createDate)
            }
        }

        class StampPictureCreator : Parcelable.Creator<StampPicture> {
            override fun createFromParcel(parcel: Parcel): StampPicture {
                return StampPicture(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<StampPicture?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android looks up a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<StampPicture> = StampPictureCreator()
        }
    }


    class StampContentCreator : Parcelable.Creator<StampContent> {
        override fun createFromParcel(parcel: Parcel): StampContent {
            // Reads the country code, then lets the picture creator consume the rest, matching the
            // order in writeToParcel.
            return StampContent(
                parcel.readString()!!,
                StampPicture.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StampContent?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        picture.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StampContent> = StampContentCreator()
    }
}
