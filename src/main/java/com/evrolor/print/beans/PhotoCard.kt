/*
 * Represents a photo card as an ArticleOption that is parceled by hand. A single bannerGuid backs
 * both thumbnailGuid and detailGuid, and the gallery list is empty. The parcel holds only the five
 * constructor fields, in order, so a card rebuilt by PhotoCardCreator has clientMessage and
 * backgroundColor set to null.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evrolor.common.bean.Price
import com.evrolor.common.network.AndroidColor

data class PhotoCard(
    override val id: String,
    override val title: String,
    @SerializedName("subtitle")
    override val subTitle: String,
    private val bannerGuid: String,
    override val price: Price
) : ArticleOption, Parcelable {

    override var clientMessage: ArticleOptionWarning? = null
        private set

    override var backgroundColor: AndroidColor? = null
        private set

    override val thumbnailGuid: String
        get() = bannerGuid

    override val detailGuid: String
        get() = bannerGuid

    override val galleryGuids: List<String> = listOf()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(bannerGuid)
        dest.writeParcelable(price, flags)
    }

    class PhotoCardCreator : Parcelable.Creator<PhotoCard> {
        override fun createFromParcel(`in`: Parcel): PhotoCard {
            // Reads fields in the same order writeToParcel writes them, and any null string or
            // price makes its !! throw.
            return PhotoCard(`in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readParcelable<Price>(PhotoCard::class.java.classLoader)!!)
        }

        override fun newArray(i: Int): Array<PhotoCard?> = arrayOfNulls(i)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PhotoCard> = PhotoCardCreator()

    }
}
