/*
 * Holds an optional title text and an optional suggested Joda date, and makes them Parcelable by
 * hand through a nested Creator.
 */
package com.evrolor.print.network.responses

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class SmartTitle(
    val text: String?,
    val suggestedDate: DateTime?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The text is written first and the date second, and createFromParcel reads them back in
        // that same order, so both sides must change together.
        dest.writeString(text)
        dest.writeSerializable(suggestedDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartTitle> = SmartTitleCreator()
    }

    class SmartTitleCreator : Parcelable.Creator<SmartTitle> {
        override fun createFromParcel(parcel: Parcel): SmartTitle {
            return SmartTitle(
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
            )
        }

        override fun newArray(size: Int): Array<SmartTitle?> {
            return arrayOfNulls(size)
        }
    }
}
