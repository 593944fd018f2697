/*
 * Models a prompt with optional emoji, icon, colour, title and deny text, plus required main
 * content and accept text, and makes it Parcelable. writeToParcel and Creator have to agree field
 * for field on order. Nullable Ints are written as a presence flag followed by the value. Any
 * field added to one side has to be added to the other side at the same position.
 */
package com.evrolor.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.RawRes

data class Condition(val emoji: String? = null,
                     @RawRes val icon: Int? = null,
                     @ColorRes val iconColor: Int? = null,
                     val title: String? = null,
                     val mainContent: String,
                     val denyText: String? = null,
                     val acceptText: String) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(emoji)
        // A presence flag comes first: 0 alone when absent, or 1 followed by the value. For
        // example, icon = null and iconColor = 5 writes 0, 1, 5.
        if (icon == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(icon)
        }
        if (iconColor == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(iconColor)
        }
        writeString(title)
        writeString(mainContent)
        writeString(denyText)
        writeString(acceptText)
    }

    class Creator : Parcelable.Creator<Condition> {
        override fun createFromParcel(parcel: Parcel): Condition = with(parcel) {
            // Named arguments are evaluated in the order they are written, which matches the write
            // order. Reading 0, 1, 5 gives icon = null, then iconColor reads the flag 1 and then
            // 5.
            Condition(
                    emoji = readString(),
                    icon = if (readInt() != 0) readInt() else null,
                    iconColor = if (readInt() != 0) readInt() else null,
                    title = readString(),
                    mainContent = readString(),
                    denyText = readString(),
                    acceptText = readString()
            )
        }

        override fun newArray(size: Int): Array<Condition?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Condition> = Creator()
    }
}
