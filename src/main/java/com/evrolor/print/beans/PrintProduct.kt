/*
 * Holds one printable format and exposes it through ProductSummary: formatId serves as productId,
 * size as the title and shape as the subtitle, and the context arguments go unused. Parcel writes
 * and reads the four strings in one fixed order.
 */
package com.evrolor.print.beans

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import print.model.ProductSummary

data class PrintProduct(
    val formatId: String,
    val shape: String,
    val size: String,
    @SerializedName("iconUrl")
    override val icon: String
) : ProductSummary, Parcelable {

    override val productId: String
        get() = formatId

    override fun titleText(context: Context): String {
        return size
    }

    override fun subtitleText(context: Context): String {
        return shape
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formatId)
        dest.writeString(shape)
        dest.writeString(size)
        dest.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<PrintProduct> {
        override fun createFromParcel(source: Parcel): PrintProduct {
            // Reads the strings in the order writeToParcel wrote them: formatId, shape, size,
            // icon; a null string throws at its !! assertion.
            return PrintProduct(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrintProduct?> {
            return arrayOfNulls(size)
        }
    }
}
