/*
 * Represents a dated note with text and an icon code, implementing NoteEntry and parcelled as
 * date, text, icon in that order. The no-argument constructor gives an empty entry with the
 * general icon, which valid rejects because it needs non-empty date and text and a non-negative
 * icon.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import app.resources3.DrawableIds
import print.model.NoteEntry

data class SpecialEvent(
    override var date: String,
    override var text: String,
    var icon: Int
) : NoteEntry, Parcelable {
    constructor() : this("", "", ICON_GENERAL)

    /**
     * Codes 0 to 2 get their own drawable; 3 or any other value, including negatives, falls back
     * to the calendar drawable.
     */
    val eventIcon: Int
        get() = when (icon) {
            ICON_ANNIVERSARY -> DrawableIds.icon_heart
            ICON_BIRTHDAY -> DrawableIds.icon_date_birthday
            ICON_VACATION -> DrawableIds.ic_add_flights
            else -> DrawableIds.icon_calendar
        }

    val valid: Boolean get() = date.length > 0 && text.length > 0 && icon > -1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(date)
            writeString(text)
            writeInt(icon)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialEvent> = object : Parcelable.Creator<SpecialEvent> {
            override fun createFromParcel(source: Parcel): SpecialEvent {
                return SpecialEvent(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<SpecialEvent?> {
                return arrayOfNulls(size)
            }
        }

        const val ICON_ANNIVERSARY = 0
        const val ICON_BIRTHDAY = 1
        const val ICON_VACATION = 2
        const val ICON_GENERAL = 3
    }
}
