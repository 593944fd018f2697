/*
 * Holds a warning message, its colour and an icon URL, and round-trips them through a Parcel in
 * that order, with the colour stored as a nested Parcelable.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.common.network.AndroidColor

data class ArticleOptionWarning(
    val message: String,
    val colorRGB: AndroidColor,
    val iconUrl: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeParcelable(colorRGB, flags)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleOptionWarning> {
        override fun createFromParcel(parcel: Parcel): ArticleOptionWarning {
            // The colour is read with this class's class loader and cast to AndroidColor, so a
            // null colour or a null string throws during the cast.
            return ArticleOptionWarning(
                parcel.readString() as String,
                parcel.readParcelable(ArticleOptionWarning::class.java.classLoader) as AndroidColor,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<ArticleOptionWarning?> {
            return arrayOfNulls(size)
        }
    }
}
