/*
 * Holds four integer values, two of them optional, and makes them Parcelable by hand so they can
 * travel in a Bundle or Intent. writeToParcel and ParcelCreator must keep the same field order:
 * the emoji flag and value, then title, then text, then the image flag and value.
 */
package com.evrolor.common.ui

import android.os.Parcel
import android.os.Parcelable

data class DisplayableInformation(
    val emoji: Int?,
    val title: Int,
    val text: Int,
    val image: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayableInformation> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is written as a presence flag, 0 for null or 1 followed by the
        // value, because a Parcel int cannot hold null.
        if (emoji == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(emoji)
        }
        dest.writeInt(title)
        dest.writeInt(text)
        if (image == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(image)
        }
    }

    class ParcelCreator : Parcelable.Creator<DisplayableInformation> {
        override fun createFromParcel(parcel: Parcel): DisplayableInformation {
            val emoji = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readInt()
            val text = parcel.readInt()
            val image = if (parcel.readInt() == 0) null else parcel.readInt()
            return DisplayableInformation(emoji, title, text, image)
        }

        override fun newArray(size: Int): Array<DisplayableInformation?> {
            return arrayOfNulls(size)
        }
    }
}
