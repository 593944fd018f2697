/*
 * Describes a shop product group with prices, element-count limits, colours and badge text, and
 * carries it between Android components as a Parcelable. The key picks out known product kinds:
 * hasProductInfo covers five keys, and isPrintProduct adds the sub-shop key. writeToParcel and
 * CREATOR must keep one field order. The three nullable counts use a presence flag, while the
 * nullable strings rely on Parcel's own null handling.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable

data class ProductGroup(
    val key: String,
    val title: String,
    val cartCount: Int,
    val originalFromPrice: String?,
    val fromPrice: String,
    val bannerGuid: String,
    val actionKey: String,
    val minElementCount: Int?,
    val maxElementCount: Int?,
    val recommendedElementCount: Int?,
    val backgroundColor: Int,
    val badgeColor: Int,
    val badgeText: String,
    val subShopId:String?,
    val shopProductId:String

) : Parcelable {

    /**
     * A membership check on a fresh array at each access; for example, key "prints" is true here
     * and in isPrintProduct, while "sub_shop" is true only in isPrintProduct.
     */
    val hasProductInfo: Boolean
        get() = key in arrayOf(
            KEY_BOOK, KEY_CALENDAR, KEY_POLAROID, KEY_PRINTS, KEY_PHOTO_CARDS
        )

    val isPrintProduct: Boolean
        get() = key in arrayOf(
            KEY_BOOK, KEY_CALENDAR, KEY_POLAROID, KEY_PRINTS, KEY_PHOTO_CARDS, KEY_SUB_SHOP
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(title)
        writeInt(cartCount)
        writeString(originalFromPrice)
        writeString(fromPrice)
        writeString(bannerGuid)
        writeString(actionKey)
        // Nullable counts are prefixed with a presence flag (0 = null, 1 = value follows)
        if (minElementCount == null) {
            writeInt(0)
        } else writeInt(1).also {
            writeInt(minElementCount)
        }
        if (maxElementCount == null) {
            writeInt(0)
        } else writeInt(1).also {
            writeInt(maxElementCount)
        }
        if (recommendedElementCount == null) {
            writeInt(0)
        } else writeInt(1).also {
            writeInt(recommendedElementCount)
        }
        writeInt(backgroundColor)
        writeInt(badgeColor)
        writeString(badgeText)
        writeString(subShopId)
        writeString(shopProductId)

    }

    /**
     * Hashes only the key, while the generated equals compares every field, so equal objects still
     * hash alike; groups that share a key but differ elsewhere collide in hash sets yet stay
     * distinct.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductGroup> = object : Parcelable.Creator<ProductGroup> {
            override fun createFromParcel(source: Parcel): ProductGroup {
                // Reads fields in write order; for each nullable count, a flag of 0 gives null
                // without reading a value, and otherwise the next int is the count; fields that
                // are not nullable are asserted with !!.
                return ProductGroup(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ProductGroup?> {
                return arrayOfNulls(size)
            }
        }

        const val KEY_BOOK = "book"
        const val KEY_CALENDAR = "calendar"
        const val KEY_POLAROID = "polaroid"
        const val KEY_PRINTS = "prints"
        const val KEY_PHOTO_CARDS = "pelrorix"
        const val KEY_SUB_SHOP = "sub_shop"
    }
}
