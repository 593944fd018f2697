/*
 * Carries the section display options through a Parcel: two flags as ints, then the item style
 * written by its own writeToParcel.
 */
package com.evrolor.image.ui.melrebex

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.image.beans.PickerElement

internal data class PickerSectionStyle(
    val isAlbumHeaderShown: Boolean,
    val isDaySectionShown: Boolean,
    val itemStyle: PickerElement.Style
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0; reading treats any nonzero value as true.
        dest.writeInt(if (isAlbumHeaderShown) 1 else 0)
        dest.writeInt(if (isDaySectionShown) 1 else 0)
        itemStyle.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PickerSectionStyle> {
        /**
         * Fields are read in the same order they were written, and the style reads its own part
         * last.
         */
        override fun createFromParcel(parcel: Parcel) = PickerSectionStyle(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            PickerElement.Style.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<PickerSectionStyle?> = arrayOfNulls(size)
    }
}
