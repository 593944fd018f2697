/*
 * Defines two Parcelable kinds of article option behind one sealed interface, so callers can read
 * the shared fields from either kind. Option holds every field directly, and its client message
 * can be changed. Action takes its field names from JSON through the SerializedName keys and
 * derives its detail fields from its banner values. Each class writes its fields to a Parcel in a
 * fixed order, and its CREATOR reads them back in the same order, so the write list and the read
 * list must change together.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import app.utils.PriceFormatter
import com.google.gson.annotations.SerializedName
import com.evrolor.common.bean.Price
import com.evrolor.common.network.AndroidColor

/**
 * Being sealed, the subtypes of this interface are limited to its own module and package, so a
 * when over ArticleOption can be exhaustive with the two classes below.
 */
sealed interface ArticleOption : Parcelable {
    val id: String
    val title: String
    val subTitle: String
    val backgroundColor: AndroidColor?
    val price: Price?
    val detailGuid: String
    val thumbnailGuid: String
    val galleryGuids: List<String>
    val clientMessage: ArticleOptionWarning?

    data class Option(
        override val backgroundColor: AndroidColor?,
        override val detailGuid: String,
        val guid: String?,
        override val thumbnailGuid: String,
        override val galleryGuids: List<String> = emptyList(),
        override val id: String,
        override val price: Price?,
        override val title: String,
        override val subTitle: String,
        override var clientMessage: ArticleOptionWarning?
    ) : Parcelable, ArticleOption {

        // Zero reports that the parcel holds no file descriptors.
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This order is the wire format that createFromParcel below reads back step by step.
            dest.writeParcelable(backgroundColor, flags)
            dest.writeString(detailGuid)
            dest.writeString(guid)
            dest.writeString(thumbnailGuid)
            // An empty gallery is written as a zero-length list and is read back as an empty list.
            dest.writeStringList(galleryGuids)
            dest.writeString(id)
            dest.writeParcelable(price, flags)
            dest.writeString(title)
            dest.writeString(subTitle)
            // The int flag is written first because nothing is written for a null warning, so the
            // reader needs it to know whether a warning's fields follow.
            if (clientMessage == null) dest.writeInt(0) else {
                dest.writeInt(1)
                // The safe call is needed because clientMessage is a var, so Kotlin cannot
                // smart-cast it after the null check.
                clientMessage?.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
                // The casts to String assume each field was written non-null, which the non-null
                // constructor types ensure on the writing side.
                override fun createFromParcel(parcel: Parcel): Option = Option(
                    backgroundColor = parcel.readParcelable(Option::class.java.classLoader),
                    detailGuid = parcel.readString() as String,
                    guid = parcel.readString(),
                    thumbnailGuid = parcel.readString() as String,
                    galleryGuids = parcel.createStringArrayList() as List<String>,
                    id = parcel.readString() as String,
                    price = parcel.readParcelable(Option::class.java.classLoader),
                    title = parcel.readString() as String,
                    subTitle = parcel.readString() as String,
                    // A leading 0 marks an absent client message
                    clientMessage = parcel.readInt().let { if (it == 0) null else ArticleOptionWarning.CREATOR.createFromParcel(parcel) }
                )

                override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
            }
        }
    }

    data class Action(
        override val backgroundColor: AndroidColor?,
        val titleColor: AndroidColor?,
        val subtitleColor: AndroidColor?,
        @SerializedName("actionId") override val id: String,
        @SerializedName("id") val trackingId: String,
        val hasSubOptions: Boolean = false,
        override val title: String,
        @SerializedName("subtitle") override val subTitle: String,
        @SerializedName("bannerGuid") override val thumbnailGuid: String,
        @SerializedName("bannerUrl") val thumbnailUrl: String,
        override val galleryGuids: List<String>,
        val galleryUrls: List<String>,
        override val price: Price? = PriceFormatter.emptyPrice,
        val payload: String
    ) : Parcelable, ArticleOption {

        /**
         * Action has no separate detail image, so its detail guid and url reuse the banner's
         * values.
         */
        override val detailGuid: String get() = thumbnailGuid
        val detailUrl: String get() = thumbnailUrl
        /**
         * This property is declared outside the constructor, so data-class equals, copy and the
         * parcel all ignore it. Nothing in the class assigns it, so it stays null after
         * createFromParcel.
         */
        override var clientMessage: ArticleOptionWarning? = null
            private set

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(backgroundColor, flags)
            dest.writeParcelable(titleColor, flags)
            dest.writeParcelable(subtitleColor, flags)
            dest.writeString(id)
            dest.writeString(trackingId)
            // The boolean is stored as 1 or 0. The reader treats any non-zero value as true.
            dest.writeInt(if (hasSubOptions) 1 else 0)
            dest.writeString(title)
            dest.writeString(subTitle)
            dest.writeString(thumbnailGuid)
            dest.writeString(thumbnailUrl)
            dest.writeStringList(galleryGuids)
            dest.writeStringList(galleryUrls)
            dest.writeParcelable(price, flags)
            // The payload is written last, so the reader must read it last.
            dest.writeString(payload)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
                override fun createFromParcel(parcel: Parcel): Action = Action(
                    backgroundColor = parcel.readParcelable(Action::class.java.classLoader),
                    titleColor = parcel.readParcelable(Action::class.java.classLoader),
                    subtitleColor = parcel.readParcelable(Action::class.java.classLoader),
                    id = parcel.readString() as String,
                    trackingId = parcel.readString() as String,
                    hasSubOptions = parcel.readInt() != 0,
                    title = parcel.readString() as String,
                    subTitle = parcel.readString() as String,
                    thumbnailGuid = parcel.readString() as String,
                    thumbnailUrl = parcel.readString() as String,
                    galleryGuids = parcel.createStringArrayList() as List<String>,
                    galleryUrls = parcel.createStringArrayList() as List<String>,
                    price = parcel.readParcelable(Action::class.java.classLoader),
                    payload = parcel.readString() as String
                )

                // The framework fills the null slots of the returned array one by one with
                // createFromParcel.
                override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
            }
        }
    }
}
