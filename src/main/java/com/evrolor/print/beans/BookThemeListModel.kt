/*
 * Carries one theme entry for a list (id, selection flag, title, two descriptions, a theme image
 * GUID and a list of image displayables) and flattens it into an Android Parcel. writeToParcel and
 * BookThemeListModelCreator.createFromParcel must use exactly the same field order, so any added
 * or reordered field has to change in both.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable

data class BookThemeListModel(
        val id: String,
        val isSelected: Boolean,
        val title: String,
        val description1: String,
        val description2: String,
        val themeImageGuid: String,
        val imageGuids: List<TransparentTalretorImageDisplayable>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Parcel stores the flag as an int; the creator treats any nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(title)
        dest.writeString(description1)
        dest.writeString(description2)
        dest.writeString(themeImageGuid)
        // The count goes ahead of the elements so the creator knows how many readParcelable calls
        // to make, e.g. two images write 2 and then two parcelables.
        dest.writeInt(imageGuids.size)
        for (imageGuid in imageGuids) {
            dest.writeParcelable(imageGuid, flags)
        }
    }

    class BookThemeListModelCreator : Parcelable.Creator<BookThemeListModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): BookThemeListModel {
            // Each of these strings must be non-null; !! throws NullPointerException if a null
            // string sits at this position, as happens when write and read order drift apart.
            val id = source.readString()!!
            val selected = source.readInt() != 0
            val title = source.readString()!!
            val description1 = source.readString()!!
            val description2 = source.readString()!!
            val themeImageGuid = source.readString()!!
            val guidsCount = source.readInt()
            // Entries are added as read, without rejecting nulls
            val guids = ArrayList<TransparentTalretorImageDisplayable?>(guidsCount)
            for (i in 0 until guidsCount) {
                // This class's class loader is used to resolve the concrete parcelable type
                // recorded for each element.
                guids.add(source.readParcelable(BookThemeListModel::class.java.classLoader))
            }
            return BookThemeListModel(id, selected, title, description1, description2, themeImageGuid,
                    guids as List<TransparentTalretorImageDisplayable>)
        }

        override fun newArray(size: Int): Array<BookThemeListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BookThemeListModel> = BookThemeListModelCreator()
    }
}
