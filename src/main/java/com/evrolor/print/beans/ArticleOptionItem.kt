/*
 * Holds a group title, an option title and an optional guid, and writes them to a Parcel and reads
 * them back in that same order.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable

data class ArticleOptionItem(
    val groupTitle: String,
    val title: String,
    val guid: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(groupTitle)
            writeString(title)
            writeString(guid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleOptionItem> {
        override fun createFromParcel(parcel: Parcel): ArticleOptionItem {
            // Both titles are asserted non-null with !!, so a parcel holding null in either slot
            // throws here, while guid may stay null.
            return ArticleOptionItem(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ArticleOptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
